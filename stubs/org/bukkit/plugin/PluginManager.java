package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's PluginManager (not the real interface): it finds a listener's
 * @EventHandler methods and calls them for each event of their parameter's type.
 */
public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] {listener, method, plugin});
			}
		}
	}

	/** A handler that throws is logged, as a server does, and the others still run. */
	public void callEvent(Event event) {
		for (Object[] h : handlers) {
			Method method = (Method) h[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(h[0], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					JavaPlugin plugin = (JavaPlugin) h[2];
					plugin.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + plugin.getName(), e.getCause());
				}
			}
		}
	}
}
