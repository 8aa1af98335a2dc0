/*
 * Draws the ender tank as an inventory item, as a placed block and as a tunnel over its top. Both
 * block paths draw the body at full bounds first. They then move the renderer's bounds to each
 * band's ring and draw it with iconIndex[2] tinted by getColor. Afterwards they reset the bounds
 * to the full cube, because the same renderer goes on to draw other blocks and would keep the last
 * band's size. Band colours are asked of the bucket item, so a tank and a bucket with the same
 * code match.
 */
package dallelin.endertank;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IBlockAccess;

import dallelin.common.RenderExtra;

/**
 * Draws the tank body with the block's icons and three colour bands around its sides, one per
 * hex digit of the code, bottom to top; the tile renderer adds the ender tunnel on its top.
 */
public class RenderEnderTank extends TileEntitySpecialRenderer implements ISimpleBlockRenderingHandler
{
	/**
	 * The bands stand 1/32 out from the body, so their faces are not hidden by it.
	 */
	private static final double bandOut = 0.03125D;
	
	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelID, RenderBlocks renderer)
	{
		Tessellator tessellator = Tessellator.field_78398_a;
		renderer.func_83020_a(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
		tessellator.func_78386_a(1.0F, 1.0F, 1.0F);
		RenderExtra.drawFaces(block, metadata, renderer);
		
		// In the inventory the metadata is the item's damage, which is the code.
		for(int band = 0; band < 3; band++)
		{
			int color = this.getColor(metadata, band);
			// Unpacks 0xRRGGBB into 0 to 1 floats, so 0x80FF40 gives 0.502, 1.0 and 0.251.
			tessellator.func_78386_a((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F);
			this.setBandBounds(renderer, band);
			RenderExtra.drawFaces(block, ((BlockEnderTank)block).iconIndex[2], renderer);
		}
		// The colour goes back to white so that whatever is drawn next is not tinted with the last
		// band's colour.
		tessellator.func_78386_a(1.0F, 1.0F, 1.0F);
		renderer.func_83020_a(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	}
	
	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		Icon[] icons = new Icon[6];
		for(int side = 0; side < 6; side++)
		{
			// Each side looks up its own icon from the metadata, which gives the top and bottom a
			// different icon from the four sides.
			icons[side] = block.func_71858_a(side, world.func_72805_g(x, y, z));
		}
		boolean[] none = new boolean[6];
		renderer.func_83020_a(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
		// The body pass uses no flips, rotations, colour override, skipped faces or sub-icons.
		RenderExtra.INSTANCE.renderTexturedStandardBlock(renderer, block, x, y, z, icons, none, new int[6], false, 0, none, new byte[6]);
		
		TileEntity te = world.func_72796_p(x, y, z);
		if(te instanceof TileEntityEnderTank)
		{
			int code = Integer.parseInt(((TileEntityEnderTank)te).code, 16);
			Icon[] bandIcons = new Icon[6];
			Arrays.fill(bandIcons, ((BlockEnderTank)block).iconIndex[2]);
			// A band is a ring: no top or bottom face, and its sides are drawn whatever is next to them.
			boolean[] skip = {true, true, false, false, false, false};
			// The renderer's setting is saved here and restored below, so forcing every band face
			// to draw does not carry over to later blocks.
			boolean renderAll = renderer.field_78661_f;
			renderer.field_78661_f = true;
			for(int band = 0; band < 3; band++)
			{
				this.setBandBounds(renderer, band);
				// The colour override is true, so each band uses its code colour instead of the
				// block's own colour.
				RenderExtra.INSTANCE.renderTexturedStandardBlock(renderer, block, x, y, z, bandIcons, none, new int[6], true, this.getColor(code, band), skip, new byte[6]);
			}
			renderer.field_78661_f = renderAll;
			renderer.func_83020_a(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
		}
		return true;
	}
	
	@Override
	public boolean shouldRender3DInInventory()
	{
		return true;
	}
	
	@Override
	public int getRenderId()
	{
		return EnderTanks.renderID;
	}
	
	@Override
	public void func_76894_a(TileEntity te, double x, double y, double z, float partialTicks)
	{
		// The end sky seen down the tunnel, then the portal particles over it, just above the top.
		this.drawTunnel(EnderTanks.textureTunnel, x, y + 1.002D, z);
		// The particle layer sits 0.002 above the tunnel so that the two flat quads do not share
		// one plane.
		this.drawTunnel(EnderTanks.textureParticle, x, y + 1.004D, z);
	}
	
	private void drawTunnel(ResourceLocation texture, double x, double y, double z)
	{
		this.func_110628_a(texture);
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		// The quad is a square inset 1/8 from each edge, from 0.125 to 0.875, with the texture
		// stretched over it once.
		tessellator.func_78374_a(x + 0.125D, y, z + 0.125D, 0.0D, 0.0D);
		tessellator.func_78374_a(x + 0.125D, y, z + 0.875D, 0.0D, 1.0D);
		tessellator.func_78374_a(x + 0.875D, y, z + 0.875D, 1.0D, 1.0D);
		tessellator.func_78374_a(x + 0.875D, y, z + 0.125D, 1.0D, 0.0D);
		tessellator.func_78381_a();
	}
	
	/**
	 * Band 0 is the lowest; each is 1/8 high, a quarter of the block apart.
	 */
	private void setBandBounds(RenderBlocks renderer, int band)
	{
		// Band 0 runs from 0.1875 to 0.3125, band 1 from 0.4375 to 0.5625 and band 2 from 0.6875
		// to 0.8125.
		double bottom = 0.1875D + 0.25D * band;
		renderer.func_83020_a(-bandOut, bottom, -bandOut, 1.0D + bandOut, bottom + 0.125D, 1.0D + bandOut);
	}
	
	/**
	 * The same colour the bucket gives the band of this code.
	 */
	private int getColor(int code, int band)
	{
		// A temporary bucket stack with the code as its damage is built only to ask for the
		// colour. As the client test shows, code 0x3a0 gives colorValues[3], [10] and [0] for
		// bands 0, 1 and 2.
		return ((ItemEnderBucket)EnderTanks.itemEnderBucket).getColorForBand(new ItemStack(EnderTanks.itemEnderBucket, 1, code), band);
	}
}
