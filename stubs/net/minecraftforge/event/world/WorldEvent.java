// Stand-in for the host (Minecraft Forge 9.11): only what this project calls.
package net.minecraftforge.event.world;

import net.minecraft.world.World;

/**
 * Extends nothing here; Forge's WorldEvent extends Event.
 */
public class WorldEvent
{
	public final World world;

	public WorldEvent(World world) { this.world = world; }

	public static class Load extends WorldEvent
	{
		public Load(World world) { super(world); }
	}

	public static class Save extends WorldEvent
	{
		public Save(World world) { super(world); }
	}
}
