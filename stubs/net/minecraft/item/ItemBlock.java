// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemBlock extends Item
{
	public ItemBlock(int id) { super(id); }

	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata)
	{
		// Forge also calls the block's placement hooks when this succeeds.
		return world.func_72832_d(x, y, z, field_77779_bT, metadata, 3);
	}
}
