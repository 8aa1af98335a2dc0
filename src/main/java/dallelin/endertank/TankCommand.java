/*
 * Implements the etank command, which lists registered fluid names and the distinct unresolved
 * id:meta values held in EnderTanks.unresolved, and lets an operator settle those entries. The
 * arguments are first checked by valid, then sent to commandList or commandResolve. A resolve puts
 * a stack of the named fluid, sized to each entry's stored amount, into EnderTanks.tankStorage
 * under that entry's tank key. A delete, or a resolve with a blank fluid name, just drops the
 * matching entries.
 */
package dallelin.endertank;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatMessageComponent;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import dallelin.common.Localization;

public class TankCommand implements ICommand
{
	@Override public String func_71517_b() { return "etank"; }
	/**
	 * The localized help text is also what gets sent back when the arguments fail validation.
	 */
	@Override public String func_71518_a(ICommandSender sender) { return Localization.get("command.etank.help.msg"); }
	@Override public List func_71514_a() { return null; }
	
	@Override
	public void func_71515_b(ICommandSender sender, String[] args)
	{
		if (!valid(args)) sender.func_70006_a(new ChatMessageComponent().func_111079_a(func_71518_a(sender)));
		else
		{
			if (args[0].equals("list")) commandList(sender);
			else if (args[0].equals("delete")) commandResolve(sender, args[1], null);
			else if (args[0].equals("resolve")) commandResolve(sender, args[1], args[2]);
		}
	}
	
	/**
	 * Each subcommand must come with exactly its own argument count, for example ["resolve",
	 * "5:0", "water"] passes but ["delete"] does not; an empty or null array throws inside the try
	 * and is reported as invalid.
	 */
	private boolean valid(String[] args)
	{
		try
		{
			if (args[0].equals("list") && args.length == 1) return true;
			if (args[0].equals("delete") && args.length == 2) return true;
			if (args[0].equals("resolve") && args.length == 3) return true;
			return false;
		}
		catch (Exception e) { return false; }
	}
	
	private void commandList(ICommandSender sender)
	{
		Set<String> allFluids = FluidRegistry.getRegisteredFluids().keySet();
		String nameList = "";
		for (String name : allFluids) nameList += name + ", ";
		// Cuts off the trailing ", " left by the loop above.
		nameList = nameList.substring(0, nameList.length() - 2);
		
		String valueList = "";
		if (!EnderTanks.unresolved.isEmpty())
		{
			List<String> values = new ArrayList<String>();
			for (EnderTanks.OldData data : EnderTanks.unresolved)
			{
				String valueID = data.id + ":" + data.meta;
				// Entries sharing an id:meta pair are shown once, so entries 5:0, 5:0 and 7:2
				// print as "5:0, 7:2".
				if (!values.contains(valueID)) values.add(valueID);
			}
			for (String value : values) valueList += value + ", ";
			valueList = valueList.substring(0, valueList.length() - 2);
		}
		else valueList = "NONE :)";
		
		sender.func_70006_a(new ChatMessageComponent().func_111079_a("§6" + Localization.get("command.etank.list.names.msg")));
		sender.func_70006_a(new ChatMessageComponent().func_111079_a(nameList));
		sender.func_70006_a(new ChatMessageComponent().func_111079_a("§6" + Localization.get("command.etank.list.values.msg")));
		sender.func_70006_a(new ChatMessageComponent().func_111079_a(valueList));
	}
	
	// With no fluid name the matching entries are only removed; otherwise their tanks get the given fluid
	private void commandResolve(ICommandSender sender, String id, String fluidName)
	{
		List<EnderTanks.OldData> remove = new ArrayList<EnderTanks.OldData>();
		FluidStack fluidStack = null;
		
		// A blank or whitespace-only fluid name leaves fluidStack null, so matching entries are
		// only removed.
		if (fluidName != null && !fluidName.trim().equals(""))
		{
			Fluid fluid = FluidRegistry.getFluid(fluidName);
			if (fluid == null)
			{
				sender.func_70006_a(new ChatMessageComponent().func_111079_a(fluidName + " " + Localization.get("command.etank.invalid.msg")));
				return;
			}
			// The zero-amount stack is a template; each matching entry gets its own copy sized to
			// its stored amount.
			fluidStack = new FluidStack(fluid, 0);
		}
		
		for (EnderTanks.OldData data : EnderTanks.unresolved)
		{
			String valueID = data.id + ":" + data.meta;
			// The id must match the "id:meta" text exactly as commandList prints it.
			if (valueID.equals(id))
			{
				if (fluidStack != null)
				{
					if (fluidName != null)
					{
						if (fluidName.equals("")) continue;
						FluidStack tankStack = fluidStack.copy();
						tankStack.amount = data.amount;
						EnderTanks.tankStorage.put(data.tank, tankStack);
					}
				}
				// Every matching entry is dropped from the unresolved set, whether or not a fluid
				// was assigned.
				remove.add(data);
			}
		}
		// Matches are collected first and removed afterwards, so the collection is not changed
		// while the loop above is iterating it.
		for (EnderTanks.OldData data : remove) EnderTanks.unresolved.remove(data);
	}
	
	@Override
	public boolean func_71519_b(ICommandSender sender)
	{
		// Player senders need either the flag read here or the proxy reporting single-player; any
		// sender that is not a player is always allowed.
		if (sender instanceof EntityPlayerMP) return ((EntityPlayerMP) sender).field_71075_bZ.field_75098_d || EnderTanks.proxy.isSP();
		else return true;
	}
	
	@Override
	public List func_71516_a(ICommandSender sender, String[] args)
	{
		// Candidates are drawn from the three subcommand words only while the first argument is
		// being typed; later positions get null.
		if (args.length == 1) return CommandBase.func_71530_a(args, new String[] { "list", "delete", "resolve" });
		return null;
	}
	
	@Override public boolean func_82358_a(String[] args, int index) { return false; }
	/**
	 * Every instance compares equal to any other object.
	 */
	@Override public int compareTo(Object obj) { return 0; }
}
