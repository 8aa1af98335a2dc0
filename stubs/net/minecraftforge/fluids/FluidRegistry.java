// Stand-in for the host (Minecraft Forge 9.11 fluids): only what this project calls.
package net.minecraftforge.fluids;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;

/** Fluids by name in registration order; a fluid's id is its place in that order, from 1. */
public class FluidRegistry
{
	private static final List<Fluid> fluids = new ArrayList<Fluid>();

	public static final Fluid WATER = new Fluid("water").setBlockID(Block.field_71943_B.field_71990_ca);
	public static final Fluid LAVA = new Fluid("lava").setBlockID(Block.field_71938_D.field_71990_ca);

	static
	{
		registerFluid(WATER);
		registerFluid(LAVA);
	}

	public static boolean registerFluid(Fluid fluid)
	{
		if (getFluid(fluid.getName()) != null) return false;
		return fluids.add(fluid);
	}

	public static Fluid getFluid(String name)
	{
		for (Fluid fluid : fluids) if (fluid.getName().equals(name)) return fluid;
		return null;
	}

	public static Fluid getFluid(int id) { return id > 0 && id <= fluids.size() ? fluids.get(id - 1) : null; }

	/** -1 when no fluid has that name. */
	public static int getFluidID(String name)
	{
		Fluid fluid = getFluid(name);
		return fluid == null ? -1 : fluids.indexOf(fluid) + 1;
	}

	public static Map<String, Fluid> getRegisteredFluids()
	{
		Map<String, Fluid> all = new LinkedHashMap<String, Fluid>();
		for (Fluid fluid : fluids) all.put(fluid.getName(), fluid);
		return all;
	}
}
