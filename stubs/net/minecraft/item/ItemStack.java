// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack
{
	public int field_77994_a, field_77993_c;
	public NBTTagCompound field_77990_d;
	private int damage;

	public ItemStack(int id, int size, int damage)
	{
		field_77993_c = id;
		field_77994_a = size;
		// Keeps a negative damage, where Minecraft's constructor sets it to 0.
		this.damage = damage;
	}

	public ItemStack(Block block, int size, int damage) { this(block.field_71990_ca, size, damage); }

	public ItemStack(Item item, int size, int damage) { this(item.field_77779_bT, size, damage); }

	public ItemStack(Item item) { this(item, 1, 0); }

	public ItemStack(Block block) { this(block, 1, 0); }

	public Item func_77973_b() { return Item.field_77698_e[field_77993_c]; }

	public int func_77960_j() { return damage; }

	public void func_77964_b(int damage) { this.damage = damage; }

	/** Same item, size, damage and tag. */
	public static boolean func_77989_b(ItemStack a, ItemStack b)
	{
		if (a == null || b == null) return a == b;
		return a.field_77993_c == b.field_77993_c && a.field_77994_a == b.field_77994_a && a.damage == b.damage
				&& (a.field_77990_d == null ? b.field_77990_d == null : a.field_77990_d.equals(b.field_77990_d));
	}
}
