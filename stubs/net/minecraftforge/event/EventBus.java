// Stand-in for the host (Minecraft Forge 9.11): only what this project calls.
package net.minecraftforge.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> targets = new ArrayList<Object>();
	private final List<Method> methods = new ArrayList<Method>();

	/** Keeps every @ForgeSubscribe method of the object. */
	public void register(Object target)
	{
		// Registering one object twice keeps its methods twice here, where Forge ignores the
		// repeat.
		for (Method method : target.getClass().getMethods())
		{
			if (!method.isAnnotationPresent(ForgeSubscribe.class)) continue;
			targets.add(target);
			methods.add(method);
		}
	}

	/** Calls each kept method whose parameter type fits the event. */
	public boolean post(Object event)
	{
		for (int i = 0; i < methods.size(); i++)
		{
			if (!methods.get(i).getParameterTypes()[0].isInstance(event)) continue;
			try { methods.get(i).invoke(targets.get(i), event); }
			catch (IllegalAccessException e) { throw new RuntimeException(e); }
			catch (InvocationTargetException e) { throw new RuntimeException(e.getCause()); }
		}
		// Always false; Forge returns whether a cancelable event was canceled.
		return false;
	}
}
