/*
 * Server-side proxy that registers no renderers, builds the save path from the given directory and
 * the world's folder name, and always reports that the game is not single-player.
 */
package dallelin.endertank;

import net.minecraft.world.World;

public class ProxyCommon
{
	public void registerRenderInformation()
	{
		// A server draws nothing, so it has no renderers to register.
	}
	
	public String getSaveDir(World world, String mincraftDir)
	{
		// A dedicated server keeps its world folder in its own directory, e.g. "/srv" and a world
		// named "world" give "/srv/world".
		return mincraftDir+"/"+world.func_72860_G().func_75760_g();
	}
	
	public boolean isSP()
	{
		return false;
	}
}
