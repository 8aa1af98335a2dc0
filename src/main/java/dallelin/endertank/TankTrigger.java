/*
 * Defines a BuildCraft gate trigger that reports one of six fill conditions of an ender tank,
 * chosen by its State. Each instance registers itself with ActionManager when constructed, and its
 * id gives both its unique tag and its icon name. The check reads a FluidTankInfo built from the
 * tile, and any tile that is not a TileEntityEnderTank never activates it.
 */
package dallelin.endertank;

import buildcraft.api.gates.ActionManager;
import buildcraft.api.gates.ITrigger;
import buildcraft.api.gates.ITriggerParameter;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.fluids.FluidTankInfo;

public class TankTrigger implements ITrigger
{
	private String id;
	public State state;
	private int legacyId;
	private Icon icon;

	public enum State
	{
		Empty, Full, Contains, Space, Under, Over;
	}
	
	/**
	 * The trigger is registered as soon as it is built, so instances should be created once.
	 */
	public TankTrigger(String name, State state, int legacyId)
	{
		this.id = name;
		this.state = state;
		this.legacyId = legacyId;
		ActionManager.registerTrigger(this);
	}
	
	@Override public int getLegacyId() { return legacyId; }

	@Override public String getUniqueTag() { return "EnderTanks." + id; }

	@Override public boolean hasParameter() { return false; }
	
	@Override
	public String getDescription()
	{
		switch (state)
		{
			case Empty       : return "Tank Empty";
			case Contains    : return "Liquid in Tank";
			case Space       : return "Space for Liquid";
			case Under       : return "Under Half Full";
			case Over        : return "Over Half Full";
			// Full falls through to the default branch.
			default          : return "Tank Full";
		}
	}

	@Override
	public boolean isTriggerActive(ForgeDirection dir, TileEntity tile, ITriggerParameter parameter)
	{
		if (tile instanceof TileEntityEnderTank)
		{
			FluidTankInfo tankInfo = ((TileEntityEnderTank) tile).getInfo();
			// A missing info means the trigger stays inactive.
			if (tankInfo == null) return false;
			
			switch (state)
			{
				case Empty    : return (tankInfo.fluid == null || tankInfo.fluid.amount == 0);
				case Contains : return (tankInfo.fluid != null && tankInfo.fluid.amount > 0);
				// A tank whose fluid is null does not count as having space, even though it is
				// empty.
				case Space    : return (tankInfo.fluid != null && tankInfo.fluid.amount < tankInfo.capacity);
				// Half capacity uses integer division; with capacity 1000, 499 is under, 501 is
				// over, and exactly 500 is neither.
				case Under    : return (tankInfo.fluid != null && tankInfo.fluid.amount < (tankInfo.capacity / 2));
				case Over     : return (tankInfo.fluid != null && tankInfo.fluid.amount > (tankInfo.capacity / 2));
				case Full     : return (tankInfo.fluid != null && tankInfo.fluid.amount == tankInfo.capacity);
			}
		}
		return false;
	}
	
	@Override public ITriggerParameter createParameter() { return null; }
	
	@Override
	@SideOnly(Side.CLIENT)
	public Icon getIcon() { return icon; }
	
	@Override
	@SideOnly(Side.CLIENT)
	public void registerIcons(IconRegister iconRegister) { icon = iconRegister.func_94245_a("endertanks:gate_" + id); }
}
