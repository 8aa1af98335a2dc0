// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatMessageComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender
{
	public final String field_71092_bJ;
	public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	/** The stack in hand, and each chat line received. */
	public ItemStack heldItem;
	public final List<String> chat = new ArrayList<String>();

	public EntityPlayer(World world, String name)
	{
		super(world);
		field_71092_bJ = name;
	}

	/**
	 * Returns 1.62; Minecraft's player returns 0.12 and holds 1.62 in its y offset instead.
	 */
	@Override
	public float func_70047_e() { return 1.62F; }

	public ItemStack func_71045_bC() { return heldItem; }

	public void func_71035_c(String message) { chat.add(message); }

	@Override
	public void func_70006_a(ChatMessageComponent message) { chat.add(message.toString()); }

	public boolean func_82247_a(int x, int y, int z, int side, ItemStack stack) { return true; }
}
