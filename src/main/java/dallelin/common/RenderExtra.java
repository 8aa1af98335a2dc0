/*
 * Draws a block's six faces from caller-chosen icons, with per-side options to skip a face, mirror
 * its texture, turn it (sides 0 and 1 only) or show one quadrant of the icon.
 * renderTexturedStandardBlock unpacks a packed RGB tint and hands off to one of two paths.
 * withAmbientOcclusion derives a color and an int value for each corner of each face from
 * neighbouring cells; withColorMultiplier sets one of each per face. Both paths park per-face
 * rotate and flip values in fields of the passed RenderBlocks, call renderFace, and reset those
 * fields afterwards. renderFace builds corners from that RenderBlocks' bounds and routes through
 * renderBT, renderEW or renderNS into render, which sends four vertices to the Tessellator in
 * Tessellator.field_78398_a. The static drawFaces overloads instead draw all six faces through
 * RenderBlocks' own per-side methods around a GL translation.
 */
package dallelin.common;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.Icon;

import org.lwjgl.opengl.GL11;

/**
 * The shown methods keep no state in this instance: every draw reads and writes fields of the
 * RenderBlocks passed in, so one instance can serve any caller. Side numbers follow the neighbour
 * each face checks: 0 is y-1, 1 is y+1, 2 is z-1, 3 is z+1, 4 is x-1 and 5 is x+1.
 */
public class RenderExtra extends RenderBlocks
{
	/**
	 * Shared instance; since the drawing state lives on the renderblocks argument, this one object
	 * works with any RenderBlocks the caller holds.
	 */
	public static final RenderExtra INSTANCE = new RenderExtra();

	/**
	 * Returns whatever the chosen path returns, which is true in both. All arrays are indexed by
	 * side: skip needs six entries because each one is read, iconIndex and subIcon need an entry
	 * for every face drawn, flip is read at 2 to 5 and rotate only at 0 and 1. With colorOverride
	 * false the color argument is ignored and replaced by the block's func_71920_b value for this
	 * position.
	 */
	public boolean renderTexturedStandardBlock(RenderBlocks renderblocks, Block block, int x, int y, int z, Icon[] iconIndex, boolean[] flip, int[] rotate, boolean colorOverride, int color, boolean[] skip, byte[] subIcon)
	{
		if (!colorOverride) color = block.func_71920_b(renderblocks.field_78669_a, x, y, z);
		// Unpacks a 0xRRGGBB int into three channels in 0..1, masking off any higher bits; for
		// 0xFF8000, red is 255 / 255 = 1.0, green is 128 / 255 ≈ 0.502 and blue is 0.
		float valR = (color >> 16 & 255) / 255.0F;
		float valG = (color >> 8 & 255) / 255.0F;
		float valB = (color & 255) / 255.0F;

		// When EntityRenderer.field_78517_a is set, the channels are remixed: red becomes a
		// 30/59/11 weighted sum of all three, while green and blue each mix 30% of red with 70% of
		// themselves. Inputs 1.0, 0.5 and 0 give 0.595, 0.65 and 0.3.
		if (EntityRenderer.field_78517_a)
		{
			// All three new values are computed from the old ones before any is written back;
			// assigning valR first would skew newG and newB, which both read the old red.
			float newR = (valR * 30.0F + valG * 59.0F + valB * 11.0F) / 100.0F;
			float newG = (valR * 30.0F + valG * 70.0F) / 100.0F;
			float newB = (valR * 30.0F + valB * 70.0F) / 100.0F;
			valR = newR;
			valG = newG;
			valB = newB;
		}

		// The per-vertex path runs only when Minecraft.func_71379_u() is true and
		// Block.field_71984_q holds zero at this block's field_71990_ca; otherwise each face is
		// drawn with a single color and value.
		if (Minecraft.func_71379_u() && Block.field_71984_q[block.field_71990_ca] == 0)
		{
			// fullBlock is the negation of field_98189_n; when it is false, the four side faces
			// blend their corner averages by the block bounds instead of using the plain averages.
			boolean fullBlock = !renderblocks.field_98189_n;
			return withAmbientOcclusion(renderblocks, block, x, y, z, valR, valG, valB, iconIndex, flip, rotate, skip, subIcon, fullBlock);
		}
		else
		{
			return withColorMultiplier(renderblocks, block, x, y, z, valR, valG, valB, iconIndex, flip, rotate, skip, subIcon);
		}
	}

	/**
	 * Draws each side whose skip entry is false and for which field_78661_f is set or
	 * block.func_71877_c accepts the neighbouring cell. For each such side it samples the cells
	 * around the face's outer layer, averages float samples into four corner colors, combines int
	 * samples into four corner values, and leaves both in the renderblocks fields that render
	 * reads per vertex. It returns true even when no face is drawn.
	 */
	private boolean withAmbientOcclusion(RenderBlocks renderblocks, Block block, int x, int y, int z, float valR, float valG, float valB, Icon[] iconIndex, boolean[] flip, int[] rotate, boolean[] skip, byte[] subIcon, boolean fullBlock)
	{
		// Set for the whole call so render sends a color and value with each vertex; it is cleared
		// again before returning, so later withColorMultiplier draws take render's plain branch.
		renderblocks.field_78677_m = true;
		// Every drawn face reassigns all four corner colors before reading them, so these zero
		// starts never reach a vertex.
		float colorTL = 0.0F, colorBL = 0.0F, colorBR = 0.0F, colorTR = 0.0F;
		boolean tinted = true;
		// The block's own int sample at its cell, the fallback for each face whose neighbour is
		// inside the bounds and passes func_72804_r.
		int masterBrightness = block.func_71874_e(renderblocks.field_78669_a, x, y, z);
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78380_c(983055);

		// tinted is cleared when the icon from func_94175_b is named grass_top or func_94167_b()
		// is true; then the faces on sides 0 and 2 to 5 use a flat grey shade (0.5, 0.8 or 0.6)
		// instead of the tint times that factor, while side 1 still takes the tint.
		if (renderblocks.func_94175_b(block).func_94215_i().equals("grass_top") || renderblocks.func_94167_b())
		{
			tinted = false;
		}

		// Face toward y-1 (side 0). When the lower Y bound field_83027_i is at or below zero the
		// face lies on the cell boundary, so y is stepped down one for the samples and stepped
		// back by the matching ++y before tempBrightness and the draw, which both need the block's
		// own y.
		if (!skip[0] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x, y - 1, z, 0)))
		{
			if (renderblocks.field_83027_i <= 0.0D) { --y; }
			// Edge samples at the four horizontal neighbours of the sampled layer: int
			// func_71874_e values and float func_71888_h values go into separate renderblocks
			// fields that the corner and average steps below read.
			renderblocks.field_78641_T = block.func_71874_e(renderblocks.field_78669_a, x - 1, y, z);
			renderblocks.field_78645_V = block.func_71874_e(renderblocks.field_78669_a, x, y, z - 1);
			renderblocks.field_78643_W = block.func_71874_e(renderblocks.field_78669_a, x, y, z + 1);
			renderblocks.field_78655_Y = block.func_71874_e(renderblocks.field_78669_a, x + 1, y, z);
			renderblocks.field_78689_v = block.func_71888_h(renderblocks.field_78669_a, x - 1, y, z);
			renderblocks.field_78712_x = block.func_71888_h(renderblocks.field_78669_a, x, y, z - 1);
			renderblocks.field_78710_y = block.func_71888_h(renderblocks.field_78669_a, x, y, z + 1);
			renderblocks.field_78628_A = block.func_71888_h(renderblocks.field_78669_a, x + 1, y, z);
			// Each flag is Block.field_71985_p indexed by the id func_72798_a returns for a cell
			// one layer further down and one step along X or Z; the flags decide which corner
			// cells get read.
			boolean edgeXPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x + 1, y - 1, z)];
			boolean edgeXNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x - 1, y - 1, z)];
			boolean edgeZPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x, y - 1, z + 1)];
			boolean edgeZNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x, y - 1, z - 1)];

			// A corner cell is read only when at least one of its two adjacent flags is true; when
			// both are false the corner copies the X-side edge sample, for example the -X/-Z
			// corner reuses the -X values.
			if (!edgeZNeg && !edgeXNeg)
			{
				renderblocks.field_78691_u = renderblocks.field_78689_v;
				renderblocks.field_78649_S = renderblocks.field_78641_T;
			}
			else
			{
				renderblocks.field_78691_u = block.func_71888_h(renderblocks.field_78669_a, x - 1, y, z - 1);
				renderblocks.field_78649_S = block.func_71874_e(renderblocks.field_78669_a, x - 1, y, z - 1);
			}

			if (!edgeZPos && !edgeXNeg)
			{
				renderblocks.field_78687_w = renderblocks.field_78689_v;
				renderblocks.field_78639_U = renderblocks.field_78641_T;
			}
			else
			{
				renderblocks.field_78687_w = block.func_71888_h(renderblocks.field_78669_a, x - 1, y, z + 1);
				renderblocks.field_78639_U = block.func_71874_e(renderblocks.field_78669_a, x - 1, y, z + 1);
			}

			if (!edgeZNeg && !edgeXPos)
			{
				renderblocks.field_78708_z = renderblocks.field_78628_A;
				renderblocks.field_78657_X = renderblocks.field_78655_Y;
			}
			else
			{
				renderblocks.field_78708_z = block.func_71888_h(renderblocks.field_78669_a, x + 1, y, z - 1);
				renderblocks.field_78657_X = block.func_71874_e(renderblocks.field_78669_a, x + 1, y, z - 1);
			}

			if (!edgeZPos && !edgeXPos)
			{
				renderblocks.field_78629_B = renderblocks.field_78628_A;
				renderblocks.field_78660_Z = renderblocks.field_78655_Y;
			}
			else
			{
				renderblocks.field_78629_B = block.func_71888_h(renderblocks.field_78669_a, x + 1, y, z + 1);
				renderblocks.field_78660_Z = block.func_71874_e(renderblocks.field_78669_a, x + 1, y, z + 1);
			}

			if (renderblocks.field_83027_i <= 0.0D) { ++y; }
			int tempBrightness = masterBrightness;

			// tempBrightness switches to the cell below's sample when the face is on the boundary
			// or func_72804_r is false for that cell; otherwise it stays the block's own sample.
			if (renderblocks.field_83027_i <= 0.0D || !renderblocks.field_78669_a.func_72804_r(x, y - 1, z))
			{
				tempBrightness = block.func_71874_e(renderblocks.field_78669_a, x, y - 1, z);
			}

			// The float sample straight below enters all four corner averages. Example: with three
			// other samples at 1.0 and this one at 0.2, colorTL is (1.0 + 1.0 + 1.0 + 0.2) / 4 =
			// 0.8.
			float aoLightValue = block.func_71888_h(renderblocks.field_78669_a, x, y - 1, z);
			colorTL = (renderblocks.field_78687_w + renderblocks.field_78689_v + renderblocks.field_78710_y + aoLightValue) / 4.0F;
			colorTR = (renderblocks.field_78710_y + aoLightValue + renderblocks.field_78629_B + renderblocks.field_78628_A) / 4.0F;
			colorBR = (aoLightValue + renderblocks.field_78712_x + renderblocks.field_78628_A + renderblocks.field_78708_z) / 4.0F;
			colorBL = (renderblocks.field_78689_v + renderblocks.field_78691_u + aoLightValue + renderblocks.field_78712_x) / 4.0F;
			// Each int corner value comes from func_78602_a on the three samples around that
			// corner plus tempBrightness; render uses field_78700_an for slot 0, field_78694_ao
			// for slot 1, field_78696_ap for slot 2 and field_78676_aq for slot 3.
			renderblocks.field_78700_an = renderblocks.func_78602_a(renderblocks.field_78639_U, renderblocks.field_78641_T, renderblocks.field_78643_W, tempBrightness);
			renderblocks.field_78676_aq = renderblocks.func_78602_a(renderblocks.field_78643_W, renderblocks.field_78660_Z, renderblocks.field_78655_Y, tempBrightness);
			renderblocks.field_78696_ap = renderblocks.func_78602_a(renderblocks.field_78645_V, renderblocks.field_78655_Y, renderblocks.field_78657_X, tempBrightness);
			renderblocks.field_78694_ao = renderblocks.func_78602_a(renderblocks.field_78641_T, renderblocks.field_78649_S, renderblocks.field_78645_V, tempBrightness);

			// The base shade on side 0 is half the tint; untinted, every channel is a flat 0.5.
			if (tinted)
			{
				float shadeR = valR * 0.5F;
				renderblocks.field_78684_au = shadeR;
				renderblocks.field_78670_at = shadeR;
				renderblocks.field_78672_as = shadeR;
				renderblocks.field_78674_ar = shadeR;
				float shadeG = valG * 0.5F;
				renderblocks.field_78665_ay = shadeG;
				renderblocks.field_78678_ax = shadeG;
				renderblocks.field_78680_aw = shadeG;
				renderblocks.field_78682_av = shadeG;
				float shadeB = valB * 0.5F;
				renderblocks.field_78652_aC = shadeB;
				renderblocks.field_78651_aB = shadeB;
				renderblocks.field_78650_aA = shadeB;
				renderblocks.field_78663_az = shadeB;
			}
			else
			{
				renderblocks.field_78684_au = renderblocks.field_78670_at = renderblocks.field_78672_as = renderblocks.field_78674_ar = 0.5F;
				renderblocks.field_78665_ay = renderblocks.field_78678_ax = renderblocks.field_78680_aw = renderblocks.field_78682_av = 0.5F;
				renderblocks.field_78652_aC = renderblocks.field_78651_aB = renderblocks.field_78650_aA = renderblocks.field_78663_az = 0.5F;
			}

			// colorTL scales the slot-0 color fields, colorBL slot 1, colorBR slot 2 and colorTR
			// slot 3, the order render reads them. Example: valR 1.0 and colorTL 0.8 leave
			// field_78674_ar at 0.5 × 0.8 = 0.4.
			renderblocks.field_78674_ar *= colorTL;
			renderblocks.field_78682_av *= colorTL;
			renderblocks.field_78663_az *= colorTL;
			renderblocks.field_78672_as *= colorBL;
			renderblocks.field_78680_aw *= colorBL;
			renderblocks.field_78650_aA *= colorBL;
			renderblocks.field_78670_at *= colorBR;
			renderblocks.field_78678_ax *= colorBR;
			renderblocks.field_78651_aB *= colorBR;
			renderblocks.field_78684_au *= colorTR;
			renderblocks.field_78665_ay *= colorTR;
			renderblocks.field_78652_aC *= colorTR;
			// rotate[0] is parked in field_78675_l because renderFace reads it from there for side
			// 0; it is zeroed after the draw so the value does not carry into later renders
			// through the same renderblocks.
			renderblocks.field_78675_l = rotate[0];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[0]), subIcon[0], 0);
			renderblocks.field_78675_l = 0;
		}

		// Face toward y+1 (side 1), mirroring side 0: y is stepped up when the upper Y bound
		// field_83024_j is at least 1, samples come from the layer above, and the corner flags
		// look one layer further up.
		if (!skip[1] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x, y + 1, z, 1)))
		{
			if (renderblocks.field_83024_j >= 1.0D) { ++y; }
			renderblocks.field_78705_ab = block.func_71874_e(renderblocks.field_78669_a, x - 1, y, z);
			renderblocks.field_78711_af = block.func_71874_e(renderblocks.field_78669_a, x + 1, y, z);
			renderblocks.field_78703_ad = block.func_71874_e(renderblocks.field_78669_a, x, y, z - 1);
			renderblocks.field_78706_ag = block.func_71874_e(renderblocks.field_78669_a, x, y, z + 1);
			renderblocks.field_78624_D = block.func_71888_h(renderblocks.field_78669_a, x - 1, y, z);
			renderblocks.field_78634_H = block.func_71888_h(renderblocks.field_78669_a, x + 1, y, z);
			renderblocks.field_78626_F = block.func_71888_h(renderblocks.field_78669_a, x, y, z - 1);
			renderblocks.field_78635_I = block.func_71888_h(renderblocks.field_78669_a, x, y, z + 1);
			boolean edgeXPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x + 1, y + 1, z)];
			boolean edgeXNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x - 1, y + 1, z)];
			boolean edgeZPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x, y + 1, z + 1)];
			boolean edgeZNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x, y + 1, z - 1)];

			// Here too, corners whose two flags are both false copy the X-side edge samples.
			if (!edgeZNeg && !edgeXNeg)
			{
				renderblocks.field_78630_C = renderblocks.field_78624_D;
				renderblocks.field_78704_aa = renderblocks.field_78705_ab;
			}
			else
			{
				renderblocks.field_78630_C = block.func_71888_h(renderblocks.field_78669_a, x - 1, y, z - 1);
				renderblocks.field_78704_aa = block.func_71874_e(renderblocks.field_78669_a, x - 1, y, z - 1);
			}

			if (!edgeZNeg && !edgeXPos)
			{
				renderblocks.field_78627_G = renderblocks.field_78634_H;
				renderblocks.field_78709_ae = renderblocks.field_78711_af;
			}
			else
			{
				renderblocks.field_78627_G = block.func_71888_h(renderblocks.field_78669_a, x + 1, y, z - 1);
				renderblocks.field_78709_ae = block.func_71874_e(renderblocks.field_78669_a, x + 1, y, z - 1);
			}

			if (!edgeZPos && !edgeXNeg)
			{
				renderblocks.field_78625_E = renderblocks.field_78624_D;
				renderblocks.field_78702_ac = renderblocks.field_78705_ab;
			}
			else
			{
				renderblocks.field_78625_E = block.func_71888_h(renderblocks.field_78669_a, x - 1, y, z + 1);
				renderblocks.field_78702_ac = block.func_71874_e(renderblocks.field_78669_a, x - 1, y, z + 1);
			}

			if (!edgeZPos && !edgeXPos)
			{
				renderblocks.field_78636_J = renderblocks.field_78634_H;
				renderblocks.field_78707_ah = renderblocks.field_78711_af;
			}
			else
			{
				renderblocks.field_78636_J = block.func_71888_h(renderblocks.field_78669_a, x + 1, y, z + 1);
				renderblocks.field_78707_ah = block.func_71874_e(renderblocks.field_78669_a, x + 1, y, z + 1);
			}

			// Undo the step before tempBrightness and the draw, which need the block's own y.
			if (renderblocks.field_83024_j >= 1.0D) { --y; }
			int tempBrightness = masterBrightness;
			if (renderblocks.field_83024_j >= 1.0D || !renderblocks.field_78669_a.func_72804_r(x, y + 1, z))
			{
				tempBrightness = block.func_71874_e(renderblocks.field_78669_a, x, y + 1, z);
			}

			float aoLightValue = block.func_71888_h(renderblocks.field_78669_a, x, y + 1, z);
			// The corner names sit on different corners than on side 0: colorTR is the -X/+Z
			// average here, so through the products below slot 3 gets the -X/+Z corner.
			colorTR = (renderblocks.field_78625_E + renderblocks.field_78624_D + renderblocks.field_78635_I + aoLightValue) / 4.0F;
			colorTL = (renderblocks.field_78635_I + aoLightValue + renderblocks.field_78636_J + renderblocks.field_78634_H) / 4.0F;
			colorBL = (aoLightValue + renderblocks.field_78626_F + renderblocks.field_78634_H + renderblocks.field_78627_G) / 4.0F;
			colorBR = (renderblocks.field_78624_D + renderblocks.field_78630_C + aoLightValue + renderblocks.field_78626_F) / 4.0F;
			// field_78676_aq also gets the -X/+Z combination here, so each slot's int value stays
			// with the same corner as its color.
			renderblocks.field_78676_aq = renderblocks.func_78602_a(renderblocks.field_78702_ac, renderblocks.field_78705_ab, renderblocks.field_78706_ag, tempBrightness);
			renderblocks.field_78700_an = renderblocks.func_78602_a(renderblocks.field_78706_ag, renderblocks.field_78707_ah, renderblocks.field_78711_af, tempBrightness);
			renderblocks.field_78694_ao = renderblocks.func_78602_a(renderblocks.field_78703_ad, renderblocks.field_78711_af, renderblocks.field_78709_ae, tempBrightness);
			renderblocks.field_78696_ap = renderblocks.func_78602_a(renderblocks.field_78705_ab, renderblocks.field_78704_aa, renderblocks.field_78703_ad, tempBrightness);
			// The top face always gets the full tint, whatever tinted holds.
			renderblocks.field_78684_au = valR;
			renderblocks.field_78670_at = valR;
			renderblocks.field_78672_as = valR;
			renderblocks.field_78674_ar = valR;
			renderblocks.field_78665_ay = valG;
			renderblocks.field_78678_ax = valG;
			renderblocks.field_78680_aw = valG;
			renderblocks.field_78682_av = valG;
			renderblocks.field_78652_aC = valB;
			renderblocks.field_78651_aB = valB;
			renderblocks.field_78650_aA = valB;
			renderblocks.field_78663_az = valB;
			renderblocks.field_78674_ar *= colorTL;
			renderblocks.field_78682_av *= colorTL;
			renderblocks.field_78663_az *= colorTL;
			renderblocks.field_78672_as *= colorBL;
			renderblocks.field_78680_aw *= colorBL;
			renderblocks.field_78650_aA *= colorBL;
			renderblocks.field_78670_at *= colorBR;
			renderblocks.field_78678_ax *= colorBR;
			renderblocks.field_78651_aB *= colorBR;
			renderblocks.field_78684_au *= colorTR;
			renderblocks.field_78665_ay *= colorTR;
			renderblocks.field_78652_aC *= colorTR;
			// rotate[1] travels through field_78681_k, which renderFace reads for side 1, and is
			// reset after the draw.
			renderblocks.field_78681_k = rotate[1];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[1]), subIcon[1], 1);
			renderblocks.field_78681_k = 0;
		}

		// Face toward z-1 (side 2): z is stepped when the lower Z bound field_83025_k is at or
		// below zero. Its edge samples are the X and Y neighbours, written into some of the same
		// fields sides 0 and 1 used (field_78712_x, field_78626_F, field_78645_V, field_78703_ad),
		// so each face takes fresh samples and never relies on values left by an earlier face.
		if (!skip[2] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x, y, z - 1, 2)))
		{
			if (renderblocks.field_83025_k <= 0.0D) { --z; }
			renderblocks.field_78637_K = block.func_71888_h(renderblocks.field_78669_a, x - 1, y, z);
			renderblocks.field_78712_x = block.func_71888_h(renderblocks.field_78669_a, x, y - 1, z);
			renderblocks.field_78626_F = block.func_71888_h(renderblocks.field_78669_a, x, y + 1, z);
			renderblocks.field_78631_L = block.func_71888_h(renderblocks.field_78669_a, x + 1, y, z);
			renderblocks.field_78690_ai = block.func_71874_e(renderblocks.field_78669_a, x - 1, y, z);
			renderblocks.field_78645_V = block.func_71874_e(renderblocks.field_78669_a, x, y - 1, z);
			renderblocks.field_78703_ad = block.func_71874_e(renderblocks.field_78669_a, x, y + 1, z);
			renderblocks.field_78692_aj = block.func_71874_e(renderblocks.field_78669_a, x + 1, y, z);
			boolean edgeXPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x + 1, y, z - 1)];
			boolean edgeXNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x - 1, y, z - 1)];
			boolean edgeYPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x, y + 1, z - 1)];
			boolean edgeYNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x, y - 1, z - 1)];

			// Corners whose two flags are both false copy the X-side edge pair, field_78637_K with
			// field_78690_ai or field_78631_L with field_78692_aj.
			if (!edgeXNeg && !edgeYNeg)
			{
				renderblocks.field_78691_u = renderblocks.field_78637_K;
				renderblocks.field_78649_S = renderblocks.field_78690_ai;
			}
			else
			{
				renderblocks.field_78691_u = block.func_71888_h(renderblocks.field_78669_a, x - 1, y - 1, z);
				renderblocks.field_78649_S = block.func_71874_e(renderblocks.field_78669_a, x - 1, y - 1, z);
			}

			if (!edgeXNeg && !edgeYPos)
			{
				renderblocks.field_78630_C = renderblocks.field_78637_K;
				renderblocks.field_78704_aa = renderblocks.field_78690_ai;
			}
			else
			{
				renderblocks.field_78630_C = block.func_71888_h(renderblocks.field_78669_a, x - 1, y + 1, z);
				renderblocks.field_78704_aa = block.func_71874_e(renderblocks.field_78669_a, x - 1, y + 1, z);
			}

			if (!edgeXPos && !edgeYNeg)
			{
				renderblocks.field_78708_z = renderblocks.field_78631_L;
				renderblocks.field_78657_X = renderblocks.field_78692_aj;
			}
			else
			{
				renderblocks.field_78708_z = block.func_71888_h(renderblocks.field_78669_a, x + 1, y - 1, z);
				renderblocks.field_78657_X = block.func_71874_e(renderblocks.field_78669_a, x + 1, y - 1, z);
			}

			if (!edgeXPos && !edgeYPos)
			{
				renderblocks.field_78627_G = renderblocks.field_78631_L;
				renderblocks.field_78709_ae = renderblocks.field_78692_aj;
			}
			else
			{
				renderblocks.field_78627_G = block.func_71888_h(renderblocks.field_78669_a, x + 1, y + 1, z);
				renderblocks.field_78709_ae = block.func_71874_e(renderblocks.field_78669_a, x + 1, y + 1, z);
			}

			// Restoring z matters beyond sampling: renderFace builds the quad from z, and a
			// stepped z would draw the face one cell away.
			if (renderblocks.field_83025_k <= 0.0D) { ++z; }
			int tempBrightness = masterBrightness;
			if (renderblocks.field_83025_k <= 0.0D || !renderblocks.field_78669_a.func_72804_r(x, y, z - 1))
			{
				tempBrightness = block.func_71874_e(renderblocks.field_78669_a, x, y, z - 1);
			}

			float aoLightValue = block.func_71888_h(renderblocks.field_78669_a, x, y, z - 1);

			// With fullBlock the corner colors are plain four-sample averages; otherwise the same
			// four averages are blended by the bounds below.
			if (fullBlock)
			{
				colorTL = (renderblocks.field_78637_K + renderblocks.field_78630_C + aoLightValue + renderblocks.field_78626_F) / 4.0F;
				colorBL = (aoLightValue + renderblocks.field_78626_F + renderblocks.field_78631_L + renderblocks.field_78627_G) / 4.0F;
				colorBR = (renderblocks.field_78712_x + aoLightValue + renderblocks.field_78708_z + renderblocks.field_78631_L) / 4.0F;
				colorTR = (renderblocks.field_78691_u + renderblocks.field_78637_K + renderblocks.field_78712_x + aoLightValue) / 4.0F;
				renderblocks.field_78700_an = renderblocks.func_78602_a(renderblocks.field_78690_ai, renderblocks.field_78704_aa, renderblocks.field_78703_ad, tempBrightness);
				renderblocks.field_78694_ao = renderblocks.func_78602_a(renderblocks.field_78703_ad, renderblocks.field_78692_aj, renderblocks.field_78709_ae, tempBrightness);
				renderblocks.field_78696_ap = renderblocks.func_78602_a(renderblocks.field_78645_V, renderblocks.field_78657_X, renderblocks.field_78692_aj, tempBrightness);
				renderblocks.field_78676_aq = renderblocks.func_78602_a(renderblocks.field_78649_S, renderblocks.field_78690_ai, renderblocks.field_78645_V, tempBrightness);
			}
			else
			{
				// avgA to avgD are the averages a full block would use; each corner color below
				// mixes them with weights that are products of a Y bound term and an X bound term
				// and always sum to 1.
				float avgA = (renderblocks.field_78637_K + renderblocks.field_78630_C + aoLightValue + renderblocks.field_78626_F) / 4.0F;
				float avgB = (aoLightValue + renderblocks.field_78626_F + renderblocks.field_78631_L + renderblocks.field_78627_G) / 4.0F;
				float avgC = (renderblocks.field_78712_x + aoLightValue + renderblocks.field_78708_z + renderblocks.field_78631_L) / 4.0F;
				float avgD = (renderblocks.field_78691_u + renderblocks.field_78637_K + renderblocks.field_78712_x + aoLightValue) / 4.0F;
				// Example: with upper Y 1 and lower X 0, colorTL reduces to avgA, the full-block
				// value; with upper Y 0.5 it becomes 0.5 × avgA + 0.5 × avgD, halfway between the
				// upper and lower averages.
				colorTL = (float) (avgA * renderblocks.field_83024_j * (1.0D - renderblocks.field_83021_g) + avgB * renderblocks.field_83024_j * renderblocks.field_83021_g + avgC * (1.0D - renderblocks.field_83024_j) * renderblocks.field_83021_g + avgD * (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83021_g));
				colorBL = (float) (avgA * renderblocks.field_83024_j * (1.0D - renderblocks.field_83026_h) + avgB * renderblocks.field_83024_j * renderblocks.field_83026_h + avgC * (1.0D - renderblocks.field_83024_j) * renderblocks.field_83026_h + avgD * (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83026_h));
				colorBR = (float) (avgA * renderblocks.field_83027_i * (1.0D - renderblocks.field_83026_h) + avgB * renderblocks.field_83027_i * renderblocks.field_83026_h + avgC * (1.0D - renderblocks.field_83027_i) * renderblocks.field_83026_h + avgD * (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83026_h));
				colorTR = (float) (avgA * renderblocks.field_83027_i * (1.0D - renderblocks.field_83021_g) + avgB * renderblocks.field_83027_i * renderblocks.field_83021_g + avgC * (1.0D - renderblocks.field_83027_i) * renderblocks.field_83021_g + avgD * (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83021_g));
				// brightA to brightD are the full-block int corner values; func_96444_a then
				// receives all four with the same four weights as the matching color line, so each
				// slot's int value follows the same blend as its color.
				int brightA = renderblocks.func_78602_a(renderblocks.field_78690_ai, renderblocks.field_78704_aa, renderblocks.field_78703_ad, tempBrightness);
				int brightB = renderblocks.func_78602_a(renderblocks.field_78703_ad, renderblocks.field_78692_aj, renderblocks.field_78709_ae, tempBrightness);
				int brightC = renderblocks.func_78602_a(renderblocks.field_78645_V, renderblocks.field_78657_X, renderblocks.field_78692_aj, tempBrightness);
				int brightD = renderblocks.func_78602_a(renderblocks.field_78649_S, renderblocks.field_78690_ai, renderblocks.field_78645_V, tempBrightness);
				renderblocks.field_78700_an = renderblocks.func_96444_a(brightA, brightB, brightC, brightD, renderblocks.field_83024_j * (1.0D - renderblocks.field_83021_g), renderblocks.field_83024_j * renderblocks.field_83021_g, (1.0D - renderblocks.field_83024_j) * renderblocks.field_83021_g, (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83021_g));
				renderblocks.field_78694_ao = renderblocks.func_96444_a(brightA, brightB, brightC, brightD, renderblocks.field_83024_j * (1.0D - renderblocks.field_83026_h), renderblocks.field_83024_j * renderblocks.field_83026_h, (1.0D - renderblocks.field_83024_j) * renderblocks.field_83026_h, (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83026_h));
				renderblocks.field_78696_ap = renderblocks.func_96444_a(brightA, brightB, brightC, brightD, renderblocks.field_83027_i * (1.0D - renderblocks.field_83026_h), renderblocks.field_83027_i * renderblocks.field_83026_h, (1.0D - renderblocks.field_83027_i) * renderblocks.field_83026_h, (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83026_h));
				renderblocks.field_78676_aq = renderblocks.func_96444_a(brightA, brightB, brightC, brightD, renderblocks.field_83027_i * (1.0D - renderblocks.field_83021_g), renderblocks.field_83027_i * renderblocks.field_83021_g, (1.0D - renderblocks.field_83027_i) * renderblocks.field_83021_g, (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83021_g));
			}

			// Faces on the Z axis use 0.8 of the tint, or a flat 0.8 untinted.
			if (tinted)
			{
				float shadeR = valR * 0.8F;
				renderblocks.field_78684_au = shadeR;
				renderblocks.field_78670_at = shadeR;
				renderblocks.field_78672_as = shadeR;
				renderblocks.field_78674_ar = shadeR;
				float shadeG = valG * 0.8F;
				renderblocks.field_78665_ay = shadeG;
				renderblocks.field_78678_ax = shadeG;
				renderblocks.field_78680_aw = shadeG;
				renderblocks.field_78682_av = shadeG;
				float shadeB = valB * 0.8F;
				renderblocks.field_78652_aC = shadeB;
				renderblocks.field_78651_aB = shadeB;
				renderblocks.field_78650_aA = shadeB;
				renderblocks.field_78663_az = shadeB;
			}
			else
			{
				renderblocks.field_78684_au = renderblocks.field_78670_at = renderblocks.field_78672_as = renderblocks.field_78674_ar = 0.8F;
				renderblocks.field_78665_ay = renderblocks.field_78678_ax = renderblocks.field_78680_aw = renderblocks.field_78682_av = 0.8F;
				renderblocks.field_78652_aC = renderblocks.field_78651_aB = renderblocks.field_78650_aA = renderblocks.field_78663_az = 0.8F;
			}

			renderblocks.field_78674_ar *= colorTL;
			renderblocks.field_78682_av *= colorTL;
			renderblocks.field_78663_az *= colorTL;
			renderblocks.field_78672_as *= colorBL;
			renderblocks.field_78680_aw *= colorBL;
			renderblocks.field_78650_aA *= colorBL;
			renderblocks.field_78670_at *= colorBR;
			renderblocks.field_78678_ax *= colorBR;
			renderblocks.field_78651_aB *= colorBR;
			renderblocks.field_78684_au *= colorTR;
			renderblocks.field_78665_ay *= colorTR;
			renderblocks.field_78652_aC *= colorTR;
			// flip[2] goes through field_78666_e, which renderFace passes on to renderEW, and is
			// cleared after the draw.
			renderblocks.field_78666_e = flip[2];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[2]), subIcon[2], 2);
			renderblocks.field_78666_e = false;
		}

		// Face toward z+1 (side 3): z is stepped when the upper Z bound field_83022_l is at least
		// 1; the sampling otherwise mirrors side 2 one cell the other way.
		if (!skip[3] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x, y, z + 1, 3)))
		{
			if (renderblocks.field_83022_l >= 1.0D) { ++z; }
			renderblocks.field_78632_M = block.func_71888_h(renderblocks.field_78669_a, x - 1, y, z);
			renderblocks.field_78633_N = block.func_71888_h(renderblocks.field_78669_a, x + 1, y, z);
			renderblocks.field_78710_y = block.func_71888_h(renderblocks.field_78669_a, x, y - 1, z);
			renderblocks.field_78635_I = block.func_71888_h(renderblocks.field_78669_a, x, y + 1, z);
			renderblocks.field_78686_ak = block.func_71874_e(renderblocks.field_78669_a, x - 1, y, z);
			renderblocks.field_78688_al = block.func_71874_e(renderblocks.field_78669_a, x + 1, y, z);
			renderblocks.field_78643_W = block.func_71874_e(renderblocks.field_78669_a, x, y - 1, z);
			renderblocks.field_78706_ag = block.func_71874_e(renderblocks.field_78669_a, x, y + 1, z);
			boolean edgeXPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x + 1, y, z + 1)];
			boolean edgeXNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x - 1, y, z + 1)];
			boolean edgeYPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x, y + 1, z + 1)];
			boolean edgeYNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x, y - 1, z + 1)];

			if (!edgeXNeg && !edgeYNeg)
			{
				renderblocks.field_78687_w = renderblocks.field_78632_M;
				renderblocks.field_78639_U = renderblocks.field_78686_ak;
			}
			else
			{
				renderblocks.field_78687_w = block.func_71888_h(renderblocks.field_78669_a, x - 1, y - 1, z);
				renderblocks.field_78639_U = block.func_71874_e(renderblocks.field_78669_a, x - 1, y - 1, z);
			}

			if (!edgeXNeg && !edgeYPos)
			{
				renderblocks.field_78625_E = renderblocks.field_78632_M;
				renderblocks.field_78702_ac = renderblocks.field_78686_ak;
			}
			else
			{
				renderblocks.field_78625_E = block.func_71888_h(renderblocks.field_78669_a, x - 1, y + 1, z);
				renderblocks.field_78702_ac = block.func_71874_e(renderblocks.field_78669_a, x - 1, y + 1, z);
			}

			if (!edgeXPos && !edgeYNeg)
			{
				renderblocks.field_78629_B = renderblocks.field_78633_N;
				renderblocks.field_78660_Z = renderblocks.field_78688_al;
			}
			else
			{
				renderblocks.field_78629_B = block.func_71888_h(renderblocks.field_78669_a, x + 1, y - 1, z);
				renderblocks.field_78660_Z = block.func_71874_e(renderblocks.field_78669_a, x + 1, y - 1, z);
			}

			if (!edgeXPos && !edgeYPos)
			{
				renderblocks.field_78636_J = renderblocks.field_78633_N;
				renderblocks.field_78707_ah = renderblocks.field_78688_al;
			}
			else
			{
				renderblocks.field_78636_J = block.func_71888_h(renderblocks.field_78669_a, x + 1, y + 1, z);
				renderblocks.field_78707_ah = block.func_71874_e(renderblocks.field_78669_a, x + 1, y + 1, z);
			}

			if (renderblocks.field_83022_l >= 1.0D) { --z; }
			int tempBrightness = masterBrightness;
			if (renderblocks.field_83022_l >= 1.0D || !renderblocks.field_78669_a.func_72804_r(x, y, z + 1))
			{
				tempBrightness = block.func_71874_e(renderblocks.field_78669_a, x, y, z + 1);
			}

			float aoLightValue = block.func_71888_h(renderblocks.field_78669_a, x, y, z + 1);

			if (fullBlock)
			{
				// The names land on different corners than on side 2: colorTL here is the -X/-Y
				// average, colorTR the -X/+Y one.
				colorTR = (renderblocks.field_78632_M + renderblocks.field_78625_E + aoLightValue + renderblocks.field_78635_I) / 4.0F;
				colorBR = (aoLightValue + renderblocks.field_78635_I + renderblocks.field_78633_N + renderblocks.field_78636_J) / 4.0F;
				colorBL = (renderblocks.field_78710_y + aoLightValue + renderblocks.field_78629_B + renderblocks.field_78633_N) / 4.0F;
				colorTL = (renderblocks.field_78687_w + renderblocks.field_78632_M + renderblocks.field_78710_y + aoLightValue) / 4.0F;
				renderblocks.field_78676_aq = renderblocks.func_78602_a(renderblocks.field_78686_ak, renderblocks.field_78702_ac, renderblocks.field_78706_ag, tempBrightness);
				renderblocks.field_78696_ap = renderblocks.func_78602_a(renderblocks.field_78706_ag, renderblocks.field_78688_al, renderblocks.field_78707_ah, tempBrightness);
				renderblocks.field_78694_ao = renderblocks.func_78602_a(renderblocks.field_78643_W, renderblocks.field_78660_Z, renderblocks.field_78688_al, tempBrightness);
				renderblocks.field_78700_an = renderblocks.func_78602_a(renderblocks.field_78639_U, renderblocks.field_78686_ak, renderblocks.field_78643_W, tempBrightness);
			}
			else
			{
				float avgA = (renderblocks.field_78632_M + renderblocks.field_78625_E + aoLightValue + renderblocks.field_78635_I) / 4.0F;
				float avgB = (aoLightValue + renderblocks.field_78635_I + renderblocks.field_78633_N + renderblocks.field_78636_J) / 4.0F;
				float avgC = (renderblocks.field_78710_y + aoLightValue + renderblocks.field_78629_B + renderblocks.field_78633_N) / 4.0F;
				float avgD = (renderblocks.field_78687_w + renderblocks.field_78632_M + renderblocks.field_78710_y + aoLightValue) / 4.0F;
				// The weights here pair field_83024_j and field_83027_i with the X bounds. Side 3 is drawn
				// from its lower corner: vertices 0 and 1 take the lower Y bound, 2 and 3 the upper.
				colorTR = (float) (avgA * renderblocks.field_83024_j * (1.0D - renderblocks.field_83021_g) + avgB * renderblocks.field_83024_j * renderblocks.field_83021_g + avgC * (1.0D - renderblocks.field_83024_j) * renderblocks.field_83021_g + avgD * (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83021_g));
				colorTL = (float) (avgA * renderblocks.field_83027_i * (1.0D - renderblocks.field_83021_g) + avgB * renderblocks.field_83027_i * renderblocks.field_83021_g + avgC * (1.0D - renderblocks.field_83027_i) * renderblocks.field_83021_g + avgD * (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83021_g));
				colorBL = (float) (avgA * renderblocks.field_83027_i * (1.0D - renderblocks.field_83026_h) + avgB * renderblocks.field_83027_i * renderblocks.field_83026_h + avgC * (1.0D - renderblocks.field_83027_i) * renderblocks.field_83026_h + avgD * (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83026_h));
				colorBR = (float) (avgA * renderblocks.field_83024_j * (1.0D - renderblocks.field_83026_h) + avgB * renderblocks.field_83024_j * renderblocks.field_83026_h + avgC * (1.0D - renderblocks.field_83024_j) * renderblocks.field_83026_h + avgD * (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83026_h));
				int brightA = renderblocks.func_78602_a(renderblocks.field_78686_ak, renderblocks.field_78702_ac, renderblocks.field_78706_ag, tempBrightness);
				int brightB = renderblocks.func_78602_a(renderblocks.field_78706_ag, renderblocks.field_78688_al, renderblocks.field_78707_ah, tempBrightness);
				int brightC = renderblocks.func_78602_a(renderblocks.field_78643_W, renderblocks.field_78660_Z, renderblocks.field_78688_al, tempBrightness);
				int brightD = renderblocks.func_78602_a(renderblocks.field_78639_U, renderblocks.field_78686_ak, renderblocks.field_78643_W, tempBrightness);
				// The int values go to func_96444_a in the order A, D, C, B, and each sits beside
				// the weight its average gets in the matching color line; for example brightD is
				// paired with (1 − field_83024_j) × (1 − field_83021_g), the weight avgD has in
				// colorTR.
				renderblocks.field_78676_aq = renderblocks.func_96444_a(brightA, brightD, brightC, brightB, renderblocks.field_83024_j * (1.0D - renderblocks.field_83021_g), (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83021_g), (1.0D - renderblocks.field_83024_j) * renderblocks.field_83021_g, renderblocks.field_83024_j * renderblocks.field_83021_g);
				renderblocks.field_78700_an = renderblocks.func_96444_a(brightA, brightD, brightC, brightB, renderblocks.field_83027_i * (1.0D - renderblocks.field_83021_g), (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83021_g), (1.0D - renderblocks.field_83027_i) * renderblocks.field_83021_g, renderblocks.field_83027_i * renderblocks.field_83021_g);
				renderblocks.field_78694_ao = renderblocks.func_96444_a(brightA, brightD, brightC, brightB, renderblocks.field_83027_i * (1.0D - renderblocks.field_83026_h), (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83026_h), (1.0D - renderblocks.field_83027_i) * renderblocks.field_83026_h, renderblocks.field_83027_i * renderblocks.field_83026_h);
				renderblocks.field_78696_ap = renderblocks.func_96444_a(brightA, brightD, brightC, brightB, renderblocks.field_83024_j * (1.0D - renderblocks.field_83026_h), (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83026_h), (1.0D - renderblocks.field_83024_j) * renderblocks.field_83026_h, renderblocks.field_83024_j * renderblocks.field_83026_h);
			}

			// Same 0.8 factor as side 2.
			if (tinted)
			{
				float shadeR = valR * 0.8F;
				renderblocks.field_78684_au = shadeR;
				renderblocks.field_78670_at = shadeR;
				renderblocks.field_78672_as = shadeR;
				renderblocks.field_78674_ar = shadeR;
				float shadeG = valG * 0.8F;
				renderblocks.field_78665_ay = shadeG;
				renderblocks.field_78678_ax = shadeG;
				renderblocks.field_78680_aw = shadeG;
				renderblocks.field_78682_av = shadeG;
				float shadeB = valB * 0.8F;
				renderblocks.field_78652_aC = shadeB;
				renderblocks.field_78651_aB = shadeB;
				renderblocks.field_78650_aA = shadeB;
				renderblocks.field_78663_az = shadeB;
			}
			else
			{
				renderblocks.field_78684_au = renderblocks.field_78670_at = renderblocks.field_78672_as = renderblocks.field_78674_ar = 0.8F;
				renderblocks.field_78665_ay = renderblocks.field_78678_ax = renderblocks.field_78680_aw = renderblocks.field_78682_av = 0.8F;
				renderblocks.field_78652_aC = renderblocks.field_78651_aB = renderblocks.field_78650_aA = renderblocks.field_78663_az = 0.8F;
			}

			renderblocks.field_78674_ar *= colorTL;
			renderblocks.field_78682_av *= colorTL;
			renderblocks.field_78663_az *= colorTL;
			renderblocks.field_78672_as *= colorBL;
			renderblocks.field_78680_aw *= colorBL;
			renderblocks.field_78650_aA *= colorBL;
			renderblocks.field_78670_at *= colorBR;
			renderblocks.field_78678_ax *= colorBR;
			renderblocks.field_78651_aB *= colorBR;
			renderblocks.field_78684_au *= colorTR;
			renderblocks.field_78665_ay *= colorTR;
			renderblocks.field_78652_aC *= colorTR;
			// flip[3] rides on field_78666_e for the draw and is cleared afterwards.
			renderblocks.field_78666_e = flip[3];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[3]), subIcon[3], 3);
			renderblocks.field_78666_e = false;
		}

		// Face toward x-1 (side 4): x is stepped when the lower X bound field_83021_g is at or
		// below zero. Edge samples are the Y and Z neighbours, and corners whose two flags are
		// both false copy the Z-side edge values.
		if (!skip[4] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x - 1, y, z, 4)))
		{
			if (renderblocks.field_83021_g <= 0.0D) { --x; }
			renderblocks.field_78689_v = block.func_71888_h(renderblocks.field_78669_a, x, y - 1, z);
			renderblocks.field_78637_K = block.func_71888_h(renderblocks.field_78669_a, x, y, z - 1);
			renderblocks.field_78632_M = block.func_71888_h(renderblocks.field_78669_a, x, y, z + 1);
			renderblocks.field_78624_D = block.func_71888_h(renderblocks.field_78669_a, x, y + 1, z);
			renderblocks.field_78641_T = block.func_71874_e(renderblocks.field_78669_a, x, y - 1, z);
			renderblocks.field_78690_ai = block.func_71874_e(renderblocks.field_78669_a, x, y, z - 1);
			renderblocks.field_78686_ak = block.func_71874_e(renderblocks.field_78669_a, x, y, z + 1);
			renderblocks.field_78705_ab = block.func_71874_e(renderblocks.field_78669_a, x, y + 1, z);
			boolean edgeYPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x - 1, y + 1, z)];
			boolean edgeYNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x - 1, y - 1, z)];
			boolean edgeZNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x - 1, y, z - 1)];
			boolean edgeZPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x - 1, y, z + 1)];

			if (!edgeZNeg && !edgeYNeg)
			{
				renderblocks.field_78691_u = renderblocks.field_78637_K;
				renderblocks.field_78649_S = renderblocks.field_78690_ai;
			}
			else
			{
				renderblocks.field_78691_u = block.func_71888_h(renderblocks.field_78669_a, x, y - 1, z - 1);
				renderblocks.field_78649_S = block.func_71874_e(renderblocks.field_78669_a, x, y - 1, z - 1);
			}

			if (!edgeZPos && !edgeYNeg)
			{
				renderblocks.field_78687_w = renderblocks.field_78632_M;
				renderblocks.field_78639_U = renderblocks.field_78686_ak;
			}
			else
			{
				renderblocks.field_78687_w = block.func_71888_h(renderblocks.field_78669_a, x, y - 1, z + 1);
				renderblocks.field_78639_U = block.func_71874_e(renderblocks.field_78669_a, x, y - 1, z + 1);
			}

			if (!edgeZNeg && !edgeYPos)
			{
				renderblocks.field_78630_C = renderblocks.field_78637_K;
				renderblocks.field_78704_aa = renderblocks.field_78690_ai;
			}
			else
			{
				renderblocks.field_78630_C = block.func_71888_h(renderblocks.field_78669_a, x, y + 1, z - 1);
				renderblocks.field_78704_aa = block.func_71874_e(renderblocks.field_78669_a, x, y + 1, z - 1);
			}

			if (!edgeZPos && !edgeYPos)
			{
				renderblocks.field_78625_E = renderblocks.field_78632_M;
				renderblocks.field_78702_ac = renderblocks.field_78686_ak;
			}
			else
			{
				renderblocks.field_78625_E = block.func_71888_h(renderblocks.field_78669_a, x, y + 1, z + 1);
				renderblocks.field_78702_ac = block.func_71874_e(renderblocks.field_78669_a, x, y + 1, z + 1);
			}

			if (renderblocks.field_83021_g <= 0.0D) { ++x; }
			int tempBrightness = masterBrightness;
			if (renderblocks.field_83021_g <= 0.0D || !renderblocks.field_78669_a.func_72804_r(x - 1, y, z))
			{
				tempBrightness = block.func_71874_e(renderblocks.field_78669_a, x - 1, y, z);
			}

			float aoLightValue = block.func_71888_h(renderblocks.field_78669_a, x - 1, y, z);

			if (fullBlock)
			{
				colorTR = (renderblocks.field_78689_v + renderblocks.field_78687_w + aoLightValue + renderblocks.field_78632_M) / 4.0F;
				colorTL = (aoLightValue + renderblocks.field_78632_M + renderblocks.field_78624_D + renderblocks.field_78625_E) / 4.0F;
				colorBL = (renderblocks.field_78637_K + aoLightValue + renderblocks.field_78630_C + renderblocks.field_78624_D) / 4.0F;
				colorBR = (renderblocks.field_78691_u + renderblocks.field_78689_v + renderblocks.field_78637_K + aoLightValue) / 4.0F;
				renderblocks.field_78676_aq = renderblocks.func_78602_a(renderblocks.field_78641_T, renderblocks.field_78639_U, renderblocks.field_78686_ak, tempBrightness);
				renderblocks.field_78700_an = renderblocks.func_78602_a(renderblocks.field_78686_ak, renderblocks.field_78705_ab, renderblocks.field_78702_ac, tempBrightness);
				renderblocks.field_78694_ao = renderblocks.func_78602_a(renderblocks.field_78690_ai, renderblocks.field_78704_aa, renderblocks.field_78705_ab, tempBrightness);
				renderblocks.field_78696_ap = renderblocks.func_78602_a(renderblocks.field_78649_S, renderblocks.field_78641_T, renderblocks.field_78690_ai, tempBrightness);
			}
			else
			{
				float avgA = (renderblocks.field_78689_v + renderblocks.field_78687_w + aoLightValue + renderblocks.field_78632_M) / 4.0F;
				float avgB = (aoLightValue + renderblocks.field_78632_M + renderblocks.field_78624_D + renderblocks.field_78625_E) / 4.0F;
				float avgC = (renderblocks.field_78637_K + aoLightValue + renderblocks.field_78630_C + renderblocks.field_78624_D) / 4.0F;
				float avgD = (renderblocks.field_78691_u + renderblocks.field_78689_v + renderblocks.field_78637_K + aoLightValue) / 4.0F;
				// The weights pair a Y bound with a Z bound here. Example: with upper Y 1 and
				// upper Z 1, colorTL equals avgB, the +Y/+Z average, matching the full-block
				// colorTL.
				colorTL = (float) (avgB * renderblocks.field_83024_j * renderblocks.field_83022_l + avgC * renderblocks.field_83024_j * (1.0D - renderblocks.field_83022_l) + avgD * (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83022_l) + avgA * (1.0D - renderblocks.field_83024_j) * renderblocks.field_83022_l);
				colorBL = (float) (avgB * renderblocks.field_83024_j * renderblocks.field_83025_k + avgC * renderblocks.field_83024_j * (1.0D - renderblocks.field_83025_k) + avgD * (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83025_k) + avgA * (1.0D - renderblocks.field_83024_j) * renderblocks.field_83025_k);
				colorBR = (float) (avgB * renderblocks.field_83027_i * renderblocks.field_83025_k + avgC * renderblocks.field_83027_i * (1.0D - renderblocks.field_83025_k) + avgD * (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83025_k) + avgA * (1.0D - renderblocks.field_83027_i) * renderblocks.field_83025_k);
				colorTR = (float) (avgB * renderblocks.field_83027_i * renderblocks.field_83022_l + avgC * renderblocks.field_83027_i * (1.0D - renderblocks.field_83022_l) + avgD * (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83022_l) + avgA * (1.0D - renderblocks.field_83027_i) * renderblocks.field_83022_l);
				int brightA = renderblocks.func_78602_a(renderblocks.field_78641_T, renderblocks.field_78639_U, renderblocks.field_78686_ak, tempBrightness);
				int brightB = renderblocks.func_78602_a(renderblocks.field_78686_ak, renderblocks.field_78705_ab, renderblocks.field_78702_ac, tempBrightness);
				int brightC = renderblocks.func_78602_a(renderblocks.field_78690_ai, renderblocks.field_78704_aa, renderblocks.field_78705_ab, tempBrightness);
				int brightD = renderblocks.func_78602_a(renderblocks.field_78649_S, renderblocks.field_78641_T, renderblocks.field_78690_ai, tempBrightness);
				// The argument order B, C, D, A follows the order the weights take in the color
				// lines, with field_78700_an using colorTL's weights to match its slot.
				renderblocks.field_78700_an = renderblocks.func_96444_a(brightB, brightC, brightD, brightA, renderblocks.field_83024_j * renderblocks.field_83022_l, renderblocks.field_83024_j * (1.0D - renderblocks.field_83022_l), (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83022_l), (1.0D - renderblocks.field_83024_j) * renderblocks.field_83022_l);
				renderblocks.field_78694_ao = renderblocks.func_96444_a(brightB, brightC, brightD, brightA, renderblocks.field_83024_j * renderblocks.field_83025_k, renderblocks.field_83024_j * (1.0D - renderblocks.field_83025_k), (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83025_k), (1.0D - renderblocks.field_83024_j) * renderblocks.field_83025_k);
				renderblocks.field_78696_ap = renderblocks.func_96444_a(brightB, brightC, brightD, brightA, renderblocks.field_83027_i * renderblocks.field_83025_k, renderblocks.field_83027_i * (1.0D - renderblocks.field_83025_k), (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83025_k), (1.0D - renderblocks.field_83027_i) * renderblocks.field_83025_k);
				renderblocks.field_78676_aq = renderblocks.func_96444_a(brightB, brightC, brightD, brightA, renderblocks.field_83027_i * renderblocks.field_83022_l, renderblocks.field_83027_i * (1.0D - renderblocks.field_83022_l), (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83022_l), (1.0D - renderblocks.field_83027_i) * renderblocks.field_83022_l);
			}

			// Faces on the X axis use 0.6 of the tint, or a flat 0.6 untinted.
			if (tinted)
			{
				float shadeR = valR * 0.6F;
				renderblocks.field_78684_au = shadeR;
				renderblocks.field_78670_at = shadeR;
				renderblocks.field_78672_as = shadeR;
				renderblocks.field_78674_ar = shadeR;
				float shadeG = valG * 0.6F;
				renderblocks.field_78665_ay = shadeG;
				renderblocks.field_78678_ax = shadeG;
				renderblocks.field_78680_aw = shadeG;
				renderblocks.field_78682_av = shadeG;
				float shadeB = valB * 0.6F;
				renderblocks.field_78652_aC = shadeB;
				renderblocks.field_78651_aB = shadeB;
				renderblocks.field_78650_aA = shadeB;
				renderblocks.field_78663_az = shadeB;
			}
			else
			{
				renderblocks.field_78684_au = renderblocks.field_78670_at = renderblocks.field_78672_as = renderblocks.field_78674_ar = 0.6F;
				renderblocks.field_78665_ay = renderblocks.field_78678_ax = renderblocks.field_78680_aw = renderblocks.field_78682_av = 0.6F;
				renderblocks.field_78652_aC = renderblocks.field_78651_aB = renderblocks.field_78650_aA = renderblocks.field_78663_az = 0.6F;
			}

			renderblocks.field_78674_ar *= colorTL;
			renderblocks.field_78682_av *= colorTL;
			renderblocks.field_78663_az *= colorTL;
			renderblocks.field_78672_as *= colorBL;
			renderblocks.field_78680_aw *= colorBL;
			renderblocks.field_78650_aA *= colorBL;
			renderblocks.field_78670_at *= colorBR;
			renderblocks.field_78678_ax *= colorBR;
			renderblocks.field_78651_aB *= colorBR;
			renderblocks.field_78684_au *= colorTR;
			renderblocks.field_78665_ay *= colorTR;
			renderblocks.field_78652_aC *= colorTR;
			// flip[4] rides on field_78666_e for this draw only.
			renderblocks.field_78666_e = flip[4];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[4]), subIcon[4], 4);
			renderblocks.field_78666_e = false;
		}

		// Face toward x+1 (side 5): x is stepped when the upper X bound field_83026_h is at least
		// 1; corners whose two flags are both false copy the Z-side edge values.
		if (!skip[5] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x + 1, y, z, 5)))
		{
			if (renderblocks.field_83026_h >= 1.0D) { ++x; }
			renderblocks.field_78628_A = block.func_71888_h(renderblocks.field_78669_a, x, y - 1, z);
			renderblocks.field_78631_L = block.func_71888_h(renderblocks.field_78669_a, x, y, z - 1);
			renderblocks.field_78633_N = block.func_71888_h(renderblocks.field_78669_a, x, y, z + 1);
			renderblocks.field_78634_H = block.func_71888_h(renderblocks.field_78669_a, x, y + 1, z);
			renderblocks.field_78655_Y = block.func_71874_e(renderblocks.field_78669_a, x, y - 1, z);
			renderblocks.field_78692_aj = block.func_71874_e(renderblocks.field_78669_a, x, y, z - 1);
			renderblocks.field_78688_al = block.func_71874_e(renderblocks.field_78669_a, x, y, z + 1);
			renderblocks.field_78711_af = block.func_71874_e(renderblocks.field_78669_a, x, y + 1, z);
			boolean edgeYPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x + 1, y + 1, z)];
			boolean edgeYNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x + 1, y - 1, z)];
			boolean edgeZPos = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x + 1, y, z + 1)];
			boolean edgeZNeg = Block.field_71985_p[renderblocks.field_78669_a.func_72798_a(x + 1, y, z - 1)];

			if (!edgeYNeg && !edgeZNeg)
			{
				renderblocks.field_78708_z = renderblocks.field_78631_L;
				renderblocks.field_78657_X = renderblocks.field_78692_aj;
			}
			else
			{
				renderblocks.field_78708_z = block.func_71888_h(renderblocks.field_78669_a, x, y - 1, z - 1);
				renderblocks.field_78657_X = block.func_71874_e(renderblocks.field_78669_a, x, y - 1, z - 1);
			}

			if (!edgeYNeg && !edgeZPos)
			{
				renderblocks.field_78629_B = renderblocks.field_78633_N;
				renderblocks.field_78660_Z = renderblocks.field_78688_al;
			}
			else
			{
				renderblocks.field_78629_B = block.func_71888_h(renderblocks.field_78669_a, x, y - 1, z + 1);
				renderblocks.field_78660_Z = block.func_71874_e(renderblocks.field_78669_a, x, y - 1, z + 1);
			}

			if (!edgeYPos && !edgeZNeg)
			{
				renderblocks.field_78627_G = renderblocks.field_78631_L;
				renderblocks.field_78709_ae = renderblocks.field_78692_aj;
			}
			else
			{
				renderblocks.field_78627_G = block.func_71888_h(renderblocks.field_78669_a, x, y + 1, z - 1);
				renderblocks.field_78709_ae = block.func_71874_e(renderblocks.field_78669_a, x, y + 1, z - 1);
			}

			if (!edgeYPos && !edgeZPos)
			{
				renderblocks.field_78636_J = renderblocks.field_78633_N;
				renderblocks.field_78707_ah = renderblocks.field_78688_al;
			}
			else
			{
				renderblocks.field_78636_J = block.func_71888_h(renderblocks.field_78669_a, x, y + 1, z + 1);
				renderblocks.field_78707_ah = block.func_71874_e(renderblocks.field_78669_a, x, y + 1, z + 1);
			}

			if (renderblocks.field_83026_h >= 1.0D) { --x; }
			int tempBrightness = masterBrightness;
			if (renderblocks.field_83026_h >= 1.0D || !renderblocks.field_78669_a.func_72804_r(x + 1, y, z))
			{
				tempBrightness = block.func_71874_e(renderblocks.field_78669_a, x + 1, y, z);
			}

			float aoLightValue = block.func_71888_h(renderblocks.field_78669_a, x + 1, y, z);

			if (fullBlock)
			{
				colorTL = (renderblocks.field_78628_A + renderblocks.field_78629_B + aoLightValue + renderblocks.field_78633_N) / 4.0F;
				colorBL = (renderblocks.field_78708_z + renderblocks.field_78628_A + renderblocks.field_78631_L + aoLightValue) / 4.0F;
				colorBR = (renderblocks.field_78631_L + aoLightValue + renderblocks.field_78627_G + renderblocks.field_78634_H) / 4.0F;
				colorTR = (aoLightValue + renderblocks.field_78633_N + renderblocks.field_78634_H + renderblocks.field_78636_J) / 4.0F;
				renderblocks.field_78700_an = renderblocks.func_78602_a(renderblocks.field_78655_Y, renderblocks.field_78660_Z, renderblocks.field_78688_al, tempBrightness);
				renderblocks.field_78676_aq = renderblocks.func_78602_a(renderblocks.field_78688_al, renderblocks.field_78711_af, renderblocks.field_78707_ah, tempBrightness);
				renderblocks.field_78696_ap = renderblocks.func_78602_a(renderblocks.field_78692_aj, renderblocks.field_78709_ae, renderblocks.field_78711_af, tempBrightness);
				renderblocks.field_78694_ao = renderblocks.func_78602_a(renderblocks.field_78657_X, renderblocks.field_78655_Y, renderblocks.field_78692_aj, tempBrightness);
			}
			else
			{
				float avgA = (renderblocks.field_78628_A + renderblocks.field_78629_B + aoLightValue + renderblocks.field_78633_N) / 4.0F;
				float avgB = (renderblocks.field_78708_z + renderblocks.field_78628_A + renderblocks.field_78631_L + aoLightValue) / 4.0F;
				float avgC = (renderblocks.field_78631_L + aoLightValue + renderblocks.field_78627_G + renderblocks.field_78634_H) / 4.0F;
				float avgD = (aoLightValue + renderblocks.field_78633_N + renderblocks.field_78634_H + renderblocks.field_78636_J) / 4.0F;
				// colorTL and colorBL weight by the lower Y bound, colorBR and colorTR by the
				// upper, each paired with a Z bound. Example: with bounds 0..1, colorTL reduces to
				// avgA, the -Y/+Z average, as in the full-block branch.
				colorTL = (float) (avgA * (1.0D - renderblocks.field_83027_i) * renderblocks.field_83022_l + avgB * (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83022_l) + avgC * renderblocks.field_83027_i * (1.0D - renderblocks.field_83022_l) + avgD * renderblocks.field_83027_i * renderblocks.field_83022_l);
				colorBL = (float) (avgA * (1.0D - renderblocks.field_83027_i) * renderblocks.field_83025_k + avgB * (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83025_k) + avgC * renderblocks.field_83027_i * (1.0D - renderblocks.field_83025_k) + avgD * renderblocks.field_83027_i * renderblocks.field_83025_k);
				colorBR = (float) (avgA * (1.0D - renderblocks.field_83024_j) * renderblocks.field_83025_k + avgB * (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83025_k) + avgC * renderblocks.field_83024_j * (1.0D - renderblocks.field_83025_k) + avgD * renderblocks.field_83024_j * renderblocks.field_83025_k);
				colorTR = (float) (avgA * (1.0D - renderblocks.field_83024_j) * renderblocks.field_83022_l + avgB * (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83022_l) + avgC * renderblocks.field_83024_j * (1.0D - renderblocks.field_83022_l) + avgD * renderblocks.field_83024_j * renderblocks.field_83022_l);
				int brightA = renderblocks.func_78602_a(renderblocks.field_78655_Y, renderblocks.field_78660_Z, renderblocks.field_78688_al, tempBrightness);
				int brightB = renderblocks.func_78602_a(renderblocks.field_78688_al, renderblocks.field_78711_af, renderblocks.field_78707_ah, tempBrightness);
				int brightC = renderblocks.func_78602_a(renderblocks.field_78692_aj, renderblocks.field_78709_ae, renderblocks.field_78711_af, tempBrightness);
				int brightD = renderblocks.func_78602_a(renderblocks.field_78657_X, renderblocks.field_78655_Y, renderblocks.field_78692_aj, tempBrightness);
				// Here the letters do not match corners one to one: brightD is the -Y/-Z
				// combination like avgB, and brightB the +Y/+Z one like avgD. The A, D, C, B order
				// places each int value beside the weight of the average for its own corner.
				renderblocks.field_78700_an = renderblocks.func_96444_a(brightA, brightD, brightC, brightB, (1.0D - renderblocks.field_83027_i) * renderblocks.field_83022_l, (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83022_l), renderblocks.field_83027_i * (1.0D - renderblocks.field_83022_l), renderblocks.field_83027_i * renderblocks.field_83022_l);
				renderblocks.field_78694_ao = renderblocks.func_96444_a(brightA, brightD, brightC, brightB, (1.0D - renderblocks.field_83027_i) * renderblocks.field_83025_k, (1.0D - renderblocks.field_83027_i) * (1.0D - renderblocks.field_83025_k), renderblocks.field_83027_i * (1.0D - renderblocks.field_83025_k), renderblocks.field_83027_i * renderblocks.field_83025_k);
				renderblocks.field_78696_ap = renderblocks.func_96444_a(brightA, brightD, brightC, brightB, (1.0D - renderblocks.field_83024_j) * renderblocks.field_83025_k, (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83025_k), renderblocks.field_83024_j * (1.0D - renderblocks.field_83025_k), renderblocks.field_83024_j * renderblocks.field_83025_k);
				renderblocks.field_78676_aq = renderblocks.func_96444_a(brightA, brightD, brightC, brightB, (1.0D - renderblocks.field_83024_j) * renderblocks.field_83022_l, (1.0D - renderblocks.field_83024_j) * (1.0D - renderblocks.field_83022_l), renderblocks.field_83024_j * (1.0D - renderblocks.field_83022_l), renderblocks.field_83024_j * renderblocks.field_83022_l);
			}

			// 0.6, like side 4.
			if (tinted)
			{
				float shadeR = valR * 0.6F;
				renderblocks.field_78684_au = shadeR;
				renderblocks.field_78670_at = shadeR;
				renderblocks.field_78672_as = shadeR;
				renderblocks.field_78674_ar = shadeR;
				float shadeG = valG * 0.6F;
				renderblocks.field_78665_ay = shadeG;
				renderblocks.field_78678_ax = shadeG;
				renderblocks.field_78680_aw = shadeG;
				renderblocks.field_78682_av = shadeG;
				float shadeB = valB * 0.6F;
				renderblocks.field_78652_aC = shadeB;
				renderblocks.field_78651_aB = shadeB;
				renderblocks.field_78650_aA = shadeB;
				renderblocks.field_78663_az = shadeB;
			}
			else
			{
				renderblocks.field_78684_au = renderblocks.field_78670_at = renderblocks.field_78672_as = renderblocks.field_78674_ar = 0.6F;
				renderblocks.field_78665_ay = renderblocks.field_78678_ax = renderblocks.field_78680_aw = renderblocks.field_78682_av = 0.6F;
				renderblocks.field_78652_aC = renderblocks.field_78651_aB = renderblocks.field_78650_aA = renderblocks.field_78663_az = 0.6F;
			}

			renderblocks.field_78674_ar *= colorTL;
			renderblocks.field_78682_av *= colorTL;
			renderblocks.field_78663_az *= colorTL;
			renderblocks.field_78672_as *= colorBL;
			renderblocks.field_78680_aw *= colorBL;
			renderblocks.field_78650_aA *= colorBL;
			renderblocks.field_78670_at *= colorBR;
			renderblocks.field_78678_ax *= colorBR;
			renderblocks.field_78651_aB *= colorBR;
			renderblocks.field_78684_au *= colorTR;
			renderblocks.field_78665_ay *= colorTR;
			renderblocks.field_78652_aC *= colorTR;
			// flip[5] rides on field_78666_e for this draw only.
			renderblocks.field_78666_e = flip[5];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[5]), subIcon[5], 5);
			renderblocks.field_78666_e = false;
		}

		// Cleared so any later render call through this renderblocks takes the plain-vertex branch
		// until withAmbientOcclusion sets it again.
		renderblocks.field_78677_m = false;
		return true;
	}

	/**
	 * Draws the same selection of faces as withAmbientOcclusion but sets one int value and one
	 * color on the tessellator before each renderFace. This method does not touch field_78677_m,
	 * so render takes its plain branch while that flag is false and the vertices keep those
	 * settings. Every face gets the same valR, valG and valB with no per-axis factor, and the
	 * result is always true.
	 */
	private boolean withColorMultiplier(RenderBlocks renderblocks, Block block, int x, int y, int z, float valR, float valG, float valB, Icon[] iconIndex, boolean[] flip, int[] rotate, boolean[] skip, byte[] subIcon)
	{
		Tessellator tessellator = Tessellator.field_78398_a;
		// The block's own sample, used for any face inset from its cell boundary.
		int brightness = block.func_71874_e(renderblocks.field_78669_a, x, y, z);

		if (!skip[0] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x, y - 1, z, 0)))
		{
			// Example: with the lower Y bound at 0.25 the face is inside the cell and gets the
			// block's own value; at 0 it lies on the boundary and takes the value of the cell
			// below.
			tessellator.func_78380_c(renderblocks.field_83027_i > 0.0D ? brightness : block.func_71874_e(renderblocks.field_78669_a, x,  y - 1, z));
			tessellator.func_78386_a(valR, valG, valB);
			renderblocks.field_78675_l = rotate[0];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[0]), subIcon[0], 0);
			renderblocks.field_78675_l = 0;
		}

		if (!skip[1] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x, y + 1, z, 1)))
		{
			// Side 1 keeps the block's own value only while the upper Y bound is below 1; the
			// other sides follow the same rule with their own bound.
			tessellator.func_78380_c(renderblocks.field_83024_j < 1.0D ? brightness : block.func_71874_e(renderblocks.field_78669_a, x, y + 1, z));
			tessellator.func_78386_a(valR, valG, valB);
			renderblocks.field_78681_k = rotate[1];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[1]), subIcon[1], 1);
			renderblocks.field_78681_k = 0;
		}

		if (!skip[2] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x, y, z - 1, 2)))
		{
			tessellator.func_78380_c(renderblocks.field_83025_k > 0.0D ? brightness : block.func_71874_e(renderblocks.field_78669_a, x, y, z - 1));
			tessellator.func_78386_a(valR, valG, valB);
			renderblocks.field_78666_e = flip[2];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[2]), subIcon[2], 2);
			renderblocks.field_78666_e = false;
		}

		if (!skip[3] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x, y, z + 1, 3)))
		{
			tessellator.func_78380_c(renderblocks.field_83022_l < 1.0D ? brightness : block.func_71874_e(renderblocks.field_78669_a, x, y, z + 1));
			tessellator.func_78386_a(valR, valG, valB);
			renderblocks.field_78666_e = flip[3];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[3]), subIcon[3], 3);
			renderblocks.field_78666_e = false;
		}

		if (!skip[4] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x - 1, y, z, 4)))
		{
			tessellator.func_78380_c(renderblocks.field_83021_g > 0.0D ? brightness : block.func_71874_e(renderblocks.field_78669_a, x - 1, y, z));
			tessellator.func_78386_a(valR, valG, valB);
			renderblocks.field_78666_e = flip[4];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[4]), subIcon[4], 4);
			renderblocks.field_78666_e = false;
		}

		if (!skip[5] && (renderblocks.field_78661_f || block.func_71877_c(renderblocks.field_78669_a, x + 1, y, z, 5)))
		{
			tessellator.func_78380_c(renderblocks.field_83026_h < 1.0D ? brightness : block.func_71874_e(renderblocks.field_78669_a, x + 1, y, z));
			tessellator.func_78386_a(valR, valG, valB);
			renderblocks.field_78666_e = flip[5];
			renderFace(renderblocks, x, y, z, renderblocks.func_96446_b(iconIndex[5]), subIcon[5], 5);
			renderblocks.field_78666_e = false;
		}

		return true;
	}

	/**
	 * Maps the face's bounds to world corners and texture positions, then dispatches by side. pX,
	 * pY and pZ hold the bounds in block units for the texture lookup; rX, rY and rZ hold x, y, z
	 * plus those bounds. rX, rY and rZ are built before the quadrant step, so a subIcon changes
	 * only which part of the icon is shown, never the size of the drawn face.
	 */
	private void renderFace(RenderBlocks renderblocks, double x, double y, double z, Icon icon, byte subIcon, int side)
	{
		double[] pX = new double[] { renderblocks.field_83021_g, renderblocks.field_83026_h };
		double[] pY = new double[] { renderblocks.field_83027_i, renderblocks.field_83024_j };
		double[] pZ = new double[] { renderblocks.field_83025_k, renderblocks.field_83022_l };
		double[] rX = new double[] { x + pX[0], x + pX[1] };
		double[] rY = new double[] { y + pY[0], y + pY[1] };
		double[] rZ = new double[] { z + pZ[0], z + pZ[1] };

		switch(side)
		{
			case 0: case 1: // BB TT
			// subIcon 1 to 4 picks one quadrant of the texture; any other value, including 0 and
			// negative bytes, keeps the whole area. Even values keep the upper half of the first
			// axis and odd values the lower half; values above 2 keep the upper half of the second
			// axis. Example: bounds 0..1 with subIcon 3 give pX 0..0.5 and pZ 0.5..1, so at
			// rotation 0 the icon region 0..8 by 8..16 is stretched over the whole face.
			if (subIcon > 0 && subIcon < 5)
			{
				double difX = (pX[1] - pX[0]) / 2.0D;
				double difZ = (pZ[1] - pZ[0]) / 2.0D;

				if (subIcon % 2 == 0) pX[0] += difX;
				else pX[1] -= difX;

				if (subIcon > 2) pZ[0] += difZ;
				else pZ[1] -= difZ;
			}

			// rY[side] picks the lower Y for side 0 and the upper Y for side 1; the rotation is
			// read from the field the caller parked it in, and side 1 has its corner order
			// reversed.
			renderBT(renderblocks, icon, pX, pZ, rX, rY[side], rZ, (side == 0) ? renderblocks.field_78675_l : renderblocks.field_78681_k, (side == 1));
			break;

			case 2: case 3: // WW EE
			if (subIcon > 0 && subIcon < 5)
			{
				double difX = (pX[1] - pX[0]) / 2.0D;
				double difY = (pY[1] - pY[0]) / 2.0D;

				if (subIcon % 2 == 0) pX[0] += difX;
				else pX[1] -= difX;

				if (subIcon > 2) pY[0] += difY;
				else pY[1] -= difY;
			}

			// rZ[side - 2] picks the lower Z for side 2 and the upper Z for side 3; side 3 is
			// reversed.
			renderEW(renderblocks, icon, pX, pY, rX, rY, rZ[side - 2], renderblocks.field_78666_e, (side == 3));
			break;

			case 4: case 5: // NN SS
			if (subIcon > 0 && subIcon < 5)
			{
				double difY = (pY[1] - pY[0]) / 2.0D;
				double difZ = (pZ[1] - pZ[0]) / 2.0D;

				if (subIcon % 2 == 0) pY[0] += difY;
				else pY[1] -= difY;

				if (subIcon > 2) pZ[0] += difZ;
				else pZ[1] -= difZ;
			}

			// Side 4 sits at the lower X and side 5 at the upper X; as with sides 1 and 3, the
			// positive side is reversed.
			if (side == 4) renderNS(renderblocks, icon, pY, pZ, rX[0], rY, rZ, renderblocks.field_78666_e, false);
			else renderNS(renderblocks, icon, pY, pZ, rX[1], rY, rZ, renderblocks.field_78666_e, true);
			break;
		}
	}

	/**
	 * Builds the four corners of a face in the XZ plane at height rY, always in the order (x0,
	 * z1), (x0, z0), (x1, z0), (x1, z1). Texture positions come from the bounds scaled to 0..16
	 * for func_94214_a and func_94207_b. rotate decides how X and Z map onto the two texture axes:
	 * 1, 2 and 3 each swap or mirror them, and any other value, including 0, uses the default
	 * mapping.
	 */
	private void renderBT(RenderBlocks renderblocks, Icon icon, double[] pX, double[] pZ, double[] rX, double rY, double[] rZ, int rotate, boolean invertCords)
	{
		double[][] cords = new double[4][];
		double[] pt = new double[4];

		switch (rotate)
		{
			case 1:
			// Rotation 1: the first texture axis follows Z mirrored (16 minus z × 16) and the
			// second follows X. With bounds 0..1, corner (x0, z1) gets 0 and 0 and corner (x1, z0)
			// gets 16 and 16.
			pt[0] = icon.func_94214_a(16.0D - pZ[1] * 16.0D);
			pt[1] = icon.func_94207_b(pX[0] * 16.0D);
			pt[2] = icon.func_94214_a(16.0D - pZ[0] * 16.0D);
			pt[3] = icon.func_94207_b(pX[1] * 16.0D);
			cords[0] = buildCords(rX[0], rY, rZ[1], pt[0], pt[1]);
			cords[1] = buildCords(rX[0], rY, rZ[0], pt[2], pt[1]);
			cords[2] = buildCords(rX[1], rY, rZ[0], pt[2], pt[3]);
			cords[3] = buildCords(rX[1], rY, rZ[1], pt[0], pt[3]);
			render(renderblocks, cords, invertCords);
			return;

			case 2:
			// Rotation 2: the first axis follows Z and the second follows X mirrored. With bounds
			// 0..1, corner (x0, z1) takes pt[2] and pt[3], which are 16 and 16.
			pt[0] = icon.func_94214_a(pZ[0] * 16.0D);
			pt[1] = icon.func_94207_b(16.0D - pX[1] * 16.0D);
			pt[2] = icon.func_94214_a(pZ[1] * 16.0D);
			pt[3] = icon.func_94207_b(16.0D - pX[0] * 16.0D);
			cords[0] = buildCords(rX[0], rY, rZ[1], pt[2], pt[3]);
			cords[1] = buildCords(rX[0], rY, rZ[0], pt[0], pt[3]);
			cords[2] = buildCords(rX[1], rY, rZ[0], pt[0], pt[1]);
			cords[3] = buildCords(rX[1], rY, rZ[1], pt[2], pt[1]);
			render(renderblocks, cords, invertCords);
			return;

			case 3:
			// Rotation 3: both axes are mirrored, the first from X and the second from Z. Unlike
			// rotations 1 and 2, pt[0] and pt[1] are both first-axis values, paired with pt[2] and
			// pt[3] as in the default; with bounds 0..1, corner (x0, z1) gets 16 and 0.
			pt[0] = icon.func_94214_a(16.0D - pX[0] * 16.0D);
			pt[1] = icon.func_94214_a(16.0D - pX[1] * 16.0D);
			pt[2] = icon.func_94207_b(16.0D - pZ[0] * 16.0D);
			pt[3] = icon.func_94207_b(16.0D - pZ[1] * 16.0D);
			cords[0] = buildCords(rX[0], rY, rZ[1], pt[0], pt[3]);
			cords[1] = buildCords(rX[0], rY, rZ[0], pt[0], pt[2]);
			cords[2] = buildCords(rX[1], rY, rZ[0], pt[1], pt[2]);
			cords[3] = buildCords(rX[1], rY, rZ[1], pt[1], pt[3]);
			render(renderblocks, cords, invertCords);
			return;

			default:
			// Default: the first axis follows X and the second follows Z directly; with bounds
			// 0..1, corner (x0, z0) gets 0 and 0 and corner (x1, z1) gets 16 and 16.
			pt[0] = icon.func_94214_a(pX[0] * 16.0D);
			pt[1] = icon.func_94214_a(pX[1] * 16.0D);
			pt[2] = icon.func_94207_b(pZ[0] * 16.0D);
			pt[3] = icon.func_94207_b(pZ[1] * 16.0D);
			cords[0] = buildCords(rX[0], rY, rZ[1], pt[0], pt[3]);
			cords[1] = buildCords(rX[0], rY, rZ[0], pt[0], pt[2]);
			cords[2] = buildCords(rX[1], rY, rZ[0], pt[1], pt[2]);
			cords[3] = buildCords(rX[1], rY, rZ[1], pt[1], pt[3]);
			render(renderblocks, cords, invertCords);
			return;
		}
	}

	/**
	 * Builds a face in the XY plane at rZ with corners in the order (x0, y1), (x1, y1), (x1, y0),
	 * (x0, y0). The second texture axis is 16 minus the Y bound × 16, so the upper edge gets the
	 * smaller value: with bounds 0..1, y1 maps to 0 and y0 to 16.
	 */
	private void renderEW(RenderBlocks renderblocks, Icon icon, double[] pX, double[] pY, double[] rX, double[] rY, double rZ, boolean flip, boolean invertCords)
	{
		double[][] cords = new double[4][];
		double[] pt = new double[4];

		pt[0] = icon.func_94214_a(pX[0] * 16.0D);
		pt[1] = icon.func_94214_a(pX[1] * 16.0D);
		pt[2] = icon.func_94207_b(16.0D - pY[1] * 16.0D);
		pt[3] = icon.func_94207_b(16.0D - pY[0] * 16.0D);

		// Unflipped, the corner at x0 takes the first-axis value of the upper X bound, so the
		// texture runs against world X; flip swaps pt[0] and pt[1] so it runs with X.
		if (!flip)
		{
			cords[0] = buildCords(rX[0], rY[1], rZ, pt[1], pt[2]);
			cords[1] = buildCords(rX[1], rY[1], rZ, pt[0], pt[2]);
			cords[2] = buildCords(rX[1], rY[0], rZ, pt[0], pt[3]);
			cords[3] = buildCords(rX[0], rY[0], rZ, pt[1], pt[3]);
			render(renderblocks, cords, invertCords);
		}
		else
		{
			cords[0] = buildCords(rX[0], rY[1], rZ, pt[0], pt[2]);
			cords[1] = buildCords(rX[1], rY[1], rZ, pt[1], pt[2]);
			cords[2] = buildCords(rX[1], rY[0], rZ, pt[1], pt[3]);
			cords[3] = buildCords(rX[0], rY[0], rZ, pt[0], pt[3]);
			render(renderblocks, cords, invertCords);
		}
	}

	/**
	 * Same layout for a face in the YZ plane at rX, with Z on the first texture axis; the corners
	 * go (z1, y1), (z0, y1), (z0, y0), (z1, y0), and the second axis is again mirrored from Y.
	 */
	private void renderNS(RenderBlocks renderblocks, Icon icon, double[] pY, double[] pZ, double rX, double[] rY, double[] rZ, boolean flip, boolean invertCords)
	{
		double[][] cords = new double[4][];
		double[] pt = new double[4];

		pt[0] = icon.func_94214_a(pZ[0] * 16.0D);
		pt[1] = icon.func_94214_a(pZ[1] * 16.0D);
		pt[2] = icon.func_94207_b(16.0D - pY[1] * 16.0D);
		pt[3] = icon.func_94207_b(16.0D - pY[0] * 16.0D);

		// Unflipped, z1 takes the first-axis value of the upper Z bound so the texture follows Z;
		// flip reverses that.
		if (!flip)
		{
			cords[0] = buildCords(rX, rY[1], rZ[1], pt[1], pt[2]);
			cords[1] = buildCords(rX, rY[1], rZ[0], pt[0], pt[2]);
			cords[2] = buildCords(rX, rY[0], rZ[0], pt[0], pt[3]);
			cords[3] = buildCords(rX, rY[0], rZ[1], pt[1], pt[3]);
			render(renderblocks, cords, invertCords);
		}
		else
		{
			cords[0] = buildCords(rX, rY[1], rZ[1], pt[0], pt[2]);
			cords[1] = buildCords(rX, rY[1], rZ[0], pt[1], pt[2]);
			cords[2] = buildCords(rX, rY[0], rZ[0], pt[1], pt[3]);
			cords[3] = buildCords(rX, rY[0], rZ[1], pt[0], pt[3]);
			render(renderblocks, cords, invertCords);
		}
	}

	/**
	 * Packs a corner as x, y, z and then its two texture values, the order render passes them on.
	 */
	private double[] buildCords(double x, double y, double z, double u, double v)
	{
		return new double[] {x, y, z, u, v};
	}

	/**
	 * Reverses the corner order in place, so 0, 1, 2, 3 becomes 3, 2, 1, 0, and returns the same
	 * array.
	 */
	private double[][] invertCords(double[][] cords)
	{
		double[] tempcords = cords[0];
		cords[0] = cords[3];
		cords[3] = tempcords;
		tempcords = cords[1];
		cords[1] = cords[2];
		cords[2] = tempcords;
		return cords;
	}

	/**
	 * Sends the four corners to the tessellator, reversed first when invertCords is true. Colors
	 * and int values stay bound to slot numbers, not to corners, so after a reversal slot 0's
	 * color goes with the corner that was built last.
	 */
	private void render(RenderBlocks renderblocks, double[][] cords, boolean invertCords)
	{
		// The reversal changes the array it is given, which each face builds fresh, so no other
		// caller sees the change.
		if (invertCords) cords = invertCords(cords);
		Tessellator tessellator = Tessellator.field_78398_a;

		// With field_78677_m set, each corner is preceded by its slot's color fields and int
		// value; otherwise only positions and texture values are sent, and whatever the caller
		// last set on the tessellator is left in place.
		if (renderblocks.field_78677_m)
		{
			tessellator.func_78386_a(renderblocks.field_78674_ar, renderblocks.field_78682_av, renderblocks.field_78663_az);
			tessellator.func_78380_c(renderblocks.field_78700_an);
			tessellator.func_78374_a(cords[0][0], cords[0][1], cords[0][2], cords[0][3], cords[0][4]);
			tessellator.func_78386_a(renderblocks.field_78672_as, renderblocks.field_78680_aw, renderblocks.field_78650_aA);
			tessellator.func_78380_c(renderblocks.field_78694_ao);
			tessellator.func_78374_a(cords[1][0], cords[1][1], cords[1][2], cords[1][3], cords[1][4]);
			tessellator.func_78386_a(renderblocks.field_78670_at, renderblocks.field_78678_ax, renderblocks.field_78651_aB);
			tessellator.func_78380_c(renderblocks.field_78696_ap);
			tessellator.func_78374_a(cords[2][0], cords[2][1], cords[2][2], cords[2][3], cords[2][4]);
			tessellator.func_78386_a(renderblocks.field_78684_au, renderblocks.field_78665_ay, renderblocks.field_78652_aC);
			tessellator.func_78380_c(renderblocks.field_78676_aq);
			tessellator.func_78374_a(cords[3][0], cords[3][1], cords[3][2], cords[3][3], cords[3][4]);
		}
		else
		{
			tessellator.func_78374_a(cords[0][0], cords[0][1], cords[0][2], cords[0][3], cords[0][4]);
			tessellator.func_78374_a(cords[1][0], cords[1][1], cords[1][2], cords[1][3], cords[1][4]);
			tessellator.func_78374_a(cords[2][0], cords[2][1], cords[2][2], cords[2][3], cords[2][4]);
			tessellator.func_78374_a(cords[3][0], cords[3][1], cords[3][2], cords[3][3], cords[3][4]);
		}
	}

	/**
	 * Draws all six faces with the icons the block returns for this metadata, using side 0's own
	 * icon for side 0.
	 */
	public static void drawFaces(Block block, int metadata, RenderBlocks renderBlocks)
	{
		drawFaces(block, metadata, renderBlocks, 0);
	}

	/**
	 * bottom chooses which side number's icon goes on side 0; the other five always use their own.
	 * Example: bottom 1 puts the side-1 icon on both side 0 and side 1.
	 */
	public static void drawFaces(Block block, int metadata, RenderBlocks renderBlocks, int bottom)
	{
		Icon[] icons = new Icon[6];
		icons[0] = block.func_71858_a(bottom, metadata);

		for (byte face = 1; face < 6; face++)
		{
			icons[face] = block.func_71858_a(face, metadata);
		}

		drawFaces(block, icons, renderBlocks);
	}

	/**
	 * Puts one icon on all six faces.
	 */
	public static void drawFaces(Block block, Icon icon, RenderBlocks renderBlocks)
	{
		Icon[] icons = new Icon[6];

		for (byte face = 0; face < 6; face++)
		{
			icons[face] = icon;
		}

		drawFaces(block, icons, renderBlocks);
	}

	/**
	 * Shifts the GL origin by -0.5 on each axis so a block drawn at 0..1 ends up centred on the
	 * caller's origin; the closing +0.5 shift undoes it. Each face is drawn between its own
	 * func_78382_b and func_78381_a calls, with func_78375_b given the unit vector pointing out of
	 * that face. icons must have at least six entries.
	 */
	public static void drawFaces(Block block, Icon[] icons, RenderBlocks renderBlocks)
	{
		Tessellator tessellator = Tessellator.field_78398_a;
		GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, -1.0F, 0.0F);
		// The RenderBlocks per-side methods run in side order 0 to 5, each with the icon at the
		// same index.
		renderBlocks.func_78613_a(block, 0.0D, 0.0D, 0.0D, icons[0]);
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 1.0F, 0.0F);
		renderBlocks.func_78617_b(block, 0.0D, 0.0D, 0.0D, icons[1]);
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 0.0F, -1.0F);
		renderBlocks.func_78605_f(block, 0.0D, 0.0D, 0.0D, icons[2]);
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 0.0F, 1.0F);
		renderBlocks.func_78573_e(block, 0.0D, 0.0D, 0.0D, icons[3]);
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78375_b(-1.0F, 0.0F, 0.0F);
		renderBlocks.func_78611_c(block, 0.0D, 0.0D, 0.0D, icons[4]);
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78375_b(1.0F, 0.0F, 0.0F);
		renderBlocks.func_78622_d(block, 0.0D, 0.0D, 0.0D, icons[5]);
		tessellator.func_78381_a();
		GL11.glTranslatef(0.5F, 0.5F, 0.5F);
	}
}
