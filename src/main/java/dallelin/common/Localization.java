package dallelin.common;

import cpw.mods.fml.common.registry.LanguageRegistry;

import java.io.File;

import net.minecraft.util.StatCollector;

public class Localization
{
	public static void load(String modID)
	{
		String folder="/assets/"+modID+"/lang/";
		try
		{
			// Only a folder that resolves to a directory yields files. Any exception stops loading
			// the remaining files.
			File[] fileList=new File(LanguageRegistry.class.getResource(folder).getFile()).listFiles();
			if(fileList != null && fileList.length > 0)
			{
				for(File file : fileList)
				{
					String path=folder+file.getName();
					// Uses the file name without its extension as the locale, so en_US.lang gives
					// en_US.
					String local=path.substring(path.lastIndexOf('/')+1, path.lastIndexOf('.'));
					LanguageRegistry.instance().loadLocalization(path, local, false);
				}
			}
		}
		catch(Exception e) {}
	}
	
	public static String get(String key){return StatCollector.func_74838_a(key);}
	
}
