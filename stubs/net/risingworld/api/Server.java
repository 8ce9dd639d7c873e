/* Stand-in for the game server's plugin API: the players online and the event delivery. */
package net.risingworld.api;

import java.lang.reflect.Method;
import java.util.*;

import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.objects.Player;

public class Server {
	public enum Type { Singleplayer, Multiplayer }
	static Type type;
	static final Map<String, Player> players = new LinkedHashMap<>();
	static final List<Listener> listeners = new ArrayList<>();
	public static Type getType() { return type; }
	public static Collection<Player> getAllPlayers() { return new ArrayList<>(players.values()); }
	/** Hands the event to each registered listener's @EventMethod methods that take it. */
	static void triggerEvent(Object event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventMethod.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try { method.invoke(listener, event); } catch (ReflectiveOperationException e) { e.printStackTrace(); }
				}
			}
		}
	}
}
