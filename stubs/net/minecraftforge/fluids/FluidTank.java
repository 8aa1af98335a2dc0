// Stand-in for the host (Minecraft Forge 9.11 fluids): only what this project calls.
package net.minecraftforge.fluids;

/**
 * Holds the very stack it is given: a fill adds to that stack in place (a new stack only when
 * empty), a drain lowers it in place and lets go of it at 0.
 */
public class FluidTank implements IFluidTank
{
	private FluidStack fluid;
	private final int capacity;

	public FluidTank(int capacity) { this.capacity = capacity; }

	public void setFluid(FluidStack fluid) { this.fluid = fluid; }

	@Override public FluidStack getFluid() { return fluid; }

	@Override public int getFluidAmount() { return fluid == null ? 0 : fluid.amount; }

	@Override public int getCapacity() { return capacity; }

	@Override public FluidTankInfo getInfo() { return new FluidTankInfo(this); }

	/** What goes in, never past capacity; another fluid is refused with 0. */
	@Override
	public int fill(FluidStack resource, boolean doFill)
	{
		if (resource == null || (fluid != null && !fluid.isFluidEqual(resource))) return 0;
		int filled = Math.min(capacity - getFluidAmount(), resource.amount);
		if (doFill && filled > 0)
		{
			if (fluid == null) fluid = new FluidStack(resource.fluidID, filled, resource.tag);
			else fluid.amount += filled;
		}
		return filled;
	}

	@Override
	public FluidStack drain(int maxDrain, boolean doDrain)
	{
		if (fluid == null) return null;
		FluidStack drained = new FluidStack(fluid.fluidID, Math.min(maxDrain, fluid.amount), fluid.tag);
		if (doDrain)
		{
			fluid.amount -= drained.amount;
			if (fluid.amount <= 0) fluid = null;
		}
		return drained;
	}
}
