// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools
{
	/** Reads a gzip-compressed compound; anything else throws IOException. */
	public static NBTTagCompound func_74796_a(InputStream stream) throws IOException
	{
		DataInputStream in = new DataInputStream(new GZIPInputStream(stream));
		return NBTTagCompound.read(in, in.readUTF());
	}

	public static void func_74799_a(NBTTagCompound compound, OutputStream stream) throws IOException
	{
		DataOutputStream out = new DataOutputStream(new GZIPOutputStream(stream));
		// Unlike Minecraft, no tag type byte comes before the root name, so files written here are
		// not standard NBT.
		out.writeUTF(compound.func_74740_e());
		compound.write(out);
		out.close();
	}
}
