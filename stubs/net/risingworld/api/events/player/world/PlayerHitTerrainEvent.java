/* Stand-in for the game server's plugin API. */
package net.risingworld.api.events.player.world;

import net.risingworld.api.events.player.PlayerEvent;
import net.risingworld.api.objects.Player;

public class PlayerHitTerrainEvent extends PlayerEvent {
	public PlayerHitTerrainEvent(Player player) { super(player); }
}
