/* Stand-in for the game server's plugin API: a player; the UID is the name. */
package net.risingworld.api.objects;

import java.util.*;

import net.risingworld.api.ui.UIElement;
import net.risingworld.api.utils.Key;

public class Player {
	private final String uid;
	private final Map<String, Object> attributes = new HashMap<>();
	private final Set<Key> keys = new HashSet<>();
	private boolean listening;
	private final List<UIElement> screen = new ArrayList<>();
	public Player(String uid) { this.uid = uid; }
	public String getUID() { return uid; }
	public Object getAttribute(String key) { return attributes.get(key); }
	public void setAttribute(String key, Object value) { attributes.put(key, value); }
	public void registerKeys(Key... keys) { this.keys.addAll(Arrays.asList(keys)); }
	public void setListenForKeyInput(boolean listening) { this.listening = listening; }
	public void addUIElement(UIElement element) { screen.add(element); }
	public boolean listensFor(Key key) { return listening && keys.contains(key); }
	/** The texts visible on this player's screen, one a line. */
	public String render() {
		StringBuilder out = new StringBuilder();
		for (UIElement element : screen) element.render(out, "");
		return out.toString();
	}
}
