// Stand-in for the host (Minecraft Forge 9.11): only what this project calls.
package net.minecraftforge.common;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Properties by category, kept in a file of blocks such as "block {", "    I:idEnderTank=2380", "}",
 * each category's comment above it as "# " lines.
 */
public class Configuration
{
	private final File file;
	private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();
	private final Map<String, String> comments = new HashMap<String, String>();
	private boolean changed;

	public Configuration(File file) { this.file = file; }

	public void load()
	{
		if (!file.exists()) return;
		try
		{
			Map<String, Property> category = null;
			for (String line : Files.readAllLines(file.toPath()))
			{
				line = line.trim();
				// Reads only flat "name {" blocks of "type:key=value" lines; Forge's parser also
				// handles quoted names, lists and nested categories.
				if (line.endsWith("{")) category = category(line.substring(0, line.length() - 1).trim());
				else if (line.equals("}")) category = null;
				else if (category != null && !line.startsWith("#") && line.indexOf('=') > 0)
					category.put(line.substring(line.indexOf(':') + 1, line.indexOf('=')), new Property(line.substring(line.indexOf('=') + 1)));
			}
		}
		catch (IOException e) { throw new RuntimeException(e); }
	}

	/**
	 * Gives the stored or default id as it is; Forge's getBlock picks another free id when the
	 * default is taken.
	 */
	public Property getBlock(String key, int defaultId) { return get("block", key, defaultId); }

	public Property getItem(String key, int defaultId) { return get("item", key, defaultId); }

	/** The stored property, or the default added to the category. */
	public Property get(String categoryName, String key, int defaultValue)
	{
		Map<String, Property> category = category(categoryName);
		if (!category.containsKey(key))
		{
			category.put(key, new Property(Integer.toString(defaultValue)));
			changed = true;
		}
		return category.get(key);
	}

	public void addCustomCategoryComment(String category, String comment) { comments.put(category, comment); }

	public boolean hasChanged() { return changed; }

	public void save()
	{
		file.getParentFile().mkdirs();
		try (PrintWriter out = new PrintWriter(file, "UTF-8"))
		{
			for (Map.Entry<String, Map<String, Property>> category : categories.entrySet())
			{
				if (comments.containsKey(category.getKey())) for (String line : comments.get(category.getKey()).split("\n")) out.println("# " + line);
				out.println(category.getKey() + " {");
				// Writes every property as I:, where Forge writes each property's own type.
				for (Map.Entry<String, Property> property : category.getValue().entrySet()) out.println("    I:" + property.getKey() + "=" + property.getValue().value);
				out.println("}");
				out.println();
			}
		}
		catch (IOException e) { throw new RuntimeException(e); }
		changed = false;
	}

	private Map<String, Property> category(String name)
	{
		if (!categories.containsKey(name)) categories.put(name, new LinkedHashMap<String, Property>());
		return categories.get(name);
	}
}
