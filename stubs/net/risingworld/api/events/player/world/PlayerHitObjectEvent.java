/* Stand-in for the game server's plugin API. */
package net.risingworld.api.events.player.world;

import net.risingworld.api.events.player.PlayerEvent;
import net.risingworld.api.objects.Player;

public class PlayerHitObjectEvent extends PlayerEvent {
	private final long globalid;
	public PlayerHitObjectEvent(Player player, long globalid) { super(player); this.globalid = globalid; }
	public long getGlobalID() { return globalid; }
}
