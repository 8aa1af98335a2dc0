// Stand-in for the host (FML, Minecraft 1.6.4 mod loader): only what this project calls.
package cpw.mods.fml.common.registry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class LanguageRegistry
{
	private static final LanguageRegistry INSTANCE = new LanguageRegistry();
	private final Map<String, Map<String, String>> tables = new HashMap<String, Map<String, String>>();

	public static LanguageRegistry instance() { return INSTANCE; }

	/** Reads the key=value lines of a class path resource into the locale's table. */
	public void loadLocalization(String path, String locale, boolean isXML)
	{
		// The isXML flag is ignored and lines split at the first '='; FML loads Java properties,
		// or XML properties when asked.
		Map<String, String> table = tables.get(locale);
		if (table == null) tables.put(locale, table = new HashMap<String, String>());
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(LanguageRegistry.class.getResourceAsStream(path), "UTF-8")))
		{
			for (String line; (line = reader.readLine()) != null;)
			{
				int split = line.indexOf('=');
				if (split > 0) table.put(line.substring(0, split), line.substring(split + 1));
			}
		}
		catch (IOException e) { throw new RuntimeException(e); }
	}

	/** The text for the key in that locale, or null when it has none. */
	public String getStringLocalization(String key, String locale)
	{
		Map<String, String> table = tables.get(locale);
		return table == null ? null : table.get(key);
	}
}
