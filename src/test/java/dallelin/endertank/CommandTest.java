/*
 * Runs the etank command through the stub Loader's console and checks its chat lines and its
 * effect on EnderTanks.unresolved and on the tanks it refills. start loads a fresh game and then
 * adds three pending entries, two of them sharing the old value 300:0, so each test starts from
 * the same set. out collects every message sent to the console sender.
 */
package dallelin.endertank;

import static org.junit.Assert.*;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fluids.FluidRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dallelin.common.Localization;

public class CommandTest
{
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	private final List<String> out = new ArrayList<String>();
	/**
	 * Each message is turned into text and appended, so the assertions compare the whole output in
	 * order.
	 */
	private final ICommandSender console = message -> out.add(message.toString());

	private Loader start(Side side) throws Exception
	{
		Loader game = Loader.load(EnderTanks.class, side, dir.getRoot());
		// These are added after load, because a plain load starts with nothing pending; 300:0
		// holds 5000 for code 001 and 2000 for code 003, and 9:1 holds 700.
		EnderTanks.unresolved.add(EnderTanks.INSTANCE.new OldData("all:001", 300, 0, 5000));
		EnderTanks.unresolved.add(EnderTanks.INSTANCE.new OldData("all:002", 9, 1, 700));
		EnderTanks.unresolved.add(EnderTanks.INSTANCE.new OldData("all:003", 300, 0, 2000));
		return game;
	}

	@Test
	public void listPrintsFluidNamesThenEachUnresolvedValueOnce() throws Exception
	{
		Loader game = Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		game.execute(console, "etank list");
		assertEquals(Arrays.asList("§6Registered fluids:", "water, lava", "§6Unresolved values:", "NONE :)"), out);
		game = start(Side.SERVER);
		out.clear();
		game.execute(console, "/etank list");
		// Element 3 follows the second heading; the three entries give two distinct values, listed
		// in first-seen order.
		assertEquals("300:0, 9:1", out.get(3));
	}

	@Test
	public void resolveGivesTheOldAmountsAndDeleteDrops() throws Exception
	{
		Loader game = start(Side.SERVER);
		game.execute(console, "etank resolve 300:0 nosuchfluid");
		// An unknown fluid only prints its name with the invalid message and leaves all three
		// entries pending.
		assertEquals(Arrays.asList("nosuchfluid " + Localization.get("command.etank.invalid.msg")), out);
		assertEquals(3, EnderTanks.unresolved.size());

		game.execute(console, "etank resolve 300:0 water");
		// Both 300:0 tanks get their own old amounts back as water, and both entries go, leaving
		// only 9:1.
		assertEquals(5000, EnderTanks.INSTANCE.getTank("all", "001").getFluidAmount());
		assertEquals(2000, EnderTanks.INSTANCE.getTank("all", "003").getFluidAmount());
		assertSame(FluidRegistry.WATER, EnderTanks.INSTANCE.getTank("all", "003").getFluid().getFluid());
		assertEquals(1, EnderTanks.unresolved.size());

		game.execute(console, "etank delete 9:1");
		assertTrue(EnderTanks.unresolved.isEmpty());
		// Delete drops the entry without filling anything, so all:002 stays without fluid.
		assertNull(EnderTanks.INSTANCE.getTank("all", "002").getFluid());
	}

	@Test
	public void wrongFormsPrintTheHelp() throws Exception
	{
		Loader game = start(Side.SERVER);
		for (String line : new String[] { "etank", "etank list x", "etank delete", "etank resolve 300:0" }) game.execute(console, line);
		String help = Localization.get("command.etank.help.msg");
		assertEquals(Arrays.asList(help, help, help, help), out);
		// Each malformed form prints the help once and changes nothing.
		assertEquals(3, EnderTanks.unresolved.size());
	}

	@Test
	public void serverAllowsOnlyCreativePlayersSinglePlayerAllowsAll() throws Exception
	{
		Loader game = start(Side.SERVER);
		EntityPlayerMP player = new EntityPlayerMP(game.world, "Steve");
		game.execute(player, "etank delete 9:1");
		assertEquals(Arrays.asList("You do not have permission to use this command."), player.chat);
		assertEquals(3, EnderTanks.unresolved.size());
		// Before this flag is set, the server player is refused and nothing is deleted.
		player.field_71075_bZ.field_75098_d = true;
		game.execute(player, "etank delete 9:1");
		assertEquals(2, EnderTanks.unresolved.size());

		// A client start is single player, where any player may run the command; start reseeds
		// three entries, so one delete leaves two.
		game = start(Side.CLIENT);
		game.execute(new EntityPlayerMP(game.world, "Player"), "etank delete 9:1");
		assertEquals(2, EnderTanks.unresolved.size());
	}

	@Test
	public void completesTheFirstWordOnly() throws Exception
	{
		ICommand command = start(Side.SERVER).commands.get(0);
		// Only the first word completes, by prefix: an empty prefix gives all three names, and
		// once a second word is typed the result is null.
		assertEquals(Arrays.asList("resolve"), command.func_71516_a(console, new String[] { "re" }));
		assertEquals(Arrays.asList("list", "delete", "resolve"), command.func_71516_a(console, new String[] { "" }));
		assertNull(command.func_71516_a(console, new String[] { "list", "" }));
	}
}
