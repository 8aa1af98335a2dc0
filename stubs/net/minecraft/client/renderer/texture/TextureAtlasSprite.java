// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.Icon;

public class TextureAtlasSprite implements Icon
{
	private final String name;
	private final double minU, minV;

	/**
	 * The slot picks a cell in a 16-by-16 grid; Minecraft places sprites by stitching an atlas.
	 */
	public TextureAtlasSprite(String name, int slot)
	{
		this.name = name;
		minU = (slot % 16) / 16.0D;
		minV = (slot / 16 % 16) / 16.0D;
	}

	@Override public double func_94214_a(double u) { return minU + u / 256.0D; }

	@Override public double func_94207_b(double v) { return minV + v / 256.0D; }

	@Override public String func_94215_i() { return name; }
}
