/* Stand-in for the game server's plugin API. */
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Player;

public class PlayerGameObjectHitEvent extends PlayerEvent {
	public static class GameObject {
		private final int id;
		GameObject(int id) { this.id = id; }
		public int getID() { return id; }
	}
	private final GameObject object;
	public PlayerGameObjectHitEvent(Player player, int id) { super(player); object = new GameObject(id); }
	public GameObject getGameObject() { return object; }
}
