// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.network;

/**
 * Empty here; Minecraft's interface declares the connection's methods.
 */
public interface INetworkManager
{
}
