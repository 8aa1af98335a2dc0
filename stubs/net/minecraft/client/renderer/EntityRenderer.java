// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.client.renderer;

public class EntityRenderer
{
	/** Anaglyph 3D on or off. */
	public static boolean field_78517_a;
}
