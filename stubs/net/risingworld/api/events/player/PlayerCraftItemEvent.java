/* Stand-in for the game server's plugin API. */
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Player;

public class PlayerCraftItemEvent extends PlayerEvent {
	public PlayerCraftItemEvent(Player player) { super(player); }
}
