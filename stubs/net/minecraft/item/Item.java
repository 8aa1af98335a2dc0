// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Icon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class Item
{
	public static final Item[] field_77698_e = new Item[32000];

	/** Iron ingot, diamond, the ender and blaze items of the recipes, and the empty, water and lava buckets. */
	public static final Item field_77703_o = new Item(9), field_77702_n = new Item(8), field_77730_bn = new Item(112), field_77731_bo = new Item(113),
			field_77722_bw = new Item(114), field_77788_aw = new ItemBucket(69, 0), field_77786_ax = new ItemBucket(70, Block.field_71943_B.field_71990_ca),
			field_77775_ay = new ItemBucket(71, Block.field_71938_D.field_71990_ca);

	public final int field_77779_bT;
	protected int field_77777_bU = 64;
	protected boolean field_77787_bX;

	public Item(int id)
	{
		field_77779_bT = 256 + id;
		field_77698_e[field_77779_bT] = this;
	}

	/**
	 * Both setters ignore their argument and return the item; Minecraft stores the tab and the
	 * name.
	 */
	public Item func_77637_a(CreativeTabs tab) { return this; }

	public Item func_77655_b(String name) { return this; }

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) { return stack; }

	/** The block the player looks at within 5 blocks, liquids included when asked. */
	protected MovingObjectPosition func_77621_a(World world, EntityPlayer player, boolean liquids)
	{
		Vec3 eyes = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + 1.62D - player.field_70129_M, player.field_70161_v);
		Vec3 look = player.func_70676_i(1.0F);
		return world.func_72831_a(eyes, eyes.func_72441_c(look.field_72450_a * 5.0D, look.field_72448_b * 5.0D, look.field_72449_c * 5.0D), liquids, !liquids);
	}

	@SuppressWarnings("rawtypes")
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {}

	public void func_94581_a(IconRegister iconRegister) {}

	/**
	 * Always null here; Forge returns the icon for the stack's damage and pass.
	 */
	public Icon getIcon(ItemStack stack, int pass) { return null; }

	public boolean func_77623_v() { return false; }

	public int getRenderPasses(int metadata) { return 1; }

	public int func_82790_a(ItemStack stack, int pass) { return 16777215; }
}
