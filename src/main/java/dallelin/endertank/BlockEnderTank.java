/*
 * Defines the ender tank block, whose right-click either claims a public tank for the clicking
 * player or reports the tank's shared store in chat. Claiming happens when the personal item is
 * held. Reporting happens only on the server, through the static sendTankInfo, which the isBucket
 * flag lets the bucket share. Breaking the block drops one tank item carrying the hex code as its
 * damage, and the drop count of zero keeps the game from adding a second drop. Drawing goes
 * through the handler registered under EnderTanks.renderID, which reads iconIndex once the client
 * has filled it.
 */
package dallelin.endertank;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;

import dallelin.common.Function;
import dallelin.common.Localization;

/**
 * The tank keeps no fluid itself: its tile entity holds the owner and code, and the fluid lives in
 * the shared store of that pair in EnderTanks.
 */
public class BlockEnderTank extends BlockContainer
{
	/**
	 * Three icons: top and bottom, the four sides, then the colour band drawn by RenderEnderTank.
	 */
	public Icon[] iconIndex = new Icon[3];
	
	public BlockEnderTank(int id)
	{
		super(id, Material.field_76243_f);
		this.func_71848_c(5.0F);
		this.func_71849_a(CreativeTabs.field_78031_c);
	}
	
	@Override
	public TileEntity func_72274_a(World world)
	{
		return new TileEntityEnderTank();
	}
	
	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer entityPlayer, int side, float hitX, float hitY, float hitZ)
	{
		// The cast relies on func_72274_a above always creating a TileEntityEnderTank for this
		// block.
		TileEntityEnderTank tankTile = (TileEntityEnderTank)world.func_72796_p(x, y, z);
		ItemStack held = entityPlayer.func_71045_bC();
		// The personal item turns a public tank into a private one of this player.
		if(held != null && held.func_77973_b() == EnderTanks.itemPersonal && tankTile.owner.equals("all"))
		{
			// Only a tank still owned by "all" can be claimed. With the item held on an owned
			// tank, the click falls through to the info branch instead.
			tankTile.owner = entityPlayer.field_71092_bJ;
			// Outside creative mode each claim uses up one personal item.
			if(!entityPlayer.field_71075_bZ.field_75098_d)
			{
				held.field_77994_a--;
			}
			world.func_72845_h(x, y, z);
		}
		else if(!world.field_72995_K)
		{
			// Only the server sends the info, so the two lines reach the player once and not from
			// both sides.
			sendTankInfo(entityPlayer, tankTile.getFluid(), tankTile.owner, tankTile.code, false);
		}
		// Both branches return true, so every click counts as handled.
		return true;
	}
	
	@Override
	public void func_71852_a(World world, int x, int y, int z, int oldId, int oldMeta)
	{
		// The tank item keeps the code as its damage, so it is dropped here, before the tile goes.
		TileEntity te = world.func_72796_p(x, y, z);
		if(te instanceof TileEntityEnderTank)
		{
			// The code is a hex string, so "3a0" gives damage 0x3a0 = 928. A code that is not hex
			// would throw NumberFormatException here, before the superclass call.
			Function.dropItem(world, x, y, z, new ItemStack(this, 1, Integer.parseInt(((TileEntityEnderTank)te).code, 16)));
		}
		super.func_71852_a(world, x, y, z, oldId, oldMeta);
	}
	
	/**
	 * None: breakBlock already dropped the tank item with its code.
	 */
	@Override
	public int func_71925_a(Random random)
	{
		return 0;
	}
	
	@Override
	public int func_71857_b()
	{
		return EnderTanks.renderID;
	}
	
	@Override
	public boolean func_71926_d()
	{
		return false;
	}
	
	@Override
	public boolean func_71886_c()
	{
		return false;
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void func_94332_a(IconRegister iconRegister)
	{
		iconIndex[0] = iconRegister.func_94245_a("endertanks:tank_top");
		iconIndex[1] = iconRegister.func_94245_a("endertanks:tank_side");
		iconIndex[2] = iconRegister.func_94245_a("endertanks:tank_band");
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public Icon func_71858_a(int side, int meta)
	{
		// Sides 0 and 1 are bottom and top.
		return side < 2 ? iconIndex[0] : iconIndex[1];
	}
	
	/**
	 * Two chat lines: the code in upper case, with the owner for a private store, then the fluid
	 * and its amount in mB, or that the store is empty.
	 */
	public static void sendTankInfo(EntityPlayer player, FluidStack liquid, String owner, String code, boolean isBucket)
	{
		// For example, code "3a0" gives the localized message followed by " 3A0".
		String title = Localization.get(isBucket ? "info.bucket.msg" : "info.tank.msg")+" "+code.toUpperCase();
		if(!owner.equals("all"))
		{
			// A private store adds its owner, giving for example "... 3A0 [-name-]".
			title += " [-"+owner+"-]";
		}
		player.func_71035_c(title);
		// A stack with an amount of 0 or less counts as empty, just as null does.
		if(liquid == null || liquid.amount < 1)
		{
			player.func_71035_c(Localization.get("info.tank.empty.msg"));
		}
		else
		{
			// This gives the fluid's registry name, so 1000 mB of water shows as "water: 1000 mB".
			player.func_71035_c(liquid.getFluid().getName()+": "+liquid.amount+" mB");
		}
	}
}
