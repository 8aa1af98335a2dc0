// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;

public class RenderBlocks
{
	private static final Icon MISSING = new TextureAtlasSprite("missingno", 255);

	public IBlockAccess field_78669_a;
	public boolean field_78661_f, field_98189_n, field_78666_e, field_78677_m;
	public int field_78675_l, field_78681_k;
	/** Render bounds: min x, max x, min y, max y, min z, max z. */
	public double field_83021_g, field_83026_h = 1.0D, field_83027_i, field_83024_j = 1.0D, field_83025_k, field_83022_l = 1.0D;
	/** Ambient occlusion light values of the neighbours. */
	public float field_78624_D,field_78625_E,field_78626_F,field_78627_G,field_78628_A,field_78629_B,field_78630_C,field_78631_L,field_78632_M,field_78633_N,field_78634_H,field_78635_I,field_78636_J,field_78637_K,field_78687_w,field_78689_v,field_78691_u,field_78708_z,field_78710_y,field_78712_x;
	/** Mixed brightness of the neighbours and of the four corners. */
	public int field_78639_U,field_78641_T,field_78643_W,field_78645_V,field_78649_S,field_78655_Y,field_78657_X,field_78660_Z,field_78676_aq,field_78686_ak,field_78688_al,field_78690_ai,field_78692_aj,field_78694_ao,field_78696_ap,field_78700_an,field_78702_ac,field_78703_ad,field_78704_aa,field_78705_ab,field_78706_ag,field_78707_ah,field_78709_ae,field_78711_af;
	/** Colour of the four corners. */
	public float field_78674_ar, field_78672_as, field_78670_at, field_78684_au, field_78682_av, field_78680_aw, field_78678_ax, field_78665_ay, field_78663_az, field_78650_aA, field_78651_aB, field_78652_aC;

	public RenderBlocks() {}

	public RenderBlocks(IBlockAccess world) { field_78669_a = world; }

	public void func_83020_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		field_83021_g = minX;
		field_83027_i = minY;
		field_83025_k = minZ;
		field_83026_h = maxX;
		field_83024_j = maxY;
		field_83022_l = maxZ;
	}

	/** Average of four packed brightness values, sky and block light apart. */
	public int func_78602_a(int a, int b, int c, int d) { return (a + b + c + d) >> 2 & 16711935; }

	/** Weighted mix of four packed brightness values, sky and block light apart. */
	public int func_96444_a(int a, int b, int c, int d, double wa, double wb, double wc, double wd)
	{
		int sky = (int) ((a >> 16 & 255) * wa + (b >> 16 & 255) * wb + (c >> 16 & 255) * wc + (d >> 16 & 255) * wd) & 255;
		int light = (int) ((a & 255) * wa + (b & 255) * wb + (c & 255) * wc + (d & 255) * wd) & 255;
		return sky << 16 | light;
	}

	/**
	 * Always false here; Minecraft reports whether an override texture is set.
	 */
	public boolean func_94167_b() { return false; }

	public Icon func_94175_b(Block block) { return func_96446_b(block.func_71858_a(1, 0)); }

	public Icon func_96446_b(Icon icon) { return icon == null ? MISSING : icon; }

	/**
	 * The face methods draw the whole icon at the tessellator's current colour and brightness;
	 * Minecraft maps the icon to the render bounds and, with ambient occlusion on, sets each
	 * corner's colour and brightness.
	 */
	public void func_78613_a(Block block, double x, double y, double z, Icon icon) { face(x, y, z, icon, 0); }

	public void func_78617_b(Block block, double x, double y, double z, Icon icon) { face(x, y, z, icon, 1); }

	public void func_78605_f(Block block, double x, double y, double z, Icon icon) { face(x, y, z, icon, 2); }

	public void func_78573_e(Block block, double x, double y, double z, Icon icon) { face(x, y, z, icon, 3); }

	public void func_78611_c(Block block, double x, double y, double z, Icon icon) { face(x, y, z, icon, 4); }

	public void func_78622_d(Block block, double x, double y, double z, Icon icon) { face(x, y, z, icon, 5); }

	/** One face of the render bounds with the whole icon; corners listed as {x, y, z} of min (0) or max (1). */
	private void face(double x, double y, double z, Icon icon, int side)
	{
		int[][][] corners = { { { 0, 0, 1 }, { 0, 0, 0 }, { 1, 0, 0 }, { 1, 0, 1 } }, { { 1, 1, 1 }, { 1, 1, 0 }, { 0, 1, 0 }, { 0, 1, 1 } },
				{ { 0, 1, 0 }, { 1, 1, 0 }, { 1, 0, 0 }, { 0, 0, 0 } }, { { 0, 1, 1 }, { 0, 0, 1 }, { 1, 0, 1 }, { 1, 1, 1 } },
				{ { 0, 1, 1 }, { 0, 1, 0 }, { 0, 0, 0 }, { 0, 0, 1 } }, { { 1, 0, 1 }, { 1, 0, 0 }, { 1, 1, 0 }, { 1, 1, 1 } } };
		double[][] bounds = { { field_83021_g, field_83026_h }, { field_83027_i, field_83024_j }, { field_83025_k, field_83022_l } };
		for (int corner = 0; corner < 4; corner++)
		{
			int[] c = corners[side][corner];
			Tessellator.field_78398_a.func_78374_a(x + bounds[0][c[0]], y + bounds[1][c[1]], z + bounds[2][c[2]], icon.func_94214_a(corner < 2 ? 0 : 16), icon.func_94207_b(corner % 3 == 0 ? 16 : 0));
		}
	}
}
