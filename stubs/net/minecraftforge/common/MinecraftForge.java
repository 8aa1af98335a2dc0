// Stand-in for the host (Minecraft Forge 9.11): only what this project calls.
package net.minecraftforge.common;

import net.minecraftforge.event.EventBus;

public class MinecraftForge
{
	/** Not final, so that each game the stand-in loader starts has a bus of its own. */
	public static EventBus EVENT_BUS = new EventBus();
}
