/*
 * Item form of the ender tank block that carries the tank code in its damage value, clamps it to
 * 4095 and writes it as three-digit hex into the placed tile entity.
 */
package dallelin.endertank;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import dallelin.common.Localization;

public class ItemEnderTank extends ItemBlock
{
	/**
	 * Holds id plus 256, used as the block id when setting, checking and looking up the placed
	 * block.
	 */
	private int field_77885_a;
	
	public ItemEnderTank(int id)
	{
		super(id);
		this.field_77885_a = id+256;
		this.field_77787_bX = true;
	}
	
	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata)
	{
		// The world call runs first, so a negative damage returns false only after this call has
		// already succeeded.
		if (!world.func_72832_d(x, y, z, this.field_77885_a, metadata, 3))
        {
            return false;
        }
		
		if(stack.func_77960_j() < 0)
		{
			return false;
		}
		else
		{
			// Clamps the stack itself, so 5000 becomes 4095 and the tile gets "fff".
			if(stack.func_77960_j() > 4095)
			{
				stack.func_77964_b(4095);
			}
			
			if (world.func_72798_a(x, y, z) == this.field_77885_a)
	        {
				// The block's func_71860_a runs before the code is written, and only when the
				// position holds this block id; a missing or foreign tile entity yields false.
				Block.field_71973_m[this.field_77885_a].func_71860_a(world, x, y, z, player, stack);
	            
	            TileEntity te = world.func_72796_p(x, y, z);
	            
				if(!(te instanceof TileEntityEnderTank))
				{
					return false;
				}
				else
				{
					String code = Integer.toHexString(stack.func_77960_j());
					while(code.length()<3)
					{
						code="0"+code;
					}
					((TileEntityEnderTank)te).code=code;
				}
	        }
		}
		return true;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
    public void func_77624_a(ItemStack itemStack, EntityPlayer entityPlayer, List list, boolean par4)
    {
    	// Same three-digit padding as placement, shown in upper case, but without the clamp.
    	String code = Integer.toHexString(itemStack.func_77960_j());
    	while(code.length()<3)
    	{
    		code="0"+code;
    	}
    	list.add(Localization.get("info.tank.code.msg")+" "+code.toUpperCase());
    }
}
