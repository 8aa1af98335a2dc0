// Stand-in for the host (FML, Minecraft 1.6.4 mod loader): only what this project calls.
package cpw.mods.fml.relauncher;

public enum Side
{
	CLIENT, SERVER;
}
