// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.creativetab;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class CreativeTabs
{
	public static CreativeTabs[] field_78032_a = new CreativeTabs[0];
	public static final CreativeTabs field_78031_c = new CreativeTabs("misc");

	private final String label;

	public CreativeTabs(String label)
	{
		this.label = label;
		field_78032_a = Arrays.copyOf(field_78032_a, field_78032_a.length + 1);
		field_78032_a[field_78032_a.length - 1] = this;
	}

	public String func_78013_b() { return label; }

	/**
	 * Always null here; Forge returns a stack of the tab's icon item.
	 */
	public ItemStack getIconItemStack() { return null; }
}
