/*
 * Client proxy that registers the tank renderers, builds save paths under the saves folder and
 * answers isSP from the client's func_71356_B.
 */
package dallelin.endertank;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class ProxyClient extends ProxyCommon
{
	Minecraft mc = FMLClientHandler.instance().getClient();
	
	@Override
	public void registerRenderInformation()
	{
		// The render id is stored before the block handler is registered; block and tile entity
		// each get their own RenderEnderTank.
		EnderTanks.renderID = RenderingRegistry.getNextAvailableRenderId();
		RenderingRegistry.registerBlockHandler(new RenderEnderTank());
		
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityEnderTank.class, new RenderEnderTank());
	}
	
	@Override
	public String getSaveDir(World world, String mincraftDir)
	{
		// Joins the base directory, "/saves/" and the world's func_75760_g result, e.g. base "mc"
		// gives "mc/saves/" plus that name.
		return mincraftDir+"/saves/"+world.func_72860_G().func_75760_g();
	}
	
	@Override
	public boolean isSP()
	{
		return mc.func_71356_B();
	}
}
