// Stand-in for the host (Minecraft Forge 9.11 fluids): only what this project calls.
package net.minecraftforge.fluids;

public class Fluid
{
	private final String fluidName;
	private int blockID = -1;

	public Fluid(String fluidName) { this.fluidName = fluidName; }

	public Fluid setBlockID(int blockID)
	{
		this.blockID = blockID;
		return this;
	}

	public String getName() { return fluidName; }

	public int getBlockID() { return blockID; }

	public int getID() { return FluidRegistry.getFluidID(fluidName); }
}
