/*
 * Provides a block entity that holds no fluid of its own: each fluid call looks up a shared
 * FluidTank from EnderTanks.INSTANCE keyed by the owner and code strings. Every tile with the same
 * owner and code therefore sees and changes the same contents. The two keys are written to and
 * read from NBT for saving, and are also sent in the tile's data packet so the client side reads
 * the same pair. It also supplies the six shared EnderTanks triggers for BuildCraft gates.
 */
package dallelin.endertank;

import buildcraft.api.gates.IOverrideDefaultTriggers;
import buildcraft.api.gates.ITrigger;

import java.util.LinkedList;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidTank;

public class TileEntityEnderTank extends TileEntity implements IFluidTank, IOverrideDefaultTriggers
{
	
	/**
	 * Together with owner, this selects which shared tank the tile reads and writes; changing
	 * either switches tanks without moving any fluid.
	 */
	public String code = "000";
	public String owner = "all";

	public FluidStack getFluid()
	{
		FluidTank activeTank = EnderTanks.INSTANCE.getTank(owner, code);
		return activeTank.getFluid();
	}
	
	public int getFluidAmount()
	{
		FluidStack fluid = getFluid();
		// A null fluid counts as zero.
		return fluid == null ? 0 : fluid.amount;
	}
	
	public int getCapacity()
	{
		return EnderTanks.INSTANCE.getCapacity(owner, code);
	}
	
	public FluidTankInfo getInfo()
	{
		// The info wraps this tile, so its fluid and capacity come from the shared tank.
		return new FluidTankInfo(this);
	}
	
	@Override
	public int fill(FluidStack resource, boolean doFill)
	{
		FluidTank activeTank = EnderTanks.INSTANCE.getTank(owner, code);
		
		FluidStack currentLiquid = activeTank.getFluid();
		if (currentLiquid != null)
		{
			// A stored stack with no amount is cleared so any fluid can enter; otherwise a
			// different fluid is refused with 0.
			if (currentLiquid.amount < 1) activeTank.setFluid(null);
			else if (!currentLiquid.isFluidEqual(resource)) return 0;
		}

		int amountUsed = activeTank.fill(resource, doFill);
		// On a real fill the caller's stack is reduced by what the tank accepted; a simulated fill
		// leaves it as it was.
		if (doFill) resource.amount -= amountUsed;
		
		// Only a real fill that moved fluid passes the new tank contents back to
		// EnderTanks.INSTANCE.
		if (doFill && amountUsed > 0) EnderTanks.INSTANCE.updateTank(owner, code, activeTank.getFluid());
		return amountUsed;
	}
	
	@Override
	public FluidStack drain(int maxDrain, boolean doDrain)
	{
		FluidTank activeTank = EnderTanks.INSTANCE.getTank(owner, code);
		return activeTank.drain(maxDrain, doDrain);
	}
	
	@Override
	public void func_70310_b(NBTTagCompound nbtTag)
	{
		super.func_70310_b(nbtTag);
		
		nbtTag.func_74778_a("code", this.code);
		nbtTag.func_74778_a("owner", this.owner);
	}
	
	@Override
	public void func_70307_a(NBTTagCompound nbtTag)
	{
		super.func_70307_a(nbtTag);
		this.code = nbtTag.func_74779_i("code");
		this.owner = nbtTag.func_74779_i("owner");
	}
	
	@Override
	public Packet func_70319_e()
	{
		NBTTagCompound nbtTag = new NBTTagCompound();
		nbtTag.func_74778_a("code", this.code);
		nbtTag.func_74778_a("owner", this.owner);
		
		// The packet holds the tile's coordinates and the same two strings that are saved to NBT.
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 1, nbtTag);
	}
	
	@Override
	public void onDataPacket(INetworkManager net, Packet132TileEntityData pkt)
	{
		this.code = pkt.field_73331_e.func_74779_i("code");
		this.owner = pkt.field_73331_e.func_74779_i("owner");
		this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
	}
	
	@Override
	public LinkedList getTriggers()
	{
		// The six shared trigger instances from EnderTanks, always in this fixed order.
		LinkedList<ITrigger> triggers = new LinkedList<ITrigger>();
		triggers.add(EnderTanks.triggerEmpty);
		triggers.add(EnderTanks.triggerFull);
		triggers.add(EnderTanks.triggerContains);
		triggers.add(EnderTanks.triggerSpace);
		triggers.add(EnderTanks.triggerUnder);
		triggers.add(EnderTanks.triggerOver);
		return triggers;
	}

}
