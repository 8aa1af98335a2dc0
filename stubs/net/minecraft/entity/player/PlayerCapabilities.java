// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.entity.player;

public class PlayerCapabilities
{
	/** Creative mode. */
	public boolean field_75098_d;
}
