// Stand-in for the host (Minecraft Forge 9.11 fluids): only what this project calls.
package net.minecraftforge.fluids;

public final class FluidTankInfo
{
	public final FluidStack fluid;
	public final int capacity;

	public FluidTankInfo(IFluidTank tank)
	{
		fluid = tank.getFluid();
		capacity = tank.getCapacity();
	}
}
