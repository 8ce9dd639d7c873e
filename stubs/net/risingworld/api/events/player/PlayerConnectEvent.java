/* Stand-in for the game server's plugin API. */
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Player;

public class PlayerConnectEvent extends PlayerEvent {
	private final boolean newplayer;
	public PlayerConnectEvent(Player player, boolean newplayer) { super(player); this.newplayer = newplayer; }
	public boolean isNewPlayer() { return newplayer; }
}
