// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.network.packet;

import net.minecraft.nbt.NBTTagCompound;

public class Packet132TileEntityData extends Packet
{
	public NBTTagCompound field_73331_e;

	/**
	 * Keeps only the data and drops x, y, z and action, unlike Minecraft.
	 */
	public Packet132TileEntityData(int x, int y, int z, int action, NBTTagCompound data) { field_73331_e = data; }
}
