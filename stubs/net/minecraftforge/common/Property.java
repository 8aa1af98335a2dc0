// Stand-in for the host (Minecraft Forge 9.11): only what this project calls.
package net.minecraftforge.common;

public class Property
{
	String value;

	Property(String value) { this.value = value; }

	public int getInt() { return getInt(-1); }

	public int getInt(int fallback)
	{
		try { return Integer.parseInt(value); }
		catch (NumberFormatException e) { return fallback; }
	}
}
