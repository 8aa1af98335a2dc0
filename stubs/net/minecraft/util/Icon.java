// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.util;

public interface Icon
{
	double func_94214_a(double u);

	double func_94207_b(double v);

	String func_94215_i();
}
