// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.Icon;

/** The block or item atlas: each registered name gets its own 1/16 cell, from its PNG on the class path. */
public class TextureMap implements IconRegister
{
	private final String folder;
	private final Map<String, Icon> icons = new HashMap<String, Icon>();

	public TextureMap(String folder) { this.folder = folder; }

	@Override
	public Icon func_94245_a(String name)
	{
		int colon = name.indexOf(':');
		String path = "/assets/" + (colon < 0 ? "minecraft" : name.substring(0, colon)) + "/textures/" + folder + "/" + name.substring(colon + 1) + ".png";
		// Throws at once for a missing file; Minecraft logs it at stitching and shows the missing
		// texture.
		if (TextureMap.class.getResource(path) == null) throw new IllegalArgumentException("Missing texture " + path);
		if (!icons.containsKey(name)) icons.put(name, new TextureAtlasSprite(name, icons.size()));
		return icons.get(name);
	}
}
