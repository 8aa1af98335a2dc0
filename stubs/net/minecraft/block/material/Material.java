// Stand-in for the host (Minecraft 1.6.4): only what this project calls.
package net.minecraft.block.material;

public class Material
{
	public static final Material field_76249_a = new Material(false, false), field_76244_g = new Material(false, true),
			field_76256_h = new Material(false, true), field_76243_f = new Material(true, false), field_76246_e = new Material(true, false);

	private final boolean solid, liquid;

	/**
	 * Solidity and liquidity come from arguments here, unlike Minecraft's map-colour constructor.
	 */
	public Material(boolean solid, boolean liquid)
	{
		this.solid = solid;
		this.liquid = liquid;
	}

	public boolean func_76220_a() { return solid; }

	public boolean func_76224_d() { return liquid; }
}
