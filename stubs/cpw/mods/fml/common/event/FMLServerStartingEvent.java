// Stand-in for the host (FML, Minecraft 1.6.4 mod loader): only what this project calls.
package cpw.mods.fml.common.event;

import java.util.List;

import net.minecraft.command.ICommand;

public class FMLServerStartingEvent
{
	private final List<ICommand> commands;

	public FMLServerStartingEvent(List<ICommand> commands) { this.commands = commands; }

	/**
	 * Only appends to the list given; FML registers with the server.
	 */
	public void registerServerCommand(ICommand command) { commands.add(command); }
}
