// Stand-in for the host (FML, Minecraft 1.6.4 mod loader): only what this project calls.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry
{
	/** Name to block, item or tile entity class, as registered. */
	public static final Map<String, Object> registered = new HashMap<String, Object>();
	/** Each recipe as {output, inputs}. */
	public static final List<Object[]> shapedRecipes = new ArrayList<Object[]>(), shapelessRecipes = new ArrayList<Object[]>();

	public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name)
	{
		try
		{
			// The item takes the block's id: its constructor adds 256 to what it is given.
			itemClass.getConstructor(int.class).newInstance(block.field_71990_ca - 256);
		}
		catch (Exception e) { throw new RuntimeException(e); }
		registered.put(name, block);
		return block;
	}

	public static void registerItem(Item item, String name) { registered.put(name, item); }

	public static void registerTileEntityWithAlternatives(Class<? extends TileEntity> tileClass, String id, String... alternatives)
	{
		registered.put(id, tileClass);
		for (String alternative : alternatives) registered.put(alternative, tileClass);
	}

	/**
	 * Recipes are only recorded, inputs unparsed; FML hands them to the crafting manager.
	 */
	public static void addRecipe(ItemStack output, Object... inputs) { shapedRecipes.add(new Object[] { output, inputs }); }

	public static void addShapelessRecipe(ItemStack output, Object... inputs) { shapelessRecipes.add(new Object[] { output, inputs }); }
}
