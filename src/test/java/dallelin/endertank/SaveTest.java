/*
 * Checks how the tanks' shared stores and capacities are written to world/EnderTank.dat and read
 * back. read and write handle that file as compressed NBT, with one compound per tank under its
 * owner:code key. save posts WorldEvent.Save for the mod to write the file, and each load's
 * WorldEvent.Load reads it back. The tests cover a round trip, legacy entries with a numeric ID in
 * place of a fluid name, capacity leaking between worlds, and a broken file.
 */
package dallelin.endertank;

import static org.junit.Assert.*;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SaveTest
{
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	private File saveFile(File gameDir) { return new File(gameDir, "world/EnderTank.dat"); }

	private NBTTagCompound read(File gameDir) throws Exception
	{
		try (FileInputStream in = new FileInputStream(saveFile(gameDir))) { return CompressedStreamTools.func_74796_a(in); }
	}

	private void write(File gameDir, NBTTagCompound... tanks) throws Exception
	{
		NBTTagCompound data = new NBTTagCompound();
		for (NBTTagCompound tank : tanks) data.func_74766_a(tank.func_74740_e(), tank);
		saveFile(gameDir).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(saveFile(gameDir))) { CompressedStreamTools.func_74799_a(data, out); }
	}

	/**
	 * Builds one tank entry with two int fields, such as an old-style ID and Amount.
	 */
	private NBTTagCompound tank(String key, String name, int value, String name2, int value2)
	{
		NBTTagCompound tank = new NBTTagCompound(key);
		tank.func_74768_a(name, value);
		tank.func_74768_a(name2, value2);
		return tank;
	}

	private void save(Loader game) { MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(game.world)); }

	@Test
	public void storesAndLargeCapacitiesAreSavedAndReadBack() throws Exception
	{
		Loader game = Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		EnderTanks.INSTANCE.updateTank("all", "00a", new FluidStack(FluidRegistry.LAVA, 3000));
		// Capacity is stored as a short: 64 reads back as 64000 mB, while 16, below the default
		// 32000, is not saved at all and reloads as the default.
		EnderTanks.tankCapacity.put("Steve:fff", (short) 64);
		EnderTanks.tankCapacity.put("all:001", (short) 16);
		save(game);

		NBTTagCompound data = read(dir.getRoot());
		assertEquals("lava", data.func_74775_l("all:00a").func_74779_i("Name"));
		assertEquals(3000, data.func_74775_l("all:00a").func_74762_e("Amount"));
		assertEquals(64, data.func_74775_l("Steve:fff").func_74765_d("Capacity"));
		assertFalse(data.func_74764_b("all:001"));

		// A second load reads the saved file back into the static maps.
		Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		assertEquals(3000, EnderTanks.INSTANCE.getTank("all", "00a").getFluidAmount());
		assertSame(FluidRegistry.LAVA, EnderTanks.INSTANCE.getTank("all", "00a").getFluid().getFluid());
		assertEquals(64000, EnderTanks.INSTANCE.getCapacity("Steve", "fff"));
		assertEquals(32000, EnderTanks.INSTANCE.getCapacity("all", "001"));
	}

	@Test
	public void legacyEntriesResolveByBlockIdOrWaitForTheNextFill() throws Exception
	{
		// ID 9 resolves to water on load; 300 matches no fluid and waits in unresolved.
		write(dir.getRoot(), tank("all:001", "ID", 9, "Amount", 4000), tank("all:002", "ID", 300, "Amount", 2500));
		Loader game = Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		assertSame(FluidRegistry.WATER, EnderTanks.INSTANCE.getTank("all", "001").getFluid().getFluid());
		assertEquals(4000, EnderTanks.INSTANCE.getTank("all", "001").getFluidAmount());
		assertEquals(1, EnderTanks.unresolved.size());

		// Kept as it was while unresolved; an emptying update leaves it pending.
		EnderTanks.INSTANCE.updateTank("all", "002", null);
		save(game);
		NBTTagCompound legacy = read(dir.getRoot()).func_74775_l("all:002");
		// The pending entry is written back as it was read: ID and Amount, with no Name.
		assertEquals(300, legacy.func_74762_e("ID"));
		assertEquals(2500, legacy.func_74762_e("Amount"));
		assertFalse(legacy.func_74764_b("Name"));

		EnderTanks.INSTANCE.updateTank("all", "002", new FluidStack(FluidRegistry.WATER, 1000));
		// The next fill sets water, adds to the kept 2500 to give 3500, and clears the last
		// pending entry.
		assertEquals(3500, EnderTanks.INSTANCE.getTank("all", "002").getFluidAmount());
		assertTrue(EnderTanks.unresolved.isEmpty());
	}

	@Test
	public void capacityOfOneWorldDoesNotCarryIntoTheNext() throws Exception
	{
		File first = dir.newFolder(), second = dir.newFolder();
		NBTTagCompound big = new NBTTagCompound("all:000");
		big.func_74777_a("Capacity", (short) 64);
		write(first, big);
		Loader.load(EnderTanks.class, Side.SERVER, first);
		assertEquals(64000, EnderTanks.INSTANCE.getCapacity("all", "000"));

		// The second world has no save file, so its load must drop the 64 carried over from the
		// first; saving then writes nothing for all:000.
		save(Loader.load(EnderTanks.class, Side.SERVER, second));
		assertEquals(32000, EnderTanks.INSTANCE.getCapacity("all", "000"));
		assertFalse(read(second).func_74764_b("all:000"));
	}

	@Test
	public void unreadableSaveFileLoadsNoTanks() throws Exception
	{
		saveFile(dir.getRoot()).getParentFile().mkdirs();
		// These bytes are not compressed NBT; load must not throw, and it starts with empty
		// storage and nothing pending.
		Files.write(saveFile(dir.getRoot()).toPath(), "not a save".getBytes("UTF-8"));
		Loader.load(EnderTanks.class, Side.SERVER, dir.getRoot());
		assertTrue(EnderTanks.tankStorage.isEmpty());
		assertTrue(EnderTanks.unresolved.isEmpty());
	}
}
