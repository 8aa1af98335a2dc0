// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.storage.ISaveHandler;

/** Blocks (id and metadata, 0 = air) and tile entities by cell, and a list of entities. */
public class World implements IBlockAccess
{
	public final boolean field_72995_K;
	public final WorldProvider field_73011_w = new WorldProvider();
	public final Random field_73012_v = new Random();
	public final List<Entity> field_72996_f = new ArrayList<Entity>();
	/** The update flags of the last block or metadata change. */
	public int lastUpdateFlags;
	private final String folder;
	private final Map<String, int[]> blocks = new HashMap<String, int[]>();
	private final Map<String, TileEntity> tiles = new HashMap<String, TileEntity>();

	/** Dimension -1 is the Nether. */
	public World(String folder, int dimension, boolean remote)
	{
		this.folder = folder;
		field_72995_K = remote;
		field_73011_w.field_76574_g = dimension;
		field_73011_w.field_76575_d = dimension == -1;
	}

	public ISaveHandler func_72860_G() { return () -> folder; }

	@Override
	public int func_72798_a(int x, int y, int z)
	{
		int[] cell = blocks.get(x + "," + y + "," + z);
		return cell == null ? 0 : cell[0];
	}

	@Override
	public int func_72805_g(int x, int y, int z)
	{
		int[] cell = blocks.get(x + "," + y + "," + z);
		return cell == null ? 0 : cell[1];
	}

	public Material func_72803_f(int x, int y, int z)
	{
		int id = func_72798_a(x, y, z);
		return id == 0 ? Material.field_76249_a : Block.field_71973_m[id].field_72018_cp;
	}

	public boolean func_72799_c(int x, int y, int z) { return func_72798_a(x, y, z) == 0; }

	@Override
	public boolean func_72804_r(int x, int y, int z)
	{
		int id = func_72798_a(x, y, z);
		return id != 0 && Block.field_71973_m[id].func_71926_d();
	}

	/** Calls the old block's breakBlock, then sets the cell and creates a container's tile entity. */
	public boolean func_72832_d(int x, int y, int z, int id, int meta, int flags)
	{
		// Unlike Minecraft, this always returns true and calls breakBlock even when the id and
		// metadata stay the same. It never calls the new block's onBlockAdded and notifies no
		// neighbours, and the flags are only kept in lastUpdateFlags.
		int oldId = func_72798_a(x, y, z);
		if (oldId != 0) Block.field_71973_m[oldId].func_71852_a(this, x, y, z, oldId, func_72805_g(x, y, z));
		lastUpdateFlags = flags;
		if (id == 0) blocks.remove(x + "," + y + "," + z);
		else blocks.put(x + "," + y + "," + z, new int[] { id, meta });
		if (Block.field_71973_m[id] instanceof BlockContainer)
		{
			TileEntity tile = ((BlockContainer) Block.field_71973_m[id]).func_72274_a(this);
			tile.field_70331_k = this;
			tile.field_70329_l = x;
			tile.field_70330_m = y;
			tile.field_70327_n = z;
			tiles.put(x + "," + y + "," + z, tile);
		}
		return true;
	}

	public boolean func_94575_c(int x, int y, int z, int id) { return func_72832_d(x, y, z, id, 0, 3); }

	public boolean func_94571_i(int x, int y, int z) { return func_72832_d(x, y, z, 0, 0, 3); }

	public boolean func_72921_c(int x, int y, int z, int meta, int flags)
	{
		int[] cell = blocks.get(x + "," + y + "," + z);
		if (cell == null) return false;
		// Returns true even when the metadata is unchanged, and notifies nothing, unlike
		// Minecraft.
		cell[1] = meta;
		lastUpdateFlags = flags;
		return true;
	}

	@Override
	public TileEntity func_72796_p(int x, int y, int z) { return tiles.get(x + "," + y + "," + z); }

	public void func_72932_q(int x, int y, int z) { tiles.remove(x + "," + y + "," + z); }

	public boolean func_72962_a(EntityPlayer player, int x, int y, int z) { return true; }

	public void func_72902_n(int x, int y, int z) {}

	public void func_72845_h(int x, int y, int z) {}

	public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {}

	public void func_72869_a(String particle, double x, double y, double z, double motionX, double motionY, double motionZ) {}

	/**
	 * Adds the entity with no chunk check and no EntityJoinWorldEvent, unlike Forge's world.
	 */
	public boolean func_72838_d(Entity entity) { return field_72996_f.add(entity); }

	/** The entities of that class whose box meets the given one. */
	@SuppressWarnings("rawtypes")
	public List func_72872_a(Class<?> entityClass, AxisAlignedBB box)
	{
		List<Entity> found = new ArrayList<Entity>();
		for (Entity entity : field_72996_f) if (entityClass.isInstance(entity) && entity.field_70121_D.func_72326_a(box)) found.add(entity);
		return found;
	}

	/**
	 * Steps along the segment to the first cell that is not air (liquids only when asked) and
	 * reports it with the side the ray came in through; null when there is none.
	 */
	public MovingObjectPosition func_72831_a(Vec3 start, Vec3 end, boolean liquids, boolean ignoreNoBox)
	{
		double dx = end.field_72450_a - start.field_72450_a, dy = end.field_72448_b - start.field_72448_b, dz = end.field_72449_c - start.field_72449_c;
		// Samples 100 points per block of length instead of stepping cell by cell, so a ray that
		// only clips a corner can miss it.
		int steps = (int) (Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0D) + 1;
		int[] last = null;
		for (int step = 0; step <= steps; step++)
		{
			double t = (double) step / steps;
			int[] cell = { (int) Math.floor(start.field_72450_a + dx * t), (int) Math.floor(start.field_72448_b + dy * t), (int) Math.floor(start.field_72449_c + dz * t) };
			if (last != null && cell[0] == last[0] && cell[1] == last[1] && cell[2] == last[2]) continue;
			// Every cell that is not air counts as a full cube, and ignoreNoBox is unused;
			// Minecraft tests each block's own box.
			if (func_72798_a(cell[0], cell[1], cell[2]) != 0 && (liquids || !func_72803_f(cell[0], cell[1], cell[2]).func_76224_d()))
			{
				int side = 1;
				if (last != null) side = cell[1] != last[1] ? (cell[1] > last[1] ? 0 : 1) : cell[2] != last[2] ? (cell[2] > last[2] ? 2 : 3) : (cell[0] > last[0] ? 4 : 5);
				return new MovingObjectPosition(cell[0], cell[1], cell[2], side);
			}
			last = cell;
		}
		return null;
	}
}
