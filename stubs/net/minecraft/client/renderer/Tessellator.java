// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/** Records each vertex instead of drawing: {x, y, z, u, v, red, green, blue, brightness}. */
public class Tessellator
{
	public static final Tessellator field_78398_a = new Tessellator();

	public final List<double[]> vertices = new ArrayList<double[]>();
	private float red = 1.0F, green = 1.0F, blue = 1.0F;
	private int brightness;

	public void func_78382_b() {}

	public int func_78381_a() { return 0; }

	/**
	 * The normal is ignored; Minecraft's tessellator stores it for the vertices that follow.
	 */
	public void func_78375_b(float x, float y, float z) {}

	public void func_78380_c(int brightness) { this.brightness = brightness; }

	public void func_78386_a(float red, float green, float blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void func_78374_a(double x, double y, double z, double u, double v) { vertices.add(new double[] { x, y, z, u, v, red, green, blue, brightness }); }
}
