// Stand-in for the host (Minecraft Forge 9.11 fluids): only what this project calls.
package net.minecraftforge.fluids;

import net.minecraft.world.World;

public interface IFluidBlock
{
	FluidStack drain(World world, int x, int y, int z, boolean doDrain);
}
