// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** A named compound of string, int, short and compound tags. */
public class NBTTagCompound
{
	private final String name;
	/**
	 * This class does not override equals, so a compound equals only itself; Minecraft's compares
	 * the tags.
	 */
	private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

	public NBTTagCompound() { this(""); }

	public NBTTagCompound(String name) { this.name = name; }

	public String func_74740_e() { return name; }

	public boolean func_74764_b(String key) { return tags.containsKey(key); }

	/**
	 * Gives the raw String, Integer, Short and compound values, where Minecraft gives its tag
	 * objects.
	 */
	@SuppressWarnings("rawtypes")
	public Collection func_74758_c() { return tags.values(); }

	public void func_74778_a(String key, String value) { tags.put(key, value); }

	public void func_74768_a(String key, int value) { tags.put(key, value); }

	public void func_74777_a(String key, short value) { tags.put(key, value); }

	public void func_74766_a(String key, NBTTagCompound value) { tags.put(key, value); }

	public String func_74779_i(String key) { return tags.containsKey(key) ? (String) tags.get(key) : ""; }

	public int func_74762_e(String key) { return tags.containsKey(key) ? ((Number) tags.get(key)).intValue() : 0; }

	public short func_74765_d(String key) { return tags.containsKey(key) ? ((Number) tags.get(key)).shortValue() : 0; }

	public NBTTagCompound func_74775_l(String key) { return tags.containsKey(key) ? (NBTTagCompound) tags.get(key) : new NBTTagCompound(key); }

	/** Each tag as type (1 string, 2 int, 3 short, 10 compound), key and value; 0 ends the compound. */
	void write(DataOutput out) throws IOException
	{
		for (Map.Entry<String, Object> tag : tags.entrySet())
		{
			Object value = tag.getValue();
			// Type ids 1, 2 and 3 differ from NBT, where string is 8, int is 3 and short is 2.
			out.writeByte(value instanceof String ? 1 : value instanceof Integer ? 2 : value instanceof Short ? 3 : 10);
			out.writeUTF(tag.getKey());
			if (value instanceof String) out.writeUTF((String) value);
			else if (value instanceof Integer) out.writeInt((Integer) value);
			else if (value instanceof Short) out.writeShort((Short) value);
			else ((NBTTagCompound) value).write(out);
		}
		out.writeByte(0);
	}

	static NBTTagCompound read(DataInput in, String name) throws IOException
	{
		NBTTagCompound compound = new NBTTagCompound(name);
		for (int type; (type = in.readByte()) != 0;)
		{
			String key = in.readUTF();
			if (type == 1) compound.tags.put(key, in.readUTF());
			else if (type == 2) compound.tags.put(key, in.readInt());
			else if (type == 3) compound.tags.put(key, in.readShort());
			else if (type == 10) compound.tags.put(key, read(in, key));
			else throw new IOException("Unknown tag type " + type);
		}
		return compound;
	}
}
