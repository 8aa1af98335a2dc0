// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.world.World;

public class TileEntity
{
	public World field_70331_k;
	public int field_70329_l, field_70330_m, field_70327_n;

	/**
	 * Writes only x, y and z; Minecraft also writes the tile entity's "id".
	 */
	public void func_70310_b(NBTTagCompound tag)
	{
		tag.func_74768_a("x", field_70329_l);
		tag.func_74768_a("y", field_70330_m);
		tag.func_74768_a("z", field_70327_n);
	}

	public void func_70307_a(NBTTagCompound tag)
	{
		field_70329_l = tag.func_74762_e("x");
		field_70330_m = tag.func_74762_e("y");
		field_70327_n = tag.func_74762_e("z");
	}

	public Packet func_70319_e() { return null; }

	public void onDataPacket(INetworkManager net, Packet132TileEntityData packet) {}
}
