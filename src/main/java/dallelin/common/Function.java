/*
 * Helper routines for world edits and player targeting: block and metadata writers, a block
 * remover, floor-style block coordinates, a randomized item drop, and two aiming queries.
 * getBlockInfront casts its ray through the private getMovingObjectPositionFromPlayer, while
 * getEntityInFront runs its own cone test over nearby living entities. No state is kept between
 * calls.
 */
package dallelin.common;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.EnumMovingObjectType;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class Function
{
	/**
	 * The particles flag picks the update value passed to func_72832_d: 3 when true, 0 otherwise.
	 * The call's result is returned unchanged.
	 */
	public static boolean setBlock(World world,int x,int y,int z,int id,int metadata,boolean particles)
	{
		int update=0;
		if(particles) update=3;
		return world.func_72832_d(x,y,z,id,metadata,update);
	}
	
	/**
	 * Same flag choice as setBlock, but only the metadata is written.
	 */
	public static boolean setMeta(World world,int x,int y,int z,int metadata,boolean particles)
	{
		int update=0;
		if(particles) update=3;
		return world.func_72921_c(x,y,z,metadata,update);
	}
	
	public static void removeBlock(World world,int x,int y,int z)
	{
		world.func_94571_i(x,y,z);
		world.func_72932_q(x,y,z);
	}
	
	public static int[] getBlockXZ(double posX,double posZ)
	{
		int blockX=(int)posX;
		int blockZ=(int)posZ;
		// Casting truncates toward zero, so a negative fractional part is shifted down one to get
		// a floor. For example, -0.5 casts to 0, leaves -0.5 and becomes -1, while -2.0 stays -2.
		if(((posX-(int)posX)<0)) blockX--;
		if(((posZ-(int)posZ)<0)) blockZ--;
		return new int[]{blockX,blockZ};
	}
	
	public static void dropItem(World world,int x,int y,int z,ItemStack itemStack)
	{
		// Nothing is spawned when field_72995_K is set.
		if(!world.field_72995_K)
		{
			// Each offset lies between 0.15 and 0.85, so the item appears inside the block's cell
			// and away from its edges.
			double offsetX = world.field_73012_v.nextFloat() * 0.7F + 0.150000005960464477539063D;
			double offsetY = world.field_73012_v.nextFloat() * 0.7F + 0.150000005960464477539063D;
			double offsetZ = world.field_73012_v.nextFloat() * 0.7F + 0.150000005960464477539063D;
			EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, itemStack);
			entityItem.field_70293_c = 10; //delay before this EntityItem can be picked up again
			world.func_72838_d(entityItem);
		}
	}
	
	public static Entity getEntityInFront(World theWorld, EntityPlayer thePlayer, double distance)
    {
        Entity theTarget = null;
        // The search box is a one-block box at the player's coordinates, grown by distance on
        // every side, so the search region is a cube rather than a sphere.
        List<EntityLiving> entityList = thePlayer.field_70170_p.func_72872_a(EntityLiving.class,AxisAlignedBB.func_72330_a(thePlayer.field_70165_t, thePlayer.field_70163_u, thePlayer.field_70161_v, thePlayer.field_70165_t + 1, thePlayer.field_70163_u + 1, thePlayer.field_70161_v + 1).func_72314_b(distance,distance,distance));
        if(entityList.isEmpty())return null;
        for(int count=0; count<entityList.size(); count++)
        {
            EntityLiving entityLiving=entityList.get(count);
            Vec3 look = thePlayer.func_70676_i(1.0F).func_72432_b();
            // Aims from the player's eye height to the vertical middle of the target's bounding
            // box.
            Vec3 toTarget = Vec3.func_72443_a(entityLiving.field_70165_t-thePlayer.field_70165_t, (entityLiving.field_70121_D.field_72338_b+entityLiving.field_70131_O/2.0f)-(thePlayer.field_70163_u+ thePlayer.func_70047_e()),entityLiving.field_70161_v-thePlayer.field_70161_v);
            double length=toTarget.func_72433_c();
            toTarget=toTarget.func_72432_b();
    
            double dot=look.func_72430_b(toTarget);
            // The threshold 1-0.025/length widens the cone for close targets. At length 5 the dot
            // product must exceed 0.995, but at 0.5 it only needs to exceed 0.95. Every match
            // overwrites theTarget, so the last qualifying entity in list order wins, not the
            // nearest.
            if(dot>(1.0-0.025/length)  && thePlayer.func_70685_l(entityLiving))
            {
				System.out.println(entityLiving);
                theTarget=entityLiving;
            }
        }
    return theTarget;
    }
	
	//Block ID, X, Y, Z, face hit, block MetaData
	public static int[] getBlockInfront(World theWorld, EntityPlayer thePlayer, double reach)
	{
		// These defaults signal that no tile was hit: ID 0 and face -1.
		int[] blockInfo = new int[]{0,0,0,0,-1,0};
		MovingObjectPosition hit = getMovingObjectPositionFromPlayer(theWorld, thePlayer, true, reach);
		if (hit != null && hit.field_72313_a == EnumMovingObjectType.TILE)
		{
			blockInfo[1] = hit.field_72311_b; //X
			blockInfo[2] = hit.field_72312_c; //Y
			blockInfo[3] = hit.field_72309_d; //Z
			blockInfo[4] = hit.field_72310_e; //face hit
			blockInfo[5] = theWorld.func_72805_g(blockInfo[1], blockInfo[2], blockInfo[3]); //Block Meta
			blockInfo[0] = theWorld.func_72798_a(blockInfo[1], blockInfo[2], blockInfo[3]); //Block ID
		}
		return blockInfo;
	}
	
	private static MovingObjectPosition getMovingObjectPositionFromPlayer(World world, EntityPlayer thePlayer, boolean stopOnLiquid, double reach)
	{
		// With partialTicks at 1, each interpolation below reduces to its second value.
		float partialTicks=1.0F;
        float pitch = thePlayer.field_70127_C + (thePlayer.field_70125_A - thePlayer.field_70127_C) * partialTicks;
        float yaw = thePlayer.field_70126_B + (thePlayer.field_70177_z - thePlayer.field_70126_B) * partialTicks;
        double posX = thePlayer.field_70169_q + (thePlayer.field_70165_t - thePlayer.field_70169_q) * partialTicks;
        double posY = thePlayer.field_70167_r + (thePlayer.field_70163_u - thePlayer.field_70167_r) * partialTicks + 1.62D - thePlayer.field_70129_M;
        double posZ = thePlayer.field_70166_s + (thePlayer.field_70161_v - thePlayer.field_70166_s) * partialTicks;
        Vec3 start = Vec3.func_72443_a(posX, posY, posZ);
        // Degrees are turned into radians and yaw is shifted by pi. At yaw 0 and pitch 0 this
        // gives cosYaw -1, sinYaw 0, cosPitch -1 and sinPitch 0, so the direction is (0,0,1).
        float cosYaw = MathHelper.func_76134_b(-yaw * 0.01745329F - 3.141593F);
        float sinYaw = MathHelper.func_76126_a(-yaw * 0.01745329F - 3.141593F);
        float cosPitch = -MathHelper.func_76134_b(-pitch * 0.01745329F);
        float sinPitch = MathHelper.func_76126_a(-pitch * 0.01745329F);
        float dirX = sinYaw * cosPitch;
        float dirY = sinPitch;
        float dirZ = cosYaw * cosPitch;
        // The unit direction is scaled by reach to give the ray's far end. The third argument is
        // stopOnLiquid and the fourth is its opposite.
        Vec3 end = start.func_72441_c(dirX * reach, dirY * reach, dirZ * reach);
        return world.func_72831_a(start, end, stopOnLiquid, !stopOnLiquid);
	}
}
