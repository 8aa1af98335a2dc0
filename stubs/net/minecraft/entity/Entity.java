// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.entity;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class Entity
{
	public World field_70170_p;
	public double field_70165_t, field_70163_u, field_70161_v, field_70169_q, field_70167_r, field_70166_s;
	/** Yaw, pitch, their previous values, and the y offset. */
	public float field_70177_z, field_70125_A, field_70126_B, field_70127_C, field_70129_M;
	public float field_70130_N = 0.6F, field_70131_O = 1.8F;
	public AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);
	private boolean sneaking;

	public Entity(World world) { field_70170_p = world; }

	/** Sets the position, the previous one and the bounding box. */
	public void func_70107_b(double x, double y, double z)
	{
		// Also sets the previous position and ignores the y offset, unlike Minecraft's
		// setPosition.
		field_70165_t = field_70169_q = x;
		field_70163_u = field_70167_r = y;
		field_70161_v = field_70166_s = z;
		float half = field_70130_N / 2.0F;
		field_70121_D = AxisAlignedBB.func_72330_a(x - half, y, z - half, x + half, y + field_70131_O, z + half);
	}

	public boolean func_70093_af() { return sneaking; }

	public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

	public float func_70047_e() { return field_70131_O * 0.85F; }

	/** The unit vector along yaw and pitch: yaw 0 looks to +z, pitch 90 straight down. */
	public Vec3 func_70676_i(float partialTicks)
	{
		// partialTicks is ignored; Minecraft blends with the previous yaw and pitch when it is
		// below 1.
		float yaw = field_70177_z * 0.017453292F, pitch = field_70125_A * 0.017453292F;
		float cosPitch = MathHelper.func_76134_b(pitch);
		return Vec3.func_72443_a(-MathHelper.func_76126_a(yaw) * cosPitch, -MathHelper.func_76126_a(pitch), MathHelper.func_76134_b(yaw) * cosPitch);
	}

	/** True when no block stands between the two entities' eyes. */
	public boolean func_70685_l(Entity other)
	{
		return field_70170_p.func_72831_a(Vec3.func_72443_a(field_70165_t, field_70163_u + func_70047_e(), field_70161_v),
				Vec3.func_72443_a(other.field_70165_t, other.field_70163_u + other.func_70047_e(), other.field_70161_v), false, true) == null;
	}
}
