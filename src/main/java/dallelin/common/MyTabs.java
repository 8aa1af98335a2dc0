/*
 * Creative tab that shows the ItemStack passed to its constructor as its icon.
 */
package dallelin.common;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class MyTabs extends CreativeTabs
{
	public MyTabs(String label, ItemStack icon, String language)
	{
		super(label);
		this.icon=icon;
	}
	
	ItemStack icon;
	
	public ItemStack getIconItemStack(){return icon;}
}
