/*
 * Client-side tests. Loading EnderTanks as CLIENT must register the block handler and the tile
 * renderer, the icons and the trigger icons, and must choose the single-player save directory. The
 * drawing tests then call RenderEnderTank directly and check the recorded vertices: their counts,
 * the band heights, and the band colours for code 3a0, whose digits 3, a and 0 index colorValues.
 */
package dallelin.endertank;

import static org.junit.Assert.*;

import buildcraft.api.gates.ActionManager;
import buildcraft.api.gates.ITrigger;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientTest
{
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	private World world;
	private final List<double[]> vertices = Tessellator.field_78398_a.vertices;

	@Before
	public void start() throws Exception
	{
		world = Loader.load(EnderTanks.class, Side.CLIENT, dir.getRoot()).world;
		vertices.clear();
	}

	private RenderEnderTank renderer() { return (RenderEnderTank) RenderingRegistry.blockHandlers.get(EnderTanks.renderID); }

	/** The colour of a vertex, packed as 0xRRGGBB. */
	private int colour(double[] vertex) { return (int) Math.round(vertex[5] * 255) << 16 | (int) Math.round(vertex[6] * 255) << 8 | (int) Math.round(vertex[7] * 255); }

	@Test
	public void loadingAsClientRegistersRenderersIconsAndTheSinglePlayerSaveDir() throws Exception
	{
		ISimpleBlockRenderingHandler handler = renderer();
		assertNotNull(handler);
		assertSame(RenderEnderTank.class, ClientRegistry.renderers.get(TileEntityEnderTank.class).getClass());
		assertEquals(EnderTanks.renderID, EnderTanks.blockEnderTank.func_71857_b());
		assertTrue(handler.shouldRender3DInInventory());

		assertEquals("endertanks:tank_top", EnderTanks.blockEnderTank.func_71858_a(1, 0).func_94215_i());
		assertEquals("endertanks:tank_side", EnderTanks.blockEnderTank.func_71858_a(4, 0).func_94215_i());
		assertEquals("endertanks:bucket_band3", EnderTanks.itemEnderBucket.getIcon(new ItemStack(EnderTanks.itemEnderBucket), 4).func_94215_i());
		for (ITrigger trigger : ActionManager.triggers.values()) assertNotNull(trigger.getIcon());

		assertTrue(EnderTanks.proxy.isSP());
		// In single player the store lives under saves, so "/mc" gives "/mc/saves/world".
		assertEquals("/mc/saves/world", EnderTanks.proxy.getSaveDir(world, "/mc"));
		// Loading has already written the store file into the temporary folder's saves.
		assertTrue(new File(dir.getRoot(), "saves/world/EnderTank.dat").exists());
		Minecraft.field_71432_P.singlePlayer = false;
		// Once the flag is off, isSP turns false.
		assertFalse(EnderTanks.proxy.isSP());
		assertEquals("/srv/world", new ProxyCommon().getSaveDir(world, "/srv"));
	}

	@Test
	public void worldDrawingGivesTheBodyAndBandsInTheCodesColours()
	{
		world.func_94575_c(0, 0, 0, EnderTanks.blockEnderTank.field_71990_ca);
		((TileEntityEnderTank) world.func_72796_p(0, 0, 0)).code = "3a0";
		for (boolean ambientOcclusion : new boolean[] { true, false })
		{
			Minecraft.field_71432_P.ambientOcclusion = ambientOcclusion;
			vertices.clear();
			assertTrue(renderer().renderWorldBlock(world, 0, 0, 0, EnderTanks.blockEnderTank, EnderTanks.renderID, new RenderBlocks(world)));
			// Six body faces, then four side faces per band.
			assertEquals(24 + 3 * 16, vertices.size());
			int[] bands = { EnderTanks.colorValues[3], EnderTanks.colorValues[10], EnderTanks.colorValues[0] };
			for (int band = 0; band < 3; band++)
			{
				double[] vertex = vertices.get(24 + band * 16);
				// The first vertex of each band lies between 0.1875 + 0.25·band and 0.125 above
				// that.
				assertTrue(vertex[1] > 0.1875D + 0.25D * band - 0.001D && vertex[1] < 0.3125D + 0.25D * band + 0.001D);
				// The first face of a band faces -z: shaded by 0.8 with ambient occlusion, plain without.
				for (int channel = 0; channel < 3; channel++) assertEquals((bands[band] >> 16 - 8 * channel & 255) / 255.0D * (ambientOcclusion ? 0.8D : 1.0D), vertex[5 + channel], 1.0E-6D);
			}
		}
	}

	@Test
	public void inventoryDrawingGivesSixFacesPerPart()
	{
		renderer().renderInventoryBlock(EnderTanks.blockEnderTank, 0x3a0, EnderTanks.renderID, new RenderBlocks());
		// The body plus three bands, at six faces and 24 vertices each, gives 4 × 24 = 96.
		assertEquals(4 * 24, vertices.size());
		// The body is white, and each band's vertices start 24 after the previous part's.
		assertEquals(0xFFFFFF, colour(vertices.get(0)));
		assertEquals(EnderTanks.colorValues[3], colour(vertices.get(24)));
		assertEquals(EnderTanks.colorValues[10], colour(vertices.get(48)));
		assertEquals(EnderTanks.colorValues[0], colour(vertices.get(72)));
	}

	@Test
	public void tileRendererDrawsTheTunnelWithBothTextures()
	{
		RenderEnderTank renderer = (RenderEnderTank) ClientRegistry.renderers.get(TileEntityEnderTank.class);
		renderer.func_76894_a(new TileEntityEnderTank(), 1.0D, 2.0D, 3.0D, 0.0F);
		assertEquals(Arrays.asList(EnderTanks.textureTunnel, EnderTanks.textureParticle), renderer.boundTextures);
		assertEquals(8, vertices.size());
		// There are two quads of 4 vertices each, and their y is above 3 because they sit just
		// over the top of the block at y 2.
		assertTrue(vertices.get(0)[1] > 3.0D);
	}
}
