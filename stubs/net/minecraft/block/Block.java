// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block
{
	public static final Block[] field_71973_m = new Block[4096];
	public static final int[] field_71984_q = new int[4096];
	public static final boolean[] field_71985_p = new boolean[4096];

	/** Still water and lava, wool (metadata = colour) and obsidian. */
	public static final Block field_71943_B = new Block(9, Material.field_76244_g), field_71938_D = new Block(11, Material.field_76256_h),
			field_72101_ab = new Block(35, Material.field_76246_e), field_72089_ap = new Block(49, Material.field_76246_e);

	public final int field_71990_ca;
	public final Material field_72018_cp;

	public Block(int id, Material material)
	{
		field_71990_ca = id;
		field_72018_cp = material;
		// Overwrites an occupied slot, where Minecraft throws IllegalArgumentException.
		field_71973_m[id] = this;
	}

	/**
	 * These setters ignore their argument and return the block; Minecraft stores name, hardness
	 * and tab.
	 */
	public Block func_71864_b(String name) { return this; }

	public Block func_71848_c(float hardness) { return this; }

	public Block func_71849_a(CreativeTabs tab) { return this; }

	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) { return false; }

	public void func_71852_a(World world, int x, int y, int z, int oldId, int oldMeta) {}

	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {}

	public int func_71925_a(Random random) { return 1; }

	public int func_71857_b() { return 0; }

	public boolean func_71926_d() { return true; }

	public boolean func_71886_c() { return true; }

	public void func_94332_a(IconRegister iconRegister) {}

	public Icon func_71858_a(int side, int meta) { return null; }

	public int func_71920_b(IBlockAccess world, int x, int y, int z) { return 16777215; }

	/** Packed sky and block light; the stand-in world is lit fully everywhere but inside opaque blocks. */
	public int func_71874_e(IBlockAccess world, int x, int y, int z) { return world.func_72804_r(x, y, z) ? 0 : 15 << 20 | 15 << 4; }

	public float func_71888_h(IBlockAccess world, int x, int y, int z) { return world.func_72804_r(x, y, z) ? 0.2F : 1.0F; }

	/** A face is drawn unless the cell it faces holds an opaque block. */
	public boolean func_71877_c(IBlockAccess world, int x, int y, int z, int side) { return !world.func_72804_r(x, y, z); }
}
