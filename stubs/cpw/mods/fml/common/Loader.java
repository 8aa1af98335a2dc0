// Stand-in for the host (FML's mod loading and the server console): starts one game with one mod.
package cpw.mods.fml.common;

import buildcraft.api.gates.ActionManager;
import buildcraft.api.gates.ITrigger;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ChatMessageComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.EventBus;
import net.minecraftforge.event.world.WorldEvent;

public class Loader
{
	public final Object mod;
	/** The overworld of the save "world", and the server's commands. */
	public final World world = new World("world", 0, false);
	public final List<ICommand> commands = new ArrayList<ICommand>();

	private Loader(Object mod) { this.mod = mod; }

	/**
	 * Creates the mod, sets its instance and its proxy for the side, calls its event handlers in
	 * FML's order (config dir gameDir/config), registers the icons on a client, then loads the world.
	 */
	public static Loader load(Class<?> modClass, Side side, File gameDir) throws Exception
	{
		// A new bus on each load drops handlers from earlier loads; in Forge, EVENT_BUS is a final
		// field, so one bus lasts the whole run.
		MinecraftForge.EVENT_BUS = new EventBus();
		GameRegistry.shapedRecipes.clear();
		GameRegistry.shapelessRecipes.clear();
		FMLClientHandler.instance().getClient().singlePlayer = side == Side.CLIENT;
		Loader game = new Loader(modClass.newInstance());
		for (Field field : modClass.getDeclaredFields())
		{
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (field.isAnnotationPresent(Mod.Instance.class)) field.set(game.mod, game.mod);
			if (proxy != null) field.set(game.mod, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
		}
		Object[] events = { new FMLPreInitializationEvent(new File(gameDir, "config"), modClass.getAnnotation(Mod.class).modid()),
				new FMLInitializationEvent(), new FMLPostInitializationEvent(), new FMLServerStartingEvent(game.commands) };
		for (Object event : events)
		{
			for (Method method : modClass.getMethods())
			{
				if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(game.mod, event);
			}
		}
		if (side == Side.CLIENT)
		{
			TextureMap blocks = new TextureMap("blocks"), items = new TextureMap("items");
			for (Block block : Block.field_71973_m) if (block != null) block.func_94332_a(blocks);
			for (Item item : Item.field_77698_e) if (item != null && !(item instanceof ItemBlock)) item.func_94581_a(items);
			for (ITrigger trigger : ActionManager.triggers.values()) trigger.registerIcons(items);
		}
		// Only one world loads here, so handlers get a single WorldEvent.Load; a Forge server
		// posts one for each dimension it loads.
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(game.world));
		return game;
	}

	/** Runs one console line (a leading / allowed) as the sender. */
	public void execute(ICommandSender sender, String line)
	{
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		for (ICommand command : commands)
		{
			if (!command.func_71517_b().equals(words[0])) continue;
			if (command.func_71519_b(sender)) command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
			else sender.func_70006_a(new ChatMessageComponent().func_111079_a("You do not have permission to use this command."));
			return;
		}
		sender.func_70006_a(new ChatMessageComponent().func_111079_a("Unknown command: " + words[0]));
	}

	/**
	 * [server|client] [gameDir], default server run. Each line of standard input is a command, sent
	 * by the console on a server and by the player "Player" on a client; stop or the end of input
	 * saves the world and exits.
	 */
	public static void main(String[] args) throws Exception
	{
		Side side = args.length > 0 && args[0].equals("client") ? Side.CLIENT : Side.SERVER;
		Loader game = load(Class.forName("dallelin.endertank.EnderTanks"), side, new File(args.length > 1 ? args[1] : "run"));
		ICommandSender sender = new ICommandSender() { @Override public void func_70006_a(ChatMessageComponent message) { System.out.println(message); } };
		if (side == Side.CLIENT) sender = new EntityPlayerMP(game.world, "Player");
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null && !line.trim().equals("stop");)
		{
			if (line.trim().isEmpty()) continue;
			game.execute(sender, line);
			if (sender instanceof EntityPlayer)
			{
				for (String message : ((EntityPlayer) sender).chat) System.out.println(message);
				((EntityPlayer) sender).chat.clear();
			}
		}
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(game.world));
	}
}
