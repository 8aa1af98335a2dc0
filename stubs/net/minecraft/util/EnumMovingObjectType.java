// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.util;

public enum EnumMovingObjectType
{
	TILE, ENTITY;
}
