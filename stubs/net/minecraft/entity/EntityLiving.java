// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase
{
	public EntityLiving(World world) { super(world); }
}
