// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.util;

public class Vec3
{
	public double field_72450_a, field_72448_b, field_72449_c;

	public static Vec3 func_72443_a(double x, double y, double z)
	{
		Vec3 vec = new Vec3();
		vec.field_72450_a = x;
		vec.field_72448_b = y;
		vec.field_72449_c = z;
		return vec;
	}

	public Vec3 func_72441_c(double x, double y, double z) { return func_72443_a(field_72450_a + x, field_72448_b + y, field_72449_c + z); }

	/**
	 * Takes a full double-precision root, where Minecraft's length goes through a float square
	 * root.
	 */
	public double func_72433_c() { return Math.sqrt(func_72430_b(this)); }

	public double func_72430_b(Vec3 other) { return field_72450_a * other.field_72450_a + field_72448_b * other.field_72448_b + field_72449_c * other.field_72449_c; }

	public Vec3 func_72432_b()
	{
		double length = func_72433_c();
		return length < 1.0E-4D ? func_72443_a(0, 0, 0) : func_72443_a(field_72450_a / length, field_72448_b / length, field_72449_c / length);
	}
}
