// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandBase implements ICommand
{
	/** The options that start with the last word typed, case ignored. */
	public static List<String> func_71530_a(String[] args, String... options)
	{
		String last = args[args.length - 1];
		List<String> matches = new ArrayList<String>();
		for (String option : options) if (option.regionMatches(true, 0, last, 0, last.length())) matches.add(option);
		return matches;
	}
}
