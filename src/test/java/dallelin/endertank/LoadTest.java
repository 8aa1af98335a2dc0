/*
 * Checks what loading the mod leaves behind: config/EnderTanks.cfg under the game dir, the block,
 * item and tile entity registrations, and the recipes. config and writeConfig read and replace
 * that file as UTF-8 text. A test can therefore load once for the defaults, edit the text, and
 * load again to see the edits used. Block, item and colour tables are static and outlive a load,
 * so tests reset what they change.
 */
package dallelin.endertank;

import static org.junit.Assert.*;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dallelin.common.Localization;

public class LoadTest
{
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	private String config() throws Exception
	{
		return new String(Files.readAllBytes(new File(dir.getRoot(), "config/EnderTanks.cfg").toPath()), "UTF-8");
	}

	private void writeConfig(String text) throws Exception
	{
		new File(dir.getRoot(), "config").mkdirs();
		Files.write(new File(dir.getRoot(), "config/EnderTanks.cfg").toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void firstStartWritesDefaultsAndRegistersEverything() throws Exception
	{
		Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		String config = config();
		// Defaults on first start: tank block 2380, bucket 5380, and as personal item the id of
		// Item.field_77702_n.
		assertTrue(config.contains("I:idEnderTank=2380"));
		assertTrue(config.contains("I:idEnderBucket=5380"));
		assertTrue(config.contains("I:idPersonalItem=" + Item.field_77702_n.field_77779_bT));
		assertTrue(config.contains("# Color Values for Bands,\n") && config.contains("I:Orange=14517579") && config.contains("I:Black=2500134"));
		// The tank's item sits at the block's own index, 2380, in Item.field_77698_e.
		assertSame(EnderTanks.blockEnderTank, Block.field_71973_m[2380]);
		assertTrue(Item.field_77698_e[2380] instanceof ItemEnderTank);
		assertSame(EnderTanks.itemEnderBucket, Item.field_77698_e[5380]);
		assertSame(TileEntityEnderTank.class, GameRegistry.registered.get("dallelin.endertanks.tileentity.tank"));
		assertSame(TileEntityEnderTank.class, GameRegistry.registered.get("EnderTank"));
		assertSame(Item.field_77702_n, EnderTanks.itemPersonal);
		assertEquals("Code:", Localization.get("info.tank.code.msg"));
	}

	@Test
	public void editedValuesAreReadOnTheNextStart() throws Exception
	{
		int orange = EnderTanks.colorValues[1];
		Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		// Each replace matches only a default value, so this relies on the first load having
		// written them.
		writeConfig(config().replace("I:Orange=14517579", "I:Orange=255").replace("I:idEnderBucket=5380", "I:idEnderBucket=6000")
				.replace("I:idPersonalItem=264", "I:idPersonalItem=265"));
		Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		assertEquals(255, EnderTanks.colorValues[1]);
		assertEquals(6000, EnderTanks.itemEnderBucket.field_77779_bT);
		// The personal item is the entry of Item.field_77698_e at the configured id.
		assertSame(Item.field_77698_e[265], EnderTanks.itemPersonal);

		// An id outside the item array falls back to the diamond.
		writeConfig(config().replace("I:idPersonalItem=265", "I:idPersonalItem=40000"));
		Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		assertSame(Item.field_77702_n, EnderTanks.itemPersonal);
		// Restores the shared colour; this runs only if every assertion above passed.
		EnderTanks.colorValues[1] = orange;
	}

	@Test
	public void tankIdZeroRegistersNoTankNorBucketNorRecipes() throws Exception
	{
		writeConfig("block {\n    I:idEnderTank=0\n}\n");
		// As in a fresh game, where no earlier start has set them.
		EnderTanks.blockEnderTank = null;
		EnderTanks.itemEnderBucket = null;
		Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		assertNull(EnderTanks.blockEnderTank);
		assertNull(EnderTanks.itemEnderBucket);
		// Every load clears the recipe lists first, so empty lists show that this load added none.
		assertTrue(GameRegistry.shapedRecipes.isEmpty());
		assertTrue(GameRegistry.shapelessRecipes.isEmpty());
	}

	/** The wool's colour in a recipe's inputs. */
	private int wool(Object[] inputs)
	{
		for (Object input : inputs)
		{
			// Returns the value of the first input stack whose id is that of Block.field_72101_ab,
			// or -1 if there is none.
			if (input instanceof ItemStack && ((ItemStack) input).field_77993_c == Block.field_72101_ab.field_71990_ca) return ((ItemStack) input).func_77960_j();
		}
		return -1;
	}

	@Test
	public void woolColourNGivesCodeNTimes111() throws Exception
	{
		Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		int tanks = 0, buckets = 0;
		for (Object[] recipe : GameRegistry.shapedRecipes)
		{
			ItemStack output = (ItemStack) recipe[0];
			// Wool value times 0x111 repeats one hex digit three times: wool 10 gives 0xaaa, which
			// is code aaa.
			assertEquals(wool((Object[]) recipe[1]) * 0x111, output.func_77960_j());
			if (output.func_77973_b() == EnderTanks.itemEnderBucket) buckets++;
			else if (output.field_77993_c == EnderTanks.blockEnderTank.field_71990_ca) tanks++;
		}
		// Sixteen wool values give 16 tank recipes and 16 bucket recipes, plus 32 shapeless
		// recolourings of either item.
		assertEquals(16, tanks);
		assertEquals(16, buckets);
		assertEquals(32, GameRegistry.shapelessRecipes.size());
		for (Object[] recipe : GameRegistry.shapelessRecipes)
		{
			// Any code of the same item, recoloured by the wool.
			ItemStack output = (ItemStack) recipe[0], recoloured = (ItemStack) ((Object[]) recipe[1])[0];
			assertEquals(wool((Object[]) recipe[1]) * 0x111, output.func_77960_j());
			// Input and output share an id, and only the output's value is fixed by the wool.
			assertEquals(output.field_77993_c, recoloured.field_77993_c);
			assertEquals(-1, recoloured.func_77960_j());
		}
	}
}
