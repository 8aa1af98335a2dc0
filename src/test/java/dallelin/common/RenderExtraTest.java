/*
 * Tests RenderExtra's face drawing and Localization against a Tessellator stub that records each
 * vertex as x, y, z, u, v, red, green, blue and brightness. The tests pass per-side arrays for
 * flip, rotate, skip and subIcon to renderTexturedStandardBlock, and put back any entry they
 * change. The draw helper leaves one face unskipped and returns its vertex at a chosen corner, so
 * each assertion checks the texture or colour of one known corner. Most tests loop over the
 * Minecraft ambient-occlusion flag to cover both lighting paths.
 */
package dallelin.common;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import cpw.mods.fml.common.registry.LanguageRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RenderExtraTest
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The vertex list is shared and static, so it is cleared before each drawing.
	 */
	private final List<double[]> vertices = Tessellator.field_78398_a.vertices;
	private final World world = new World("world", 0, false);
	private final RenderBlocks renderBlocks = new RenderBlocks(world);
	private final Icon[] icons = new Icon[6];
	/**
	 * Every side of this block takes its icon from icons, so the faces can be told apart by their
	 * texture.
	 */
	private final Block block = new Block(3000, Material.field_76243_f)
	{
		@Override public Icon func_71858_a(int side, int meta) { return icons[side]; }
	};

	private boolean[] flip = new boolean[6], skip = new boolean[6];
	private int[] rotate = new int[6];
	private byte[] subIcon = new byte[6];

	@Before
	public void start()
	{
		TextureMap blocks = new TextureMap("blocks");
		String[] names = { "tank_top", "tank_side", "tank_band", "tank_top", "tank_side", "tank_band" };
		for (int side = 0; side < 6; side++) icons[side] = blocks.func_94245_a("endertanks:" + names[side]);
		world.func_94575_c(0, 0, 0, block.field_71990_ca);
		// Anaglyph is off by default; the colour test turns it on and back off.
		EntityRenderer.field_78517_a = false;
	}

	/** Draws the block with only the given face, and returns its vertex at x, y, z. */
	private double[] draw(boolean ambientOcclusion, int face, double x, double y, double z, boolean colorOverride, int color)
	{
		Minecraft.field_71432_P.ambientOcclusion = ambientOcclusion;
		for (int side = 0; side < 6; side++) skip[side] = side != face;
		vertices.clear();
		// Exactly one quad of 4 vertices is expected, since every other side is skipped.
		assertTrue(RenderExtra.INSTANCE.renderTexturedStandardBlock(renderBlocks, block, 0, 0, 0, icons, flip, rotate, colorOverride, color, skip, subIcon));
		assertEquals(4, vertices.size());
		for (double[] vertex : vertices) if (vertex[0] == x && vertex[1] == y && vertex[2] == z) return vertex;
		throw new AssertionError("no vertex at " + x + "," + y + "," + z);
	}

	private void assertUV(Icon icon, double u, double v, double[] vertex)
	{
		// The expected value is the icon's own interpolation of u and v, given in 0 to 16 pixel
		// units, within 1.0E-9.
		assertEquals(icon.func_94214_a(u), vertex[3], 1.0E-9D);
		assertEquals(icon.func_94207_b(v), vertex[4], 1.0E-9D);
	}

	@Test
	public void skipLeavesOutFacesOnBothPaths()
	{
		for (boolean ambientOcclusion : new boolean[] { true, false })
		{
			Minecraft.field_71432_P.ambientOcclusion = ambientOcclusion;
			vertices.clear();
			skip[0] = true;
			RenderExtra.INSTANCE.renderTexturedStandardBlock(renderBlocks, block, 0, 0, 0, icons, flip, rotate, false, 0, skip, subIcon);
			// Five faces remain, at 4 vertices each, which makes 20.
			assertEquals(20, vertices.size());
			// The top face comes first.
			for (int i = 0; i < 4; i++) assertEquals(1.0D, vertices.get(i)[1], 0.0D);
		}
	}

	@Test
	public void rotateTurnsTheTextureOfTopAndBottom()
	{
		// These are the expected u and v at corner x 0, z 1 of the top or bottom face for turns 0
		// to 3. For example, turn 1 puts u 0, v 0 at that corner.
		double[][] uv = { { 0, 16 }, { 0, 0 }, { 16, 16 }, { 16, 0 } };
		for (boolean ambientOcclusion : new boolean[] { true, false })
		{
			for (int face = 0; face < 2; face++)
			{
				for (int turn = 0; turn < 4; turn++)
				{
					rotate[face] = turn;
					assertUV(icons[face], uv[turn][0], uv[turn][1], draw(ambientOcclusion, face, 0, face, 1, false, 0));
				}
				rotate[face] = 0;
			}
		}
	}

	@Test
	public void flipMirrorsTheSides()
	{
		// This is a top corner of each side face. Unflipped, its u is 16, and flipped it is 0. The
		// entries for faces 0 and 1 are never used.
		double[][] corner = { {}, {}, { 0, 1, 0 }, { 0, 1, 1 }, { 0, 1, 1 }, { 1, 1, 1 } };
		for (boolean ambientOcclusion : new boolean[] { true, false })
		{
			for (int face = 2; face < 6; face++)
			{
				assertUV(icons[face], 16, 0, draw(ambientOcclusion, face, corner[face][0], corner[face][1], corner[face][2], false, 0));
				flip[face] = true;
				assertUV(icons[face], 0, 0, draw(ambientOcclusion, face, corner[face][0], corner[face][1], corner[face][2], false, 0));
				flip[face] = false;
			}
		}
	}

	@Test
	public void subIconStretchesAQuarterOverTheWholeFace()
	{
		// The vertex at x 0, z 1 of the top face, for subIcon 0 to 5.
		double[][] uv = { { 0, 16 }, { 0, 8 }, { 8, 8 }, { 0, 16 }, { 8, 16 }, { 0, 16 } };
		for (boolean ambientOcclusion : new boolean[] { true, false })
		{
			for (byte quarter = 0; quarter < 6; quarter++)
			{
				subIcon[1] = quarter;
				assertUV(icons[1], uv[quarter][0], uv[quarter][1], draw(ambientOcclusion, 1, 0, 1, 1, false, 0));
				// The quad itself still spans the whole face: opposite corners at x 0 and 1.
				assertEquals(0.0D, vertices.get(0)[0] * vertices.get(2)[0], 0.0D);
				assertEquals(1.0D, vertices.get(0)[0] + vertices.get(2)[0], 0.0D);
			}
		}
	}

	@Test
	public void colourOverrideAndTheAnaglyphMix()
	{
		for (boolean ambientOcclusion : new boolean[] { true, false })
		{
			// 0x80FF40 gives 128/255, 255/255 and 64/255, about 0.502, 1.0 and 0.251, and the top
			// face keeps it unshaded on both paths.
			double[] vertex = draw(ambientOcclusion, 1, 0, 1, 1, true, 0x80FF40);
			assertArrayEquals(new double[] { 0.502D, 1.0D, 0.251D }, new double[] { vertex[5], vertex[6], vertex[7] }, 0.001D);
			// Without the override the block's own colour, white, is used.
			vertex = draw(ambientOcclusion, 1, 0, 1, 1, false, 0x80FF40);
			assertArrayEquals(new double[] { 1.0D, 1.0D, 1.0D }, new double[] { vertex[5], vertex[6], vertex[7] }, 0.001D);
			EntityRenderer.field_78517_a = true;
			vertex = draw(ambientOcclusion, 1, 0, 1, 1, true, 0xFF8000);
			// With anaglyph on, 0xFF8000 (1.0, 0.502, 0) mixes as (30r+59g+11b)/100, (30r+70g)/100
			// and (30r+70b)/100, which gives about 0.596, 0.651 and 0.300.
			assertArrayEquals(new double[] { 0.596D, 0.651D, 0.300D }, new double[] { vertex[5], vertex[6], vertex[7] }, 0.001D);
			EntityRenderer.field_78517_a = false;
		}
	}

	@Test
	public void theFaceTowardZPlusOneIsShadedAtItsOwnCornersAsAFullAndAsAPartialBlock()
	{
		// An opaque block in front of the face at x - 1 darkens its two corners at x 0.
		world.func_94575_c(-1, 0, 1, block.field_71990_ca);
		double[][] corners = { { 0, 1, 1 }, { 0, 0, 1 }, { 1, 0, 1 }, { 1, 1, 1 } };
		// Red of the four corners, then their brightness, drawn as a full and as a partial block.
		double[][] shade = new double[2][8];
		for (int partial = 0; partial < 2; partial++)
		{
			// The second round draws with the renderer's partial-block flag set.
			renderBlocks.field_98189_n = partial == 1;
			for (int corner = 0; corner < 4; corner++)
			{
				double[] vertex = draw(true, 3, corners[corner][0], corners[corner][1], corners[corner][2], false, 0);
				shade[partial][corner] = vertex[5];
				shade[partial][corner + 4] = vertex[8];
			}
		}
		// The full and partial rounds must give the same shading.
		assertArrayEquals(shade[1], shade[0], 1.0E-6D);
		for (int light = 0; light < 8; light += 4)
		{
			// In each half, colour first and then brightness, the two x 0 corners match, the two x
			// 1 corners match, and x 0 is darker.
			assertEquals(shade[0][light], shade[0][light + 1], 1.0E-6D);
			assertEquals(shade[0][light + 2], shade[0][light + 3], 1.0E-6D);
			assertTrue(shade[0][light + 1] < shade[0][light + 2]);
		}
	}

	@Test
	public void drawFacesGivesFaceZeroTheIconItsOverloadNames()
	{
		// Overload 0 takes each face's icon from the block. Overload 1 gives face 0 the icon of
		// the side passed as its last argument, here side 1. Overload 2 puts one icon on all six
		// faces.
		Icon[][] expected = { icons, { icons[1], icons[1], icons[2], icons[3], icons[4], icons[5] }, { icons[2], icons[2], icons[2], icons[2], icons[2], icons[2] } };
		for (int overload = 0; overload < 3; overload++)
		{
			vertices.clear();
			if (overload == 0) RenderExtra.drawFaces(block, 0, renderBlocks);
			else if (overload == 1) RenderExtra.drawFaces(block, 0, renderBlocks, 1);
			else RenderExtra.drawFaces(block, icons[2], renderBlocks);
			assertEquals(24, vertices.size());
			// The u of each face's first vertex, four vertices apart, is checked against that
			// icon's left edge.
			for (int face = 0; face < 6; face++) assertEquals(expected[overload][face].func_94214_a(0), vertices.get(4 * face)[3], 1.0E-9D);
		}
	}

	@Test
	public void localizationLoadsEachLangFileUnderItsLocale()
	{
		Localization.load("endertanks");
		// A known key resolves from the en_US lang file, while an unknown key comes back
		// unchanged.
		assertEquals("Code:", Localization.get("info.tank.code.msg"));
		assertEquals("no.such.key", Localization.get("no.such.key"));
	}

	@Test
	public void localizationLoadsTheLangFilesOfAPackagedJar() throws Exception
	{
		File jar = folder.newFile("mod.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
		{
			// The directory entries go in first, then the lang file entry, whose bytes follow it.
			for (String entry : new String[] { "assets/", "assets/jarmod/", "assets/jarmod/lang/", "assets/jarmod/lang/en_US.lang" }) out.putNextEntry(new JarEntry(entry));
			out.write("jar.key=From the jar".getBytes("UTF-8"));
		}
		// As in the game: the mod's jar and the host's classes on one class loader.
		URL host = LanguageRegistry.class.getProtectionDomain().getCodeSource().getLocation();
		// With a null parent, the loader sees only the jar and the host location. Localization is
		// therefore loaded afresh and can find its lang file only inside the jar.
		Class<?> localization = new URLClassLoader(new URL[] { jar.toURI().toURL(), host }, null).loadClass(Localization.class.getName());
		// The methods are called by reflection because this Localization is a different class from
		// the imported one.
		localization.getMethod("load", String.class).invoke(null, "jarmod");
		assertEquals("From the jar", localization.getMethod("get", String.class).invoke(null, "jar.key"));
	}
}
