package dallelin.common;

import cpw.mods.fml.common.registry.LanguageRegistry;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;

import net.minecraft.util.StatCollector;

public class Localization
{
	public static void load(String modID)
	{
		String folder="/assets/"+modID+"/lang/";
		try
		{
			// A folder on disk is listed as it is; inside a packaged jar the files are the jar's
			// entries under it. Any exception stops loading the remaining files and is printed.
			URL url=LanguageRegistry.class.getResource(folder);
			File[] fileList=new File(url.getFile()).listFiles();
			if(url.getProtocol().equals("jar"))
			{
				List<File> entries=new ArrayList<File>();
				for(JarEntry entry : Collections.list(((JarURLConnection)url.openConnection()).getJarFile().entries()))
					if(!entry.isDirectory() && entry.getName().startsWith(folder.substring(1))) entries.add(new File(entry.getName()));
				fileList=entries.toArray(new File[0]);
			}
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
		catch(Exception e) { System.out.println(e); }
	}
	
	public static String get(String key){return StatCollector.func_74838_a(key);}
	
}
