/*
 * Server-side tests of the ender bucket's right-click, run against a world that Loader builds in a
 * temporary folder for each test. Stores are written straight into EnderTanks.tankStorage under
 * "owner:code" keys and read back through getTank. The use helper clears chat first, so the
 * assertions see only one click's messages. The bucket stays linked to the public code 00a unless
 * a test changes its damage.
 */
package dallelin.endertank;

import static org.junit.Assert.*;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidBlock;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BucketTest
{
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	/** A block of fluid of its own kind: gives 1000 mB of water and is gone. */
	static class Goo extends Block implements IFluidBlock
	{
		Goo() { super(3000, Material.field_76246_e); }

		@Override
		public FluidStack drain(World world, int x, int y, int z, boolean doDrain)
		{
			// The block is removed only on a real drain, not when the call is a simulation.
			if (doDrain) world.func_94571_i(x, y, z);
			return new FluidStack(FluidRegistry.WATER, 1000);
		}
	}

	/** Another mod's tank: its tile is a fluid tank (of the store all:000) but its block is not an ender tank. */
	static final Block cistern = new BlockContainer(3001, Material.field_76243_f)
	{
		@Override public TileEntity func_72274_a(World world) { return new TileEntityEnderTank(); }
	};

	private World world;
	private EntityPlayerMP player;
	private ItemStack bucket;

	@Before
	public void start() throws Exception
	{
		world = Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot()).world;
		player = at(world, "Steve");
		// The damage 0x00a is the code, which chat shows as 00A.
		bucket = new ItemStack(EnderTanks.itemEnderBucket, 1, 0x00a);
	}

	/** A player standing on top of the cell 0,0,0 looking straight down at it. */
	private EntityPlayerMP at(World world, String name)
	{
		EntityPlayerMP player = new EntityPlayerMP(world, name);
		player.func_70107_b(0.5D, 2.0D, 0.5D);
		player.field_70125_A = 90.0F;
		return player;
	}

	private ItemStack use(boolean sneaking)
	{
		player.func_70095_a(sneaking);
		player.chat.clear();
		// The stack that the right-click returns is passed back, so the link tests can inspect the
		// replacement stack.
		return bucket.func_77973_b().func_77659_a(bucket, world, player);
	}

	private void store(String code, FluidStack liquid) { EnderTanks.tankStorage.put("all:" + code, liquid); }

	private FluidStack store(String code) { return EnderTanks.INSTANCE.getTank("all", code).getFluid(); }

	private FluidStack water(int amount) { return new FluidStack(FluidRegistry.WATER, amount); }

	@Test
	public void picksUpSourceBlocksOfItsOwnFluidOnly()
	{
		world.func_94575_c(0, 0, 0, Block.field_71943_B.field_71990_ca);
		use(false);
		assertTrue(world.func_72799_c(0, 0, 0));
		// A water source fills the empty store with 1000 mB and leaves air behind.
		assertEquals(1000, store("00a").amount);

		world.func_94575_c(0, 0, 0, Block.field_71938_D.field_71990_ca);
		use(false);
		// The lava stays because store 00a already holds water, so the bucket only reports.
		assertEquals(Block.field_71938_D.field_71990_ca, world.func_72798_a(0, 0, 0));
		assertEquals(Arrays.asList("Ender Bucket linked to 00A", "water: 1000 mB"), player.chat);
		// Store 00b is empty, so it takes the lava.
		bucket.func_77964_b(0x00b);
		use(false);
		assertSame(FluidRegistry.LAVA, store("00b").getFluid());

		// Flowing water gives nothing.
		world.func_72832_d(0, 0, 0, Block.field_71943_B.field_71990_ca, 1, 3);
		use(false);
		assertFalse(world.func_72799_c(0, 0, 0));
		// The second chat line still shows 00b's 1000 mB of lava, so nothing was added.
		assertEquals("lava: 1000 mB", player.chat.get(1));

		// Building Goo puts it in the block list under id 3000.
		new Goo();
		world.func_94575_c(0, 0, 0, 3000);
		bucket.func_77964_b(0x00c);
		use(false);
		assertTrue(world.func_72799_c(0, 0, 0));
		assertEquals(1000, store("00c").amount);
	}

	@Test
	public void aFullStoreTakesNothingAndCreativeTakesWithoutCredit()
	{
		world.func_94575_c(0, 0, 0, Block.field_71943_B.field_71990_ca);
		// As these tests use it, 32000 mB is a full store, and a full store takes nothing.
		store("00a", water(32000));
		use(false);
		assertFalse(world.func_72799_c(0, 0, 0));
		assertEquals(32000, store("00a").amount);

		store("00a", null);
		player.field_71075_bZ.field_75098_d = true;
		use(false);
		assertTrue(world.func_72799_c(0, 0, 0));
		// In creative mode the source is removed, but the store stays null.
		assertNull(store("00a"));
	}

	@Test
	public void takesUpTo1000FromATankAndNoMoreThanItsRoom()
	{
		world.func_94575_c(0, 0, 0, cistern.field_71990_ca);
		store("000", water(5000));
		// The bucket takes 1000 from all:000 into 00a, leaving 5000 − 1000 = 4000.
		use(false);
		assertEquals(4000, store("000").amount);
		assertEquals(1000, store("00a").amount);

		store("00a", water(31500));
		// Only 500 fits: 31500 + 500 = 32000, and 4000 − 500 = 3500.
		use(false);
		assertEquals(3500, store("000").amount);
		assertEquals(32000, store("00a").amount);

		store("00a", new FluidStack(FluidRegistry.LAVA, 10));
		// The bucket's store holds a different fluid, so nothing moves.
		use(false);
		assertEquals(3500, store("000").amount);
		assertEquals(10, store("00a").amount);
	}

	@Test
	public void plainUseOnNothingReportsTheStore()
	{
		use(false);
		assertEquals(Arrays.asList("Ender Bucket linked to 00A", "Empty"), player.chat);
	}

	@Test
	public void sneakUseLinksToATankUnlessAnotherPlayersPrivateOne()
	{
		world.func_94575_c(0, 0, 0, EnderTanks.blockEnderTank.field_71990_ca);
		TileEntityEnderTank tank = (TileEntityEnderTank) world.func_72796_p(0, 0, 0);
		tank.code = "3a0";
		tank.owner = "Steve";
		// Linking returns a new stack whose damage is the tank's code 0x3a0 and whose tag holds
		// the owner.
		ItemStack linked = use(true);
		assertEquals(0x3a0, linked.func_77960_j());
		assertEquals("Steve", linked.field_77990_d.func_74779_i("Owner"));

		tank.owner = "Alex";
		// Linking to another player's private tank is refused, with the same stack returned and
		// one chat line.
		assertSame(bucket, use(true));
		assertEquals(Arrays.asList("You can not link to another player's private tank."), player.chat);
		player.field_71075_bZ.field_75098_d = true;
		// In creative mode the player may link to another player's private tank.
		assertEquals("Alex", use(true).field_77990_d.func_74779_i("Owner"));
	}

	@Test
	public void sneakUsePoursIntoATankWhatItAccepts()
	{
		world.func_94575_c(0, 0, 0, cistern.field_71990_ca);
		store("00a", water(300));
		// All 300 mB pour in, and store 00a is left with an amount of 0.
		use(true);
		assertEquals(300, store("000").amount);
		assertEquals(0, EnderTanks.INSTANCE.getTank("all", "00a").getFluidAmount());

		store("00a", water(5000));
		use(true);
		// At most 1000 pours per use: 300 + 1000 = 1300, and 5000 − 1000 = 4000.
		assertEquals(1300, store("000").amount);
		assertEquals(4000, store("00a").amount);

		store("000", new FluidStack(FluidRegistry.LAVA, 100));
		// A tank holding lava accepts no water.
		use(true);
		assertEquals(100, store("000").amount);
		assertEquals(4000, store("00a").amount);
	}

	@Test
	public void sneakUsePoursIntoTheWorldBesideTheSideHit()
	{
		world.func_94575_c(0, 0, 0, Block.field_72089_ap.field_71990_ca);
		// Looking down at the top side, the pour target is 0,1,0. With an empty store, and then
		// with only 500 mB, no block is placed.
		use(true);
		assertTrue(world.func_72799_c(0, 1, 0));
		store("00a", water(500));
		use(true);
		assertTrue(world.func_72799_c(0, 1, 0));

		store("00a", water(5000));
		use(true);
		// With 5000 mB, a water block appears and 1000 mB is taken.
		assertEquals(Block.field_71943_B.field_71990_ca, world.func_72798_a(0, 1, 0));
		assertEquals(4000, store("00a").amount);
	}

	@Test
	public void waterPouredInTheNetherIsGone()
	{
		// This is a world in dimension -1, where the water leaves the store but no block appears.
		world = new World("world", -1, false);
		player = at(world, "Steve");
		world.func_94575_c(0, 0, 0, Block.field_72089_ap.field_71990_ca);
		store("00a", water(5000));
		use(true);
		assertTrue(world.func_72799_c(0, 1, 0));
		assertEquals(4000, store("00a").amount);
	}

	@Test
	public void tooltipIconsAndBandColours()
	{
		bucket.func_77964_b(0x3a0);
		List<String> tooltip = new ArrayList<String>();
		bucket.func_77973_b().func_77624_a(bucket, player, tooltip, false);
		// The code is shown in upper case, and an owner line is added only once the tag holds an
		// Owner.
		assertEquals(Arrays.asList("Code: 3A0"), tooltip);
		bucket.field_77990_d.func_74778_a("Owner", "Steve");
		tooltip.clear();
		bucket.func_77973_b().func_77624_a(bucket, player, tooltip, false);
		assertEquals(Arrays.asList("Code: 3A0", "[-Steve-]"), tooltip);

		TextureMap items = new TextureMap("items");
		bucket.func_77973_b().func_94581_a(items);
		// There are five passes: base, private and three bands. A stack with no owner gets the
		// normal icon on pass 1.
		assertEquals(5, bucket.func_77973_b().getRenderPasses(0));
		String[] icons = { "base", "private", "band1", "band2", "band3" };
		for (int pass = 0; pass < 5; pass++) assertSame(items.func_94245_a("endertanks:bucket_" + icons[pass]), bucket.func_77973_b().getIcon(bucket, pass));
		assertSame(items.func_94245_a("endertanks:bucket_normal"), bucket.func_77973_b().getIcon(new ItemStack(EnderTanks.itemEnderBucket), 1));

		int[] colours = EnderTanks.colorValues.clone();
		EnderTanks.colorValues[3] = -100;
		EnderTanks.colorValues[10] = 0x1000000;
		// Passes 0 and 1 stay white. Code 3a0 uses -100 for band 1, which comes out as 100, and
		// the out-of-range 0x1000000 for band 2, which falls back to white. Digit 0 keeps its
		// colour.
		int[] expected = { 0xFFFFFF, 0xFFFFFF, 100, 0xFFFFFF, colours[0] };
		for (int pass = 0; pass < 5; pass++) assertEquals(expected[pass], bucket.func_77973_b().func_82790_a(bucket, pass));
		// The colour table is restored so the shared values do not affect other tests.
		EnderTanks.colorValues = colours;
	}
}
