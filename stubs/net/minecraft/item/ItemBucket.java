// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class ItemBucket extends Item
{
	private final int liquidId;

	public ItemBucket(int id, int liquidId)
	{
		super(id);
		this.liquidId = liquidId;
	}

	/** A filled bucket places its liquid next to the side hit, where that spot is free or not solid, and empties. */
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		MovingObjectPosition hit = func_77621_a(world, player, false);
		// An empty bucket does nothing here; Minecraft's fills from the liquid source it looks at.
		if (liquidId == 0 || hit == null) return stack;
		int[][] offsets = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };
		int x = hit.field_72311_b + offsets[hit.field_72310_e][0], y = hit.field_72312_c + offsets[hit.field_72310_e][1], z = hit.field_72309_d + offsets[hit.field_72310_e][2];
		if (world.func_72803_f(x, y, z).func_76220_a()) return stack;
		world.func_72832_d(x, y, z, liquidId, 0, 3);
		return new ItemStack(Item.field_77788_aw);
	}
}
