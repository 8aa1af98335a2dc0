// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.util;

public class ResourceLocation
{
	private final String path;

	public ResourceLocation(String path) { this.path = path; }

	/**
	 * Returns the text as given; Minecraft's adds the default domain, as "minecraft:path".
	 */
	@Override
	public String toString() { return path; }
}
