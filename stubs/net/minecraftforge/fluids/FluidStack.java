// Stand-in for the host (Minecraft Forge 9.11 fluids): only what this project calls.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidStack
{
	public int fluidID, amount;
	public NBTTagCompound tag;

	public FluidStack(Fluid fluid, int amount) { this(fluid.getID(), amount); }

	public FluidStack(int fluidID, int amount) { this(fluidID, amount, null); }

	public FluidStack(int fluidID, int amount, NBTTagCompound tag)
	{
		this.fluidID = fluidID;
		this.amount = amount;
		// Keeps the given tag itself, where Forge stores a copy, so a stack and its copies share
		// one tag here.
		this.tag = tag;
	}

	public Fluid getFluid() { return FluidRegistry.getFluid(fluidID); }

	/** Same fluid and tag; the amount is not compared. */
	public boolean isFluidEqual(FluidStack other)
	{
		return other != null && fluidID == other.fluidID && (tag == null ? other.tag == null : tag.equals(other.tag));
	}

	public FluidStack copy() { return new FluidStack(fluidID, amount, tag); }
}
