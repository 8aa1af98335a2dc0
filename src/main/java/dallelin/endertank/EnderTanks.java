/*
 * Registers the tank block and the bucket item, their recipes for each of 16 colors, and a server
 * command, and keeps every tank's fluid and capacity in shared static maps keyed "owner:code".
 * When the chosen world loads, those maps are rebuilt from a compressed NBT file in its save
 * folder, and they are written back whenever that world saves. getTank hands out a new FluidTank
 * built from the stored stack and capacity, and updateTank stores the result. Legacy entries that
 * name a block ID instead of a fluid, and that match no registered fluid, wait in unresolved until
 * a write to their tank absorbs their amount.
 */
package dallelin.endertank;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.Configuration;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

import dallelin.common.Localization;

@Mod(modid = "EnderTanks", name = "Ender Tanks", version = "1.7", dependencies = "required-after:Forge@[9.10.0.800,)")
@NetworkMod(versionBounds = "[1.7]", clientSideRequired = true, serverSideRequired = true)
public class EnderTanks
{
	/**
	 * Parent of the mod configuration directory, passed to the proxy to find the save folder.
	 */
	private String mincraftDir;
	/**
	 * Default capacity in buckets; getCapacity turns it into millibuckets, and worldSave writes
	 * only capacities above it.
	 */
	private final byte tankSize = 32;		// Default is 32 buckets
	
	public static int renderID;
	public static Block blockEnderTank;
	public static Item itemEnderTank, itemEnderBucket, itemPersonal;
	/**
	 * Fluid per tank key; a null value stands for an empty tank.
	 */
	public static Map <String,FluidStack>tankStorage = new HashMap<String,FluidStack>();
	/**
	 * Per-tank capacity in buckets, overriding tankSize; worldLoad caps each value at 256.
	 */
	public static Map <String,Short>tankCapacity = new HashMap<String,Short>();
	
	public static final TankTrigger
			triggerEmpty = new TankTrigger("isempty", TankTrigger.State.Empty, 150),
			triggerContains = new TankTrigger("hasliquid", TankTrigger.State.Contains, 151),
			triggerSpace = new TankTrigger("hasspace", TankTrigger.State.Space, 152),
			triggerFull = new TankTrigger("isfull", TankTrigger.State.Full, 153),
			triggerUnder = new TankTrigger("underhalf", TankTrigger.State.Under, 154),
			triggerOver = new TankTrigger("overhalf", TankTrigger.State.Over, 155);
	
	/**
	 * Legacy tank contents with no matching fluid, carried through saves so the amount is not
	 * lost.
	 */
	public static List<OldData> unresolved = new ArrayList<OldData>();
	
	public static ResourceLocation textureTunnel = new ResourceLocation("textures/environment/end_sky.png");
	public static ResourceLocation textureParticle = new ResourceLocation("textures/entity/end_portal.png");
	
	/**
	 * Config keys for colorValues, matched by index; preInit overwrites each default with the
	 * configured value.
	 */
	private static String[] colorNames = {"White","Orange","Magenta","LightBlue","Yellow","Lime","Pink","Gray","LightGray","Cyan","Purple","Blue","Brown","Green","Red","Black"};
	public static int[] colorValues = {16777215,14517579,12411333,8296912,12892206,4832573,14195370,4605510,11120559,3373205,8996546,3292826,5650466,3821086,10828341,2500134};
	
    @SidedProxy(clientSide="dallelin.endertank.ProxyClient", serverSide="dallelin.endertank.ProxyCommon")
    public static ProxyCommon proxy;
    
    @Mod.Instance("EnderTanks")
    public static EnderTanks INSTANCE;
		
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		mincraftDir = event.getModConfigurationDirectory().getParentFile().getAbsolutePath();
				
		Configuration forgeConfig = new Configuration(event.getSuggestedConfigurationFile());
		forgeConfig.load();

		// A value of 0 or less here or for the bucket skips registering both, and load then
		// returns early.
		int idEnderTank = forgeConfig.getBlock("idEnderTank", 2380).getInt();
		int idEnderBucket = forgeConfig.getItem("idEnderBucket", 5380).getInt();
		
		forgeConfig.addCustomCategoryComment("Personal-ItemID", "ItemID of the item used to make the tanks personal [Default: Diamond]");
		int idPersonalItem = forgeConfig.get("Personal-ItemID", "idPersonalItem", Item.field_77702_n.field_77779_bT).getInt(Item.field_77702_n.field_77779_bT);
		
		forgeConfig.addCustomCategoryComment("ColorValues","Color Values for Bands,\nFormat: Decimal Values (0 to 16,777,215)\nYou can use this website to get the decimal value of any color:\nhttp://www.colorhexa.com\nOr by using the Color Mixer from this website:\nhttp://www.mathsisfun.com/hexadecimal-decimal-colors.html\n");
		// Reads each color with its current value as the default, so absent keys get written out
		// with that value.
		for(byte scan = 0; scan < colorNames.length; scan++)
		{	colorValues[scan] = forgeConfig.get("ColorValues", colorNames[scan], colorValues[scan]).getInt(colorValues[scan]);	}
		
		// Writes the file only when reading added missing keys or comments.
		if (forgeConfig.hasChanged()) forgeConfig.save();
		
		// Subscribes worldLoad and worldSave to world events.
		MinecraftForge.EVENT_BUS.register(this);
		
		// An ID outside the item array throws, and the configured default item is used instead.
		try{ itemPersonal = Item.field_77698_e[idPersonalItem]; }
		catch(Exception ex) { itemPersonal = Item.field_77702_n; }
		
		if (idEnderTank > 0 && idEnderBucket > 0)
		{
			blockEnderTank = new BlockEnderTank(idEnderTank).func_71864_b("dallelin.endertanks.tank");
			GameRegistry.registerBlock(blockEnderTank, ItemEnderTank.class,"dallelin.endertanks.tank");
			GameRegistry.registerTileEntityWithAlternatives(TileEntityEnderTank.class,"dallelin.endertanks.tileentity.tank",new String[]{"EnderTank"});
			
			// The item constructor adds 256 to its argument, so subtracting it keeps the
			// configured ID.
			itemEnderBucket = new ItemEnderBucket(idEnderBucket-256).func_77655_b("dallelin.endertanks.bucket");
			GameRegistry.registerItem(itemEnderBucket, "dallelin.endertanks.bucket");
		}
		Localization.load("endertanks");
	}

	@Mod.EventHandler
	public void load(FMLInitializationEvent event)
	{
		if(blockEnderTank == null || itemEnderBucket == null) return;
		
		tankStorage.put("all:000",null);
		
		// Each code is index × 273 (0x111), repeating the color index in three 4-bit fields; index
		// 2 gives 546 = 0x222.
		int[] damageCode = {0,273,546,819,1092,1365,1638,1911,2184,2457,2730,3003,3276,3549,3822,4095};
				
		for(byte build = 0; build < 16; build++)
		{
			if(blockEnderTank!=null)
			{
				// The ingredient given metadata build ties each recipe to color index build,
				// producing one uniform-color tank per color.
				GameRegistry.addRecipe(new ItemStack(blockEnderTank,1,damageCode[build]), new Object[] {"#W#","OBO","#E#",Character.valueOf('#'),new ItemStack(Item.field_77731_bo),Character.valueOf('W'),new ItemStack(Block.field_72101_ab,1,build),Character.valueOf('O'),new ItemStack(Block.field_72089_ap),Character.valueOf('B'),new ItemStack(Item.field_77788_aw),Character.valueOf('E'),new ItemStack(Item.field_77730_bn)});
				// Recolors an existing tank by combining it with the color ingredient, giving the
				// uniform code for that index.
				GameRegistry.addShapelessRecipe(new ItemStack(blockEnderTank,1,damageCode[build]), new Object[]{new ItemStack(blockEnderTank,1,-1),new ItemStack(Block.field_72101_ab,1,build)});
			}
			
			if(itemEnderBucket!=null)
			{
				GameRegistry.addRecipe(new ItemStack(itemEnderBucket,1,damageCode[build]), new Object[]{"#I#","IEI","#W#",Character.valueOf('#'),new ItemStack(Item.field_77722_bw),Character.valueOf('W'),new ItemStack(Block.field_72101_ab,1,build),Character.valueOf('I'),new ItemStack(Item.field_77703_o),Character.valueOf('E'),new ItemStack(Item.field_77730_bn)});
				GameRegistry.addShapelessRecipe(new ItemStack(itemEnderBucket,1,damageCode[build]), new Object[]{new ItemStack(itemEnderBucket,1,-1),new ItemStack(Block.field_72101_ab,1,build)});
			}
		}
		
		proxy.registerRenderInformation();		
	}
	
	@Mod.EventHandler
	public void modsLoaded(FMLPostInitializationEvent event)
	{
				
	}
	
	@Mod.EventHandler
	public void serverLoad(FMLServerStartingEvent  event)
	{
		event.registerServerCommand(new TankCommand());
	}
	
	/**
	 * Each call builds a new FluidTank around the stored stack; changes reach tankStorage only
	 * through updateTank.
	 */
	public FluidTank getTank(String owner, String code)
	{
		String tankKey = owner+":"+code;
		FluidTank tank = new FluidTank(this.getCapacity(owner,code));
		tank.setFluid(tankStorage.get(tankKey));
		return tank;
	}
	
	/**
	 * Returns millibuckets: a stored 64 gives 64000, and a key with no entry gives 32 × 1000 =
	 * 32000.
	 */
	public int getCapacity(String owner, String code)
	{
		String tankKey = owner+":"+code;
		if(tankCapacity.containsKey(tankKey)) return 1000*tankCapacity.get(tankKey);
		return this.tankSize*1000;
	}
	
	/**
	 * Normalizes amounts below 1 to null so empty tanks are stored the same way on every path.
	 */
	public void updateTank(String owner, String code, FluidStack tankValue)
	{
		String tankKey = owner+":"+code;
		if(tankValue!=null && tankValue.amount < 1) tankValue = null;
		// Merge any unresolved legacy amount into this tank
		for(OldData odata : unresolved)
		{
			// Merges only into a non-empty value; the legacy amount is added whatever the fluid,
			// e.g. 500 plus a pending 2000 stores 2500.
			if(tankValue != null && odata.tank.equals(tankKey))
			{
				tankValue.amount += odata.amount;
				unresolved.remove(odata);
				// Leaving right after remove stops the for-each before it advances over the
				// modified list.
				break;
			}
		}
		tankStorage.put(tankKey, tankValue);
	}
	
	/**
	 * Creates the folder and an empty EnderTank.dat when missing; errors are swallowed and the
	 * path is still returned.
	 */
	private File getSaveFile(World world)
	{
		String saveDir = proxy.getSaveDir(world, mincraftDir);
		File file = null;
		
		try{ file = new File(saveDir); if(!file.exists()) file.mkdirs(); } catch(Throwable t) {}
		try{ file = new File(saveDir, "EnderTank.dat"); } catch(Throwable t) {}
		
		try
		{
			if(!file.exists()) file.createNewFile();
		} catch(Throwable t) { System.out.println(t); }
		
		return file;
	}
	
	private NBTTagCompound getNBTtag(File file)
	{
		NBTTagCompound nbtData = new NBTTagCompound();
		
		try (FileInputStream fileinputstream = new FileInputStream(file))
		{
			// Any read failure, including on the empty file just created, leaves an empty
			// compound, and the load then finds no tanks. The file is closed either way.
			nbtData = CompressedStreamTools.func_74796_a(fileinputstream);
		} catch (Throwable t) {}
		
		return nbtData;
	}
	
	@ForgeSubscribe
	public void worldLoad(WorldEvent.Load event)
	{
		// Acts only for a non-null world whose field_72995_K is false and whose
		// field_73011_w.field_76574_g is 0, so a single world owns the tank data.
		if (event.world == null || event.world.field_72995_K || event.world.field_73011_w.field_76574_g != 0) return;
		
		@SuppressWarnings("unchecked")
		Map<String,Fluid> allFluids = FluidRegistry.getRegisteredFluids();
		int fluidID;
		// Clears data from any earlier world before reading, so tanks do not carry across worlds.
		tankStorage.clear();
		tankCapacity.clear();
		unresolved.clear();
		
		NBTTagCompound nbtData = this.getNBTtag(this.getSaveFile(event.world));
		// Each child compound is one tank, named by its "owner:code" key.
		Iterator<NBTTagCompound> iterator = nbtData.func_74758_c().iterator();
		
		while(iterator.hasNext())
		{
			NBTTagCompound nbtTemp = iterator.next();
			int amount = nbtTemp.func_74762_e("Amount");
			// Zero marks "no fluid found" for the checks below.
			fluidID = 0;
			
			if(nbtTemp.func_74764_b("Name")) fluidID = FluidRegistry.getFluidID(nbtTemp.func_74779_i("Name"));
			else
			{
				int oldID = nbtTemp.func_74762_e("ID");
				int oldMeta = nbtTemp.func_74762_e("Meta");
				
				// Map a legacy block ID to the registered fluid using that block
				old: { if(oldID < 4096 && oldMeta == 0) for(Map.Entry<String,Fluid> entry : allFluids.entrySet()) if(entry.getValue().getBlockID() == oldID) { fluidID = FluidRegistry.getFluidID(entry.getKey()); break old; } }
				
				// E.g. ID 9, meta 0, amount 4000 with no fluid using block 9 is queued in
				// unresolved and written back unchanged.
				if(fluidID == 0 && oldID !=0 && amount > 0) unresolved.add(new OldData(nbtTemp.func_74740_e(),oldID,oldMeta,amount));
			}
			
			if(fluidID > 0 && amount > 0)
			{
				NBTTagCompound nbt = null;
				if(nbtTemp.func_74764_b("NBT")) nbt = nbtTemp.func_74775_l("NBT");
				FluidStack liquid = new FluidStack(fluidID,amount,nbt);
				this.tankStorage.put(nbtTemp.func_74740_e(), liquid);
			}
			// Capacity is read even for tanks with no fluid; 300 is stored as 256.
			if(nbtTemp.func_74764_b("Capacity")) this.tankCapacity.put(nbtTemp.func_74740_e(), (short)Math.min(nbtTemp.func_74765_d("Capacity"), 256));
		}
	}
	
	/**
	 * Rebuilds the whole file from the maps: fluid entries, then capacities, then legacy entries.
	 */
	@ForgeSubscribe
	public void worldSave(WorldEvent.Save event)
	{
		if (event.world == null || event.world.field_72995_K || event.world.field_73011_w.field_76574_g != 0) return;
		
		File saveFile = this.getSaveFile(event.world);
		
		NBTTagCompound nbtData = new NBTTagCompound();
		
		for(Map.Entry<String,FluidStack> entry : this.tankStorage.entrySet())
		{
			// Empty tanks still get a compound named by their key, holding no fluid fields.
			NBTTagCompound nbtTemp = new NBTTagCompound(entry.getKey());
			FluidStack liquid = entry.getValue();
			
			if(liquid!=null && liquid.amount > 0)
			{
				nbtTemp.func_74778_a("Name", liquid.getFluid().getName());
				nbtTemp.func_74768_a("Amount", liquid.amount);
				if(liquid.tag != null) nbtTemp.func_74766_a("NBT", liquid.tag);
			}
			
			nbtData.func_74766_a(entry.getKey(), nbtTemp);
		}
		
		for(Map.Entry<String,Short> entry : this.tankCapacity.entrySet())
		{
			// A capacity of 32 or less is not written and reads back as the 32-bucket default.
			if(entry.getValue() > tankSize)
			{
				NBTTagCompound nbtTemp;
				
				// Adds Capacity to the compound the fluid loop wrote, or starts one for a tank
				// with no stored entry.
				if(nbtData.func_74764_b(entry.getKey())) nbtTemp = nbtData.func_74775_l(entry.getKey());
				else nbtTemp = new NBTTagCompound(entry.getKey());
				
				nbtTemp.func_74777_a("Capacity", entry.getValue());
					
				nbtData.func_74766_a(entry.getKey(), nbtTemp);
			}
		}
		
		// Written last with the tank key as name, so the legacy form replaces any compound already
		// written under that key; only a Capacity written above is carried over.
		for(OldData odata : unresolved)
		{
			NBTTagCompound nbtTemp = new NBTTagCompound(odata.tank);
			if(nbtData.func_74775_l(odata.tank).func_74764_b("Capacity")) nbtTemp.func_74777_a("Capacity", nbtData.func_74775_l(odata.tank).func_74765_d("Capacity"));
			nbtTemp.func_74768_a("ID", odata.id);
			nbtTemp.func_74768_a("Meta", odata.meta);
			nbtTemp.func_74768_a("Amount", odata.amount);
			nbtData.func_74766_a(odata.tank, nbtTemp);
		}
		
		// Write failures are swallowed, so a failed save leaves no message.
		try
		{
			FileOutputStream fileoutputstream = new FileOutputStream(saveFile);
			CompressedStreamTools.func_74799_a(nbtData, fileoutputstream);
			fileoutputstream.close();
		} catch (Throwable t) {}
	}

	/**
	 * Immutable record of one pending legacy entry: tank key, block ID, metadata and amount in
	 * millibuckets.
	 */
	class OldData
	{
		public final String tank;
		public final int id;
		public final int meta;
		public final int amount;
		
		public OldData(String tank, int id, int meta,int amount)
		{
			this.tank = tank;
			this.id = id;
			this.meta = meta;
			this.amount = amount;
		}
	}
}
