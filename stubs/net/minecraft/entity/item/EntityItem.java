// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity
{
	public int field_70293_c;
	private final ItemStack stack;

	/**
	 * Unlike Minecraft's constructor, this one sets no random spin or motion.
	 */
	public EntityItem(World world, double x, double y, double z, ItemStack stack)
	{
		super(world);
		field_70130_N = field_70131_O = 0.25F;
		func_70107_b(x, y, z);
		this.stack = stack;
	}

	public ItemStack func_92059_d() { return stack; }
}
