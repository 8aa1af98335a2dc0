// Stand-in for the host (BuildCraft gate API): only what this project calls.
package buildcraft.api.gates;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

public interface ITrigger
{
	int getLegacyId();

	String getUniqueTag();

	boolean hasParameter();

	String getDescription();

	boolean isTriggerActive(ForgeDirection side, TileEntity tile, ITriggerParameter parameter);

	ITriggerParameter createParameter();

	Icon getIcon();

	void registerIcons(IconRegister iconRegister);
}
