// Stand-in for the host (LWJGL's OpenGL binding): no GPU here, so each call changes nothing.
package org.lwjgl.opengl;

public class GL11
{
	public static void glTranslatef(float x, float y, float z) {}
}
