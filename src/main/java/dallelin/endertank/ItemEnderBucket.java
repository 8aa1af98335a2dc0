/*
 * Item that acts as a handle on a shared tank in EnderTanks.INSTANCE. The tank is keyed by an
 * owner string in the stack's tag and a three-digit hex code taken from the stack's damage value.
 * The use handler dispatches on sneaking and on what the ray trace hit: sneaking on an ender tank
 * relinks the item, sneaking elsewhere calls placeLiquid, and otherwise pickupLiquid is tried,
 * with tank info sent as the fallback. Both transfer methods read the shared tank, change its
 * FluidStack and write it back through updateTank. The client methods draw five passes, three of
 * them tinted from the code's digits.
 */
package dallelin.endertank;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumMovingObjectType;
import net.minecraft.util.Icon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidContainerRegistry;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.IFluidTank;

import dallelin.common.Localization;

public class ItemEnderBucket extends Item
{
	byte withupdate=3;
	byte withoutupdate=0;
	
	/**
	 * Filled in func_94581_a and read by getIcon: slot 0 is the base, 1 and 2 the public and owned
	 * overlays, and 3 to 5 the three colour bands.
	 */
	private Icon[] iconIndex = new Icon[6];
	
	public ItemEnderBucket(int id)
	{
        super(id);
        this.field_77777_bU = 1;
        this.field_77787_bX = true;
        this.func_77637_a(CreativeTabs.field_78031_c);
	}
	
	/**
	 * Ray traces with the inverted sneaking flag as the argument. Sneaking with a hit block either
	 * relinks or places. In any other case pickup is tried first, and if nothing was hit or pickup
	 * returned false, the server reports the linked tank to the player. The held stack is returned
	 * unchanged except in the relink case.
	 */
	@Override
    public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer entityPlayer)
    {
        boolean isSneaking=entityPlayer.func_70093_af();
        MovingObjectPosition blockHit = this.func_77621_a(world, entityPlayer, !isSneaking);
        if ((isSneaking) && (blockHit != null))
        {
        	// Relinking needs the hit block id to equal the ender tank block id; any other block
        	// becomes a place target.
        	if(world.func_72798_a(blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d)==EnderTanks.blockEnderTank.field_71990_ca)
        	{
        		TileEntityEnderTank tankTile = (TileEntityEnderTank)world.func_72796_p(blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d);
        		// An owner of "all" lets anyone link; otherwise the player's name must match, or
        		// the player's field_75098_d flag must be set.
        		if(tankTile.owner.equals("all") || tankTile.owner.equals(entityPlayer.field_71092_bJ) || entityPlayer.field_71075_bZ.field_75098_d)
	        	{
	        		// Left-pads the tile's own code field in place to three digits, e.g. "a"
	        		// becomes "00a", which is parsed below as 10. The new stack's damage then
	        		// carries the code, and getCode turns it back into the same string.
	        		while(tankTile.code.length()<3)
					{
						tankTile.code="0"+tankTile.code;
					}
	        		ItemStack newStack = new ItemStack(this, 1, Integer.parseInt(tankTile.code, 16));
	        		// The owner is copied from the tile, so the returned stack replaces the held
	        		// one with the tank's code and owner.
	        		this.setOwner(newStack, tankTile.owner);
	        		return newStack;
	        	}
	        	else if (!world.field_72995_K)
	        	{
	        		entityPlayer.func_71035_c(Localization.get("error.bucket.nolink.msg"));
	        	}
        	}
        	else
        	{
	        	this.placeLiquid(itemStack, entityPlayer, world, blockHit);
        	}
        }
        else if(blockHit == null || !this.pickupLiquid(itemStack, entityPlayer, world, blockHit))
    	{
        	// Reached when nothing was hit or pickup declined; the tank's current fluid is only
        	// reported, never changed, and only when world.field_72995_K is false.
        	if(!world.field_72995_K)
        	{
        		FluidTank bucketTank = EnderTanks.INSTANCE.getTank(this.getOwner(itemStack), this.getCode(itemStack));
				FluidStack bucketLiquid = bucketTank.getFluid();
				BlockEnderTank.sendTankInfo(entityPlayer, bucketLiquid, this.getOwner(itemStack), this.getCode(itemStack), true);
        	}
    	}
        return itemStack;
    }
	
	/**
	 * Pulls at most 1000 units from the hit target into the shared tank named by the stack's owner
	 * and code. Returns true when the target offered fluid the tank can take. Fluid-handling tile
	 * entities are drained directly; other blocks are taken only as a whole source block.
	 */
	private boolean pickupLiquid(ItemStack itemStack, EntityPlayer entityPlayer, World world, MovingObjectPosition blockHit)
    {
		TileEntity te = world.func_72796_p(blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d);
		
		FluidTank bucketTank = EnderTanks.INSTANCE.getTank(this.getOwner(itemStack), this.getCode(itemStack));
		FluidStack bucketLiquid = bucketTank.getFluid();
		
		// Default transfer of 1000 units per click.
		int getAmmount = 1000;
        if (te != null && te instanceof IFluidTank)
        {	
        	// Caps the request at the tank's free space, e.g. capacity 16000 with 15500 stored
        	// asks for 500.
        	if (bucketLiquid != null && bucketLiquid.amount+getAmmount > bucketTank.getCapacity())
        	{
        		getAmmount = bucketTank.getCapacity()-bucketLiquid.amount;
        	}
            // A simulated drain runs first so nothing leaves the target before the fluid type is
            // compared.
            FluidStack getLiquid = ((IFluidTank) te).drain(getAmmount, false);
            if(getLiquid == null)
            {
            	return false;
            }
            else
            {
            	// Uses the amount the target can actually give, which may be below the request.
            	getAmmount = getLiquid.amount;
            }
            // An empty tank takes any fluid, a non-empty one only the same fluid; a mismatch falls
            // through to return false.
            if(bucketLiquid == null || bucketLiquid.amount == 0 || getLiquid.isFluidEqual(bucketLiquid))
            {
            	if(!world.field_72995_K)
            	{
            		((IFluidTank) te).drain(getAmmount, true);
            		// With the player's field_75098_d flag set, the target is drained but the
            		// shared tank is left as it was.
            		if(!entityPlayer.field_71075_bZ.field_75098_d)
            		{
            			// An empty tank adopts the drained stack itself; otherwise only the stored
            			// amount grows.
            			if(bucketLiquid == null || bucketLiquid.amount == 0)
		        		{
            				bucketLiquid = getLiquid;
		        		}
		        		else
		        		{
		        			bucketLiquid.amount=bucketLiquid.amount+getAmmount;
		        		}
        				EnderTanks.INSTANCE.updateTank(this.getOwner(itemStack), this.getCode(itemStack), bucketLiquid);
            		}
            	}
            	// Returns true on both sides, although only the branch where world.field_72995_K
            	// is false changes the target and the tank.
            	return true;
            }
        }
        else //IS NOT A TANK BLOCK
        {
        	//CHECK IF CAPACITY EXCEEDED
        	if(bucketLiquid != null && bucketLiquid.amount+getAmmount > bucketTank.getCapacity())
        	{
        		// A source block is taken whole, so there must be room for the full 1000 units.
        		return false;
        	} //END CAPACITY CHECK
        	
        	//IS THIS A TILE?
			if(blockHit.field_72313_a == EnumMovingObjectType.TILE)
			{
				// Gives up when the func_72962_a check on the hit position fails for this player.
				if(!world.func_72962_a(entityPlayer, blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d))
	            {
					return false;
	            }
				Block block = Block.field_71973_m[world.func_72798_a(blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d)];
				FluidStack getLiquid=null;
				// Blocks implementing IFluidBlock report their fluid through a simulated drain.
				if(block instanceof IFluidBlock)
	            {
	            	getLiquid = ((IFluidBlock) block).drain(world, blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d, false);
	            }
				else if(blockHit.field_72313_a == EnumMovingObjectType.TILE)
				{
					ItemStack PhantomBucket=null;
					// Only positions with metadata 0 and water or lava material produce a
					// filled-container stack; the registry then maps that stack to the FluidStack
					// it holds.
					if(world.func_72805_g(blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d) == 0)
            		{
		            	if(world.func_72803_f(blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d)==Material.field_76244_g) //WATER?
		            	{
		            		PhantomBucket= new ItemStack(Item.field_77786_ax);
		            	}
            			else if(world.func_72803_f(blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d)==Material.field_76256_h) //LAVA?
            			{
            				PhantomBucket= new ItemStack(Item.field_77775_ay);
            			}
            		}
					getLiquid = FluidContainerRegistry.getFluidForFilledItem(PhantomBucket);
				}
				if (getLiquid != null)
				{
					if(bucketLiquid == null || bucketLiquid.amount == 0 || getLiquid.isFluidEqual(bucketLiquid))
					{
						if(!world.field_72995_K)
                    	{
	                    	// IFluidBlock blocks drain themselves; any other source position is
	                    	// passed to func_94575_c with 0.
	                    	if(block instanceof IFluidBlock)
	                        {
	                        	((IFluidBlock) block).drain(world, blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d, true);
	                        }
	                    	else
	                    	{
	                    		world.func_94575_c(blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d, 0);
	                    	}
	                    	if(!entityPlayer.field_71075_bZ.field_75098_d)
	                		{
	                			if(bucketLiquid == null || bucketLiquid.amount == 0)
	    		        		{
	                				bucketLiquid = getLiquid;
	    		        		}
	    		        		else
	    		        		{
	    		        			// Adds the amount the block reported.
	    		        			bucketLiquid.amount=bucketLiquid.amount+getLiquid.amount;
	    		        		}
	    		        		
	                			EnderTanks.INSTANCE.updateTank(this.getOwner(itemStack), this.getCode(itemStack), bucketLiquid);
	                		}
                    	}
	                	return true;
					}
				}
			} //END IS THIS A TILE CHECK
        }
        // Also reached for a non-tile hit, for a block with no fluid and for fluid that differs
        // from the stored one.
        return false;
    }
	
	/**
	 * Pushes fluid from the shared tank into the hit target and does nothing when the tank is
	 * empty. A tank target may take a partial amount. A placement in the world needs a full 1000
	 * units and uses up exactly that much.
	 */
	private void placeLiquid(ItemStack itemStack, EntityPlayer entityPlayer, World world, MovingObjectPosition blockHit)
	{
		TileEntity te = world.func_72796_p(blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d);
		
		FluidTank bucketTank = EnderTanks.INSTANCE.getTank(this.getOwner(itemStack), this.getCode(itemStack));
		FluidStack bucketLiquid = bucketTank.getFluid();
		
    	if (bucketLiquid != null && bucketLiquid.amount != 0)
        {
    		int placeAmmount = 1000;
    		if(te != null && te instanceof IFluidTank)
    		{
        		// Offers the smaller of 1000 and the stored amount, e.g. 300 stored offers 300.
        		if(bucketLiquid.amount - placeAmmount < 0)
	    		{
        			placeAmmount = bucketLiquid.amount;
	    		}
	    		FluidStack placeLiquid = new FluidStack(bucketLiquid.fluidID,placeAmmount, bucketLiquid.tag);
	
	        	// The simulated fill tells how much the target accepts, and only that amount is
	        	// later removed from the shared tank.
	        	int amountUsed = ((IFluidTank)te).fill(placeLiquid, false);
	        	if (amountUsed > 0 && !world.field_72995_K)
	        	{
	            	((IFluidTank)te).fill(placeLiquid, true);
		        	if(!entityPlayer.field_71075_bZ.field_75098_d)
		        	{
			        	// Subtracts the simulated accepted amount, then writes the tank's fluid
			        	// back through updateTank.
			        	bucketLiquid.amount=bucketLiquid.amount-amountUsed;
		        		EnderTanks.INSTANCE.updateTank(this.getOwner(itemStack), this.getCode(itemStack), bucketTank.getFluid());
		        	}
	        	}
    		}
    		else//NOT A TANK
    		{
    			//IS THIS A TILE?
    			if(blockHit.field_72313_a == EnumMovingObjectType.TILE)
    			{
		    		//DO WE HAVE ENOUGH LIQUID? - AMMOUNTSTORED - AMMOUNTNEEDED < 0 == NO
    				if(bucketLiquid.amount - placeAmmount < 0)
    				{
    					return;
    				} //End of insufficient amount check
    				
    				//CHECK BUILD PERMISSIONS
    				if(!world.func_72962_a(entityPlayer, blockHit.field_72311_b, blockHit.field_72312_c, blockHit.field_72309_d))
    				{
    					return;
    				} //End of insufficient build permissions check
    				
					//OFFSETS FOR EACH SIDE THAT CAN BE HIT
					byte[][] mapSide = new byte[][]{{0,-1,0},{0,1,0},{0,0,-1},{0,0,1},{-1,0,0},{1,0,0}};
					//WHERE TO PUT THE BLOCK?
					int spotX = blockHit.field_72311_b+mapSide[blockHit.field_72310_e][0];
					// The mapSide row picked by the hit side is added to the hit block, so the
					// target is the neighbour on the face that was hit; e.g. side 1 adds (0,1,0),
					// the block above.
					int spotY = blockHit.field_72312_c+mapSide[blockHit.field_72310_e][1];
					int spotZ = blockHit.field_72309_d+mapSide[blockHit.field_72310_e][2];
					
					//CHECK PLACE PERMISSIONS
					if(!entityPlayer.func_82247_a(spotX, spotY, spotZ, blockHit.field_72310_e, itemStack))
		            {
						return;
		            } //End of insufficient place permissions check
					
					//CAN WE REPLACE?
					if (!world.func_72799_c(spotX, spotY, spotZ))
					{
						// A non-empty neighbour blocks placement when its material's func_76220_a
						// is true.
						if(world.func_72803_f(spotX, spotY, spotZ).func_76220_a())
						{
							return;
						} //End of can replace check
					}
					
					// Always exactly 1000 units here, since a smaller stored amount already
					// returned.
					FluidStack placeLiquid = new FluidStack(bucketLiquid.fluidID,placeAmmount, bucketLiquid.tag);
					//IS THE LIQUID WATER AND IS THE WORLD THE NETHER
					if(!(world.field_73011_w.field_76575_d && placeLiquid.fluidID == FluidRegistry.getFluidID("water")))
		        	{
			        	if(!world.field_72995_K)
			        	{
			                ItemStack emptyBucket = new ItemStack(Item.field_77788_aw);
			                // An empty-container stack is filled through FluidContainerRegistry; a
			                // null result means no container matches the fluid, and nothing
			                // happens.
			                ItemStack phantombucket = FluidContainerRegistry.fillFluidContainer(placeLiquid,emptyBucket);
		                	if (phantombucket != null)
		                	{
		                		// Placement is handed to the filled container's own func_77659_a
		                		// with the same world and player. The shared tank is debited only
		                		// when the stack handed back equals the empty container under
		                		// func_77989_b.
		                		ItemStack returnBucket = Item.field_77698_e[phantombucket.field_77993_c].func_77659_a(phantombucket, world, entityPlayer);
						        if(ItemStack.func_77989_b(returnBucket,emptyBucket))
						        {
				        			if(!entityPlayer.field_71075_bZ.field_75098_d)
						        	{
							        	bucketLiquid.amount=bucketLiquid.amount-placeAmmount;
						        		EnderTanks.INSTANCE.updateTank(this.getOwner(itemStack), this.getCode(itemStack), bucketTank.getFluid());
						        	}
						        }
		        			}
			        	}
					}
					else//WATER/NETHER CHECK
					{
						// X reduces to the player's current X plus 0.5, and Z likewise; Y scales
						// the movement since the previous position by 1.62 and subtracts
						// field_70129_M.
						double soundX = entityPlayer.field_70169_q + (entityPlayer.field_70165_t - entityPlayer.field_70169_q) + 0.5;
			            double soundY = entityPlayer.field_70167_r + (entityPlayer.field_70163_u - entityPlayer.field_70167_r) * 1.62D - entityPlayer.field_70129_M + 0.5;
			            double soundZ = entityPlayer.field_70166_s + (entityPlayer.field_70161_v - entityPlayer.field_70166_s) + 0.5;
			            world.func_72908_a(soundX, soundY, soundZ, "random.fizz", 0.5F, 2.6F + (world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.8F);
				            
			            // Eight smoke particles at random points inside the neighbour block's
			            // cube.
			            for (int i = 0; i < 8; ++i)
			            {
			            	world.func_72869_a("largesmoke", spotX + Math.random(), spotY + Math.random(), spotZ + Math.random(), 0.0D, 0.0D, 0.0D);
			            }
						// The fluid is still used up on the server even though nothing was placed.
						if(!world.field_72995_K && !entityPlayer.field_71075_bZ.field_75098_d)
			        	{
			        		bucketLiquid.amount=bucketLiquid.amount-placeAmmount;
			        		EnderTanks.INSTANCE.updateTank(this.getOwner(itemStack), this.getCode(itemStack), bucketTank.getFluid());
			        	}
					} //End nether return
    			} //End is tile
    		} //End is not tank block
        } //End has liquid
    }
	
	/**
	 * Creates the tag compound when the stack has none, then stores the owner under the key Owner.
	 */
	private void setOwner(ItemStack itemStack, String owner)
	{
		if (itemStack.field_77990_d == null)
        {
            itemStack.field_77990_d = new NBTTagCompound();
        }
		itemStack.field_77990_d.func_74778_a("Owner", owner);
	}
	
	/**
	 * A stack without an Owner entry is given "all" as a side effect, so later reads find it in
	 * the tag.
	 */
	private String getOwner(ItemStack itemStack)
	{
		if(itemStack.field_77990_d != null && itemStack.field_77990_d.func_74764_b("Owner"))
		{
			return itemStack.field_77990_d.func_74779_i("Owner");
		}
		else
		{
			setOwner(itemStack, "all");
			return "all";
		}
	}
	
	private String getCode(ItemStack itemStack)
	{
		// Damage becomes lowercase hex left-padded to three digits, e.g. 255 gives "0ff". Longer
		// values are kept whole, because the loop only pads.
		String code = Integer.toHexString(itemStack.func_77960_j());
    	while(code.length()<3)
    	{
    		code="0"+code;
    	}
		return code;
	}
	
	/**
	 * Each of the first three hex digits, 0 to 15, indexes EnderTanks.colorValues. A negative
	 * entry is negated, and anything above 16777215 (0xFFFFFF) is capped. For code "0ff", band 0
	 * uses entry 0 and bands 1 and 2 use entry 15. All three are computed on each call, and band
	 * must be 0 to 2.
	 */
	int getColorForBand(ItemStack itemStack, int band)
    {
		String code = this.getCode(itemStack);
		int[] colors = new int[3];
    	for(byte scan=0; scan<3; scan++)
    	{
    		int value = Integer.parseInt(""+code.charAt(scan),16);
    		int color = EnderTanks.colorValues[value];
    		if(color < 0)
    		{
    			color = 0 - color;
    		}
    		if(color > 16777215)
    		{
    			color = 16777215;
    		}
    		colors[scan]=color;
    	}
    	return colors[band];
    }
	
	@SuppressWarnings("rawtypes")
	@Override
    public void func_77624_a(ItemStack itemStack, EntityPlayer entityPlayer, List list, boolean par4)
    {
    	// Shows the upper-case code, e.g. "0FF". The owner line is added only for an owner other
    	// than "all", and getOwner may write "all" into the tag here.
    	list.add(Localization.get("info.tank.code.msg")+" "+ this.getCode(itemStack).toUpperCase());
    	if(!this.getOwner(itemStack).equals("all"))
    	{
    		list.add("[-"+this.getOwner(itemStack)+"-]");
    	}
    }
	
	@SideOnly(Side.CLIENT)
	@Override
    public void func_94581_a(IconRegister iconRegister)
    {
    	iconIndex[0] = iconRegister.func_94245_a("endertanks:bucket_base");
    	iconIndex[1] = iconRegister.func_94245_a("endertanks:bucket_normal");
    	iconIndex[2] = iconRegister.func_94245_a("endertanks:bucket_private");
    	iconIndex[3] = iconRegister.func_94245_a("endertanks:bucket_band1");
    	iconIndex[4] = iconRegister.func_94245_a("endertanks:bucket_band2");
    	iconIndex[5] = iconRegister.func_94245_a("endertanks:bucket_band3");
    }
	
	@SideOnly(Side.CLIENT)
	@Override
    public Icon getIcon(ItemStack itemStack, int pass)
    {
    	// Passes 0 to 4 match getRenderPasses. Pass 1 picks the overlay by owner, and passes 2 to
    	// 4 draw the bands tinted by func_82790_a.
    	switch(pass)
    	{
    		case 1:
    			if(this.getOwner(itemStack).equals("all"))
    			{
    				return iconIndex[1];
    			}
    			else
    			{	
    				return iconIndex[2];
    			}
    		case 2:
    			return iconIndex[3];
    		case 3:
    			return iconIndex[4];
    		case 4:
    			return iconIndex[5];
    		default:
    			return iconIndex[0];
    	}
    }
	
	@SideOnly(Side.CLIENT)
    public boolean func_77623_v()
    {
        return true;
    }
	
	@SideOnly(Side.CLIENT)
	@Override
    public int getRenderPasses(int metadata)
    {
        // Five passes: base, owner overlay and three bands.
        return 5;
    }
	
	@SideOnly(Side.CLIENT)
    public int func_82790_a(ItemStack itemStack, int pass)
    {
    	// Passes 2 to 4 take the band colours for digits one to three; every other pass uses
    	// 16777215, white, so those icons keep their own colours.
    	switch(pass)
    	{
    		case 2:
    			return getColorForBand(itemStack, 0);
    		case 3:
    			return getColorForBand(itemStack, 1);
    		case 4:
    			return getColorForBand(itemStack, 2);
    		default:
    			return 16777215;
    	}
    }
}
