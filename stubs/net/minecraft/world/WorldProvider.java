// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.world;

public class WorldProvider
{
	/** The dimension, and whether it is the Nether. */
	public int field_76574_g;
	public boolean field_76575_d;
}
