// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.command;

import net.minecraft.util.ChatMessageComponent;

public interface ICommandSender
{
	void func_70006_a(ChatMessageComponent message);
}
