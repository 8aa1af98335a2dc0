// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.client;

public class Minecraft
{
	public static final Minecraft field_71432_P = new Minecraft();

	/** The game settings that the stand-in reads: ambient occlusion and a single-player game. */
	public boolean ambientOcclusion = true, singlePlayer;

	public static boolean func_71379_u() { return field_71432_P.ambientOcclusion; }

	public boolean func_71356_B() { return singlePlayer; }
}
