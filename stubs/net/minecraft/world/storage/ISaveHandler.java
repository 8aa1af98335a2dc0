// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.world.storage;

public interface ISaveHandler
{
	String func_75760_g();
}
