/* Stand-in for the game server's plugin API. */
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Player;

public class PlayerHitItemEvent extends PlayerEvent {
	public static class Item {
		private final long globalid;
		Item(long globalid) { this.globalid = globalid; }
		public long getGlobalID() { return globalid; }
	}
	private final Item item;
	public PlayerHitItemEvent(Player player, long globalid) { super(player); item = new Item(globalid); }
	public Item getItem() { return item; }
}
