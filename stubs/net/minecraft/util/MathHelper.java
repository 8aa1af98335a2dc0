// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.util;

public class MathHelper
{
	/**
	 * Exact here; Minecraft reads a lookup table, so its results differ slightly.
	 */
	public static float func_76126_a(float angle) { return (float) Math.sin(angle); }

	public static float func_76134_b(float angle) { return (float) Math.cos(angle); }
}
