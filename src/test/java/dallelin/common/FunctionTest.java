/*
 * Tests the shared helpers in Function and MyTabs against a test World that records its last
 * update flags and its entity list. JUnit builds a new instance for each test, so every test gets
 * its own world and blocks placed in one test never reach another.
 */
package dallelin.common;

import static org.junit.Assert.*;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.junit.Test;

public class FunctionTest
{
	private final World world = new World("world", 0, false);
	private final int stone = Block.field_72089_ap.field_71990_ca;

	/** A player whose eyes are at 0.5, 1.62, 0.5, looking along the yaw and pitch. */
	private EntityPlayerMP player(float yaw, float pitch)
	{
		EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
		player.func_70107_b(0.5D, 0.0D, 0.5D);
		// The current and previous rotations are both set so that any blend between them gives the
		// same look.
		player.field_70177_z = player.field_70126_B = yaw;
		player.field_70125_A = player.field_70127_C = pitch;
		return player;
	}

	/** A living entity whose middle is at eye height, at x 0.5 and the given z. */
	private EntityLiving living(double z)
	{
		EntityLiving entity = new EntityLiving(world);
		// The feet are placed at 0.72, so half the entity's height, 0.9, puts its middle at 1.62,
		// which is the player's eye line.
		entity.func_70107_b(0.5D, 1.62D - 0.9D, z);
		world.func_72838_d(entity);
		return entity;
	}

	@Test
	public void setBlockAndSetMetaUpdateWhenAskedForParticles()
	{
		assertTrue(Function.setBlock(world, 1, 2, 3, stone, 5, true));
		assertEquals(stone, world.func_72798_a(1, 2, 3));
		assertEquals(5, world.func_72805_g(1, 2, 3));
		// Asking for particles gives update flags 3, and not asking gives 0. setMeta follows the
		// same rule below.
		assertEquals(3, world.lastUpdateFlags);
		Function.setBlock(world, 1, 2, 3, stone, 6, false);
		assertEquals(0, world.lastUpdateFlags);
		Function.setMeta(world, 1, 2, 3, 7, true);
		assertEquals(7, world.func_72805_g(1, 2, 3));
		assertEquals(3, world.lastUpdateFlags);
		Function.setMeta(world, 1, 2, 3, 8, false);
		assertEquals(0, world.lastUpdateFlags);
	}

	@Test
	public void removeBlockLeavesAirAndNoTile()
	{
		Block container = new BlockContainer(3000, Material.field_76243_f)
		{
			@Override public TileEntity func_72274_a(World world) { return new TileEntity(); }
		};
		world.func_94575_c(1, 2, 3, container.field_71990_ca);
		assertNotNull(world.func_72796_p(1, 2, 3));
		Function.removeBlock(world, 1, 2, 3);
		// After removal the cell is air and its tile entity is gone as well.
		assertTrue(world.func_72799_c(1, 2, 3));
		assertNull(world.func_72796_p(1, 2, 3));
	}

	@Test
	public void getBlockXZFloors()
	{
		// The values are floored, not truncated, so -0.5 gives -1 while 2.7 gives 2.
		assertArrayEquals(new int[] { -1, 2 }, Function.getBlockXZ(-0.5D, 2.7D));
		assertArrayEquals(new int[] { -3, 0 }, Function.getBlockXZ(-3.0D, 0.0D));
	}

	@Test
	public void dropItemSpawnsInsideTheBlockOnTheServerOnly()
	{
		ItemStack stack = new ItemStack(Item.field_77702_n);
		Function.dropItem(world, 1, 2, 3, stack);
		EntityItem drop = (EntityItem) world.field_72996_f.get(0);
		assertSame(stack, drop.func_92059_d());
		assertEquals(10, drop.field_70293_c);
		// Each coordinate lands between 0.15 and 0.85 inside its block, which allows a random
		// offset of up to 0.7 on top of 0.15.
		assertTrue(drop.field_70165_t >= 1.15D && drop.field_70165_t < 1.85D);
		assertTrue(drop.field_70163_u >= 2.15D && drop.field_70163_u < 2.85D);
		assertTrue(drop.field_70161_v >= 3.15D && drop.field_70161_v < 3.85D);

		// The true flag makes this a client world, where dropItem spawns nothing.
		World client = new World("world", 0, true);
		Function.dropItem(client, 1, 2, 3, stack);
		assertTrue(client.field_72996_f.isEmpty());
	}

	@Test
	public void getEntityInFrontFindsTheLastVisibleOneInTheLook()
	{
		assertNull(Function.getEntityInFront(world, player(0, 0), 8.0D));
		// Yaw 0 looks toward +z, so this entity behind the player at z -4.5 is never hit.
		living(-4.5D);
		living(2.5D);
		EntityLiving last = living(5.5D);
		// Both entities ahead at 2.5 and 5.5 lie within the range of 8, and the farther one is the
		// one returned.
		assertSame(last, Function.getEntityInFront(world, player(0, 0), 8.0D));
		// Looking away, or with a wall in between, there is none.
		assertNull(Function.getEntityInFront(world, player(90.0F, 0), 8.0D));
		// Stone at 0,1,1 sits right in front of the eye line at y 1.62 and hides both entities.
		world.func_94575_c(0, 1, 1, stone);
		assertNull(Function.getEntityInFront(world, player(0, 0), 8.0D));
	}

	@Test
	public void getBlockInfrontGivesTheBlockLookedAtOrAMiss()
	{
		world.func_72832_d(0, -2, 0, stone, 4, 3);
		// As the assertions show, the result holds id, x, y, z, side and meta. Pitch 90 looks down
		// and hits the top, side 1, of 0,-2,0 with meta 4, while looking up misses and gives side
		// -1 with zeros.
		assertArrayEquals(new int[] { stone, 0, -2, 0, 1, 4 }, Function.getBlockInfront(world, player(0, 90.0F), 5.0D));
		assertArrayEquals(new int[] { 0, 0, 0, 0, -1, 0 }, Function.getBlockInfront(world, player(0, -90.0F), 5.0D));
	}

	@Test
	public void myTabsIsAListedTabWithTheGivenIcon()
	{
		ItemStack icon = new ItemStack(Item.field_77702_n);
		MyTabs tab = new MyTabs("endertanks", icon, "en_US");
		assertEquals("endertanks", tab.func_78013_b());
		// Creating a tab adds it to the global tab array.
		assertTrue(Arrays.asList(CreativeTabs.field_78032_a).contains(tab));
		assertSame(icon, tab.getIconItemStack());
	}
}
