// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.util;

public class MovingObjectPosition
{
	public EnumMovingObjectType field_72313_a = EnumMovingObjectType.TILE;
	/** The cell hit and its side (0 to 5: -y, +y, -z, +z, -x, +x). */
	public int field_72311_b, field_72312_c, field_72309_d, field_72310_e;

	/**
	 * Takes no hit vector, which Minecraft's constructor also takes and keeps.
	 */
	public MovingObjectPosition(int x, int y, int z, int side)
	{
		field_72311_b = x;
		field_72312_c = y;
		field_72309_d = z;
		field_72310_e = side;
	}
}
