// Stand-in for the host (Minecraft Forge 9.11 fluids): only what this project calls.
package net.minecraftforge.fluids;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** The vanilla water and lava buckets: 1000 mB each, emptied into the empty bucket. */
public class FluidContainerRegistry
{
	/**
	 * Fixed list; Forge's registry also holds the water bottle and any containers that other code
	 * registers.
	 */
	private static final Item[] filled = { Item.field_77786_ax, Item.field_77775_ay };
	private static final Fluid[] contents = { FluidRegistry.WATER, FluidRegistry.LAVA };

	public static FluidStack getFluidForFilledItem(ItemStack container)
	{
		for (int i = 0; container != null && i < filled.length; i++) if (container.field_77993_c == filled[i].field_77779_bT) return new FluidStack(contents[i], 1000);
		return null;
	}

	public static ItemStack fillFluidContainer(FluidStack fluid, ItemStack empty)
	{
		if (fluid == null || fluid.amount < 1000 || empty == null || empty.field_77993_c != Item.field_77788_aw.field_77779_bT) return null;
		for (int i = 0; i < filled.length; i++) if (fluid.fluidID == contents[i].getID()) return new ItemStack(filled[i]);
		return null;
	}
}
