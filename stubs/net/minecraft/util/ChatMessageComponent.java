// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.util;

public class ChatMessageComponent
{
	private String text = "";

	public ChatMessageComponent func_111079_a(String text)
	{
		this.text += text;
		return this;
	}

	@Override
	public String toString() { return text; }
}
