/*
 * Exercises placed tanks in a stub world: placing from coded items, fill and drain limits, NBT and
 * packet copies, right-click reports, the personal item, breaking, and the BuildCraft gate
 * triggers. Before each test, start loads a fresh server game and makes the player who places and
 * clicks. Tiles hold no fluid of their own. Each one reads and writes the EnderTanks store under
 * owner:code, so changing a tile's owner switches which store it sees.
 */
package dallelin.endertank;

import static org.junit.Assert.*;

import buildcraft.api.gates.ITrigger;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TankTest
{
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	private World world;
	private EntityPlayerMP player;

	@Before
	public void start() throws Exception
	{
		world = Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot()).world;
		player = new EntityPlayerMP(world, "Steve");
	}

	private boolean place(ItemStack stack, int x)
	{
		// Returns placeBlockAt's result; a false result can still leave a tile, as
		// placingSetsTheCodeFromTheDamage shows.
		return ((ItemEnderTank) stack.func_77973_b()).placeBlockAt(stack, player, world, x, 0, 0, 1, 0.5F, 1.0F, 0.5F, 0);
	}

	private TileEntityEnderTank tank(int x, int damage)
	{
		place(new ItemStack(EnderTanks.blockEnderTank, 1, damage), x);
		return (TileEntityEnderTank) world.func_72796_p(x, 0, 0);
	}

	private FluidStack water(int amount) { return new FluidStack(FluidRegistry.WATER, amount); }

	@Test
	public void placingSetsTheCodeFromTheDamage() throws Exception
	{
		// Damage 10 becomes code 00a: three lowercase hex digits.
		assertEquals("00a", tank(0, 10).code);
		ItemStack big = new ItemStack(EnderTanks.blockEnderTank, 1, 5000);
		assertTrue(place(big, 1));
		// Damage above 0xfff is lowered on the stack itself to 4095, which is code fff; a negative
		// damage makes placing return false, yet a tile coded 000 is still there.
		assertEquals(4095, big.func_77960_j());
		assertEquals("fff", ((TileEntityEnderTank) world.func_72796_p(1, 0, 0)).code);
		assertFalse(place(new ItemStack(EnderTanks.blockEnderTank, 1, -1), 2));
		assertEquals("000", ((TileEntityEnderTank) world.func_72796_p(2, 0, 0)).code);

		List<String> tooltip = new ArrayList<String>();
		Item.field_77698_e[EnderTanks.blockEnderTank.field_71990_ca].func_77624_a(new ItemStack(EnderTanks.blockEnderTank, 1, 10), player, tooltip, false);
		assertEquals(Arrays.asList("Code: 00A"), tooltip);
	}

	@Test
	public void tilesOfOnePairShareOneStore()
	{
		TileEntityEnderTank a = tank(0, 10), b = tank(1, 10), other = tank(2, 11);
		// A simulated fill reports what would fit without changing the store.
		assertEquals(5000, a.fill(water(5000), false));
		assertNull(b.getFluid());
		assertEquals(5000, a.fill(water(5000), true));
		assertEquals(5000, b.getFluidAmount());
		// a and b share all:00a, so one fill shows in both; damage 11 is a different store.
		assertEquals(5000, EnderTanks.INSTANCE.getTank("all", "00a").getFluidAmount());
		assertNull(other.getFluid());
		b.owner = "Steve";
		// The owner is part of the key, so another owner's store with the same code is empty.
		assertNull(b.getFluid());
		b.owner = "all";

		// A store that holds water takes no lava.
		assertEquals(0, b.fill(new FluidStack(FluidRegistry.LAVA, 1000), true));
		// With 5000 already in and a capacity of 32000, only 27000 of the 40000 fits.
		assertEquals(27000, b.fill(water(40000), true));
		assertEquals(32000, a.getFluidAmount());
		assertEquals(32000, a.drain(32000, true).amount);
		assertEquals(0, b.getFluidAmount());
		assertEquals(1000, b.fill(new FluidStack(FluidRegistry.LAVA, 1000), true));
	}

	@Test
	public void onlyARealFillLowersTheCallersStack()
	{
		TileEntityEnderTank a = tank(0, 10);
		FluidStack offer = water(1000);
		assertEquals(1000, a.fill(offer, false));
		assertEquals(1000, offer.amount);
		assertEquals(1000, a.fill(offer, true));
		// The accepted amount comes off the caller's stack, 1000 down to 0, so the same stack
		// cannot be offered again unchanged.
		assertEquals(0, offer.amount);
	}

	@Test
	public void nbtAndDescriptionPacketCarryCodeAndOwner()
	{
		TileEntityEnderTank a = tank(0, 255), copy = new TileEntityEnderTank(), client = new TileEntityEnderTank();
		a.owner = "Steve";
		NBTTagCompound tag = new NBTTagCompound();
		a.func_70310_b(tag);
		copy.func_70307_a(tag);
		assertEquals("0ff", copy.code);
		assertEquals("Steve", copy.owner);
		client.field_70331_k = new World("world", 0, true);
		// The packet from func_70319_e carries the same two fields to a fresh client tile.
		client.onDataPacket(null, (Packet132TileEntityData) a.func_70319_e());
		assertEquals("0ff", client.code);
		assertEquals("Steve", client.owner);
	}

	private void click()
	{
		// Clears the chat so each check sees only this click's lines.
		player.chat.clear();
		EnderTanks.blockEnderTank.func_71903_a(world, 0, 0, 0, player, 1, 0.5F, 1.0F, 0.5F);
	}

	@Test
	public void rightClickReportsAndThePersonalItemMakesItPrivate()
	{
		TileEntityEnderTank a = tank(0, 10);
		click();
		// The report gives the upper-case code, then either Empty or the fluid name with its
		// amount in mB.
		assertEquals(Arrays.asList("Ender Tank 00A", "Empty"), player.chat);
		a.fill(water(1000), true);
		click();
		assertEquals(Arrays.asList("Ender Tank 00A", "water: 1000 mB"), player.chat);

		// Two of Item.field_77702_n, the default personal item: one use makes the tank private and
		// takes one item from the stack.
		player.heldItem = new ItemStack(Item.field_77702_n, 2, 0);
		click();
		assertEquals("Steve", a.owner);
		assertEquals(1, player.heldItem.field_77994_a);
		click();
		// The tile now reads the owner's own store, which is empty, since the water sits under
		// all:00a.
		assertEquals(Arrays.asList("Ender Tank 00A [-Steve-]", "Empty"), player.chat);

		// Another player's bucket can no longer link to it.
		EntityPlayerMP alex = new EntityPlayerMP(world, "Alex");
		alex.func_70107_b(0.5D, 2.0D, 0.5D);
		alex.field_70125_A = 90.0F;
		alex.func_70095_a(true);
		ItemStack bucket = new ItemStack(EnderTanks.itemEnderBucket, 1, 0);
		// A refused link returns the same stack and sends the refusal only to that player.
		assertSame(bucket, bucket.func_77973_b().func_77659_a(bucket, world, alex));
		assertEquals(Arrays.asList("You can not link to another player's private tank."), alex.chat);
	}

	@Test
	public void breakingDropsTheCodedItemOnly()
	{
		tank(0, 0x3a0);
		// Breaking leaves exactly one entity: the tank's item, with damage 0x3a0 kept.
		world.func_94571_i(0, 0, 0);
		assertEquals(1, world.field_72996_f.size());
		ItemStack drop = ((EntityItem) world.field_72996_f.get(0)).func_92059_d();
		assertEquals(EnderTanks.blockEnderTank.field_71990_ca, drop.field_77993_c);
		assertEquals(0x3a0, drop.func_77960_j());
		assertEquals(0, EnderTanks.blockEnderTank.func_71925_a(world.field_73012_v));
		assertNull(world.func_72796_p(0, 0, 0));
	}

	@Test
	public void gateTriggersFollowTheFillState()
	{
		TileEntityEnderTank a = tank(0, 0);
		List<ITrigger> triggers = a.getTriggers();
		ITrigger[] states = { EnderTanks.triggerEmpty, EnderTanks.triggerContains, EnderTanks.triggerSpace, EnderTanks.triggerFull, EnderTanks.triggerUnder, EnderTanks.triggerOver };
		// The tile replaces the default trigger list with exactly these six, in any order.
		assertTrue(triggers.size() == 6 && triggers.containsAll(Arrays.asList(states)));
		// Rows: 0, 1000, 16000 (exactly half) and 32000 mB; columns in the order of states.
		int[] amounts = { 0, 1000, 16000, 32000 };
		// At 1000 of 32000 the tank contains fluid, has space and is under half; exactly 16000 is
		// neither under nor over; 32000 is full and over half.
		boolean[][] active = { { true, false, false, false, false, false }, { false, true, true, false, true, false },
				{ false, true, true, false, false, false }, { false, true, false, true, false, true } };
		for (int row = 0; row < amounts.length; row++)
		{
			// Writes the store for all:000, the key of a damage-0 tile owned by all; null means
			// empty.
			EnderTanks.tankStorage.put("all:000", amounts[row] == 0 ? null : water(amounts[row]));
			for (int state = 0; state < states.length; state++) assertEquals(row + "/" + state, active[row][state], states[state].isTriggerActive(null, a, null));
		}
		// triggerFull stays off for a plain TileEntity.
		assertFalse(EnderTanks.triggerFull.isTriggerActive(null, new TileEntity(), null));
		assertEquals("Tank Full", EnderTanks.triggerFull.getDescription());
		assertEquals("Under Half Full", EnderTanks.triggerUnder.getDescription());
		assertEquals("EnderTanks.hasspace", EnderTanks.triggerSpace.getUniqueTag());
	}
}
