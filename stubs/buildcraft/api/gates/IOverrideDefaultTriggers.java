// Stand-in for the host (BuildCraft gate API): only what this project calls.
package buildcraft.api.gates;

import java.util.LinkedList;

public interface IOverrideDefaultTriggers
{
	LinkedList<ITrigger> getTriggers();
}
