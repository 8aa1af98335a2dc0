// Stand-in for the host (BuildCraft gate API): only what this project calls.
package buildcraft.api.gates;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionManager
{
	/** Triggers by unique tag. */
	public static final Map<String, ITrigger> triggers = new LinkedHashMap<String, ITrigger>();

	public static void registerTrigger(ITrigger trigger) { triggers.put(trigger.getUniqueTag(), trigger); }
}
