// Stand-in for the host (BuildCraft gate API): only what this project calls.
package buildcraft.api.gates;

public interface ITriggerParameter
{
}
