// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.util;

import cpw.mods.fml.common.registry.LanguageRegistry;

public class StatCollector
{
	/** The en_US text of the key, or the key itself when it has none. */
	public static String func_74838_a(String key)
	{
		String text = LanguageRegistry.instance().getStringLocalization(key, "en_US");
		return text == null ? key : text;
	}
}
