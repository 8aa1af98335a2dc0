// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.client.renderer.tileentity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public abstract class TileEntitySpecialRenderer
{
	/** Each texture bound, in order. */
	public final List<ResourceLocation> boundTextures = new ArrayList<ResourceLocation>();

	public abstract void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks);

	/**
	 * Only records the texture; Minecraft binds it through the texture manager.
	 */
	protected void func_110628_a(ResourceLocation texture) { boundTextures.add(texture); }
}
