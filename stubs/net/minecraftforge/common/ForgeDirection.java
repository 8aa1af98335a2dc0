// Stand-in for the host (Minecraft Forge 9.11): only what this project calls.
package net.minecraftforge.common;

public enum ForgeDirection
{
	/**
	 * Bare constants; Forge's directions also carry offsetX, offsetY, offsetZ and an opposite.
	 */
	DOWN, UP, NORTH, SOUTH, WEST, EAST, UNKNOWN;
}
