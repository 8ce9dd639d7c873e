/* Stand-in for the game server's console: loads the plugin, plays the actions typed, prints what players see. */
package net.risingworld.api;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.risingworld.api.events.player.*;
import net.risingworld.api.events.player.world.*;
import net.risingworld.api.objects.Player;
import net.risingworld.api.utils.Key;

public class Console {
	private static Plugin plugin;

	/** Arguments: the plugin class, the plugin folder, Singleplayer or Multiplayer. */
	public static void main(String[] args) throws Exception {
		start(args[0], new File(args[1]), Server.Type.valueOf(args[2]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!action(line)) return;
		}
		action("stop");
	}

	public static void start(String pluginclass, File folder, Server.Type type) throws Exception {
		folder.mkdirs();
		Server.type = type;
		Server.players.clear();
		Server.listeners.clear();
		plugin = (Plugin) Class.forName(pluginclass).getConstructor().newInstance();
		plugin.folder = folder;
		plugin.onEnable();
	}

	/** Plays one action; false once the server stops. */
	public static boolean action(String line) {
		synchronized (Server.class) {
			String[] words = line.trim().split("\\s+", 3);
			String arg = words.length > 2 ? words[2] : "";
			if (words[0].equals("stop")) {
				plugin.onDisable();
				return false;
			}
			Player player = words.length < 2 ? null : words[0].equals("connect") ? Server.players.getOrDefault(words[1], new Player(words[1])) : Server.players.get(words[1]);
			if (player == null) {
				System.out.println("unknown player or action: " + line);
				return true;
			}
			try {
				Object event = switch (words[0]) {
				case "connect" -> new PlayerConnectEvent(player, arg.equals("new"));
				case "disconnect" -> new PlayerDisconnectEvent(player);
				case "key" -> player.listensFor(Key.valueOf(arg)) ? new PlayerKeyEvent(player, Key.valueOf(arg), true) : "";
				case "command" -> new PlayerCommandEvent(player, arg);
				case "hitvegetation" -> new PlayerHitVegetationEvent(player, Long.parseLong(arg));
				case "removevegetation" -> new PlayerRemoveVegetationEvent(player, Long.parseLong(arg));
				case "hitterrain" -> new PlayerHitTerrainEvent(player);
				case "hitobject" -> new PlayerHitObjectEvent(player, Long.parseLong(arg));
				case "hititem" -> new PlayerHitItemEvent(player, Long.parseLong(arg));
				case "hitgameobject" -> new PlayerGameObjectHitEvent(player, Integer.parseInt(arg));
				case "pickup" -> new PlayerPickupItemEvent(player);
				case "craft" -> new PlayerCraftItemEvent(player);
				case "show" -> player.render().isEmpty() ? "(nothing on screen)\n" : player.render();
				default -> throw new IllegalArgumentException();
				};
				if (event instanceof String) System.out.print(event);
				else Server.triggerEvent(event);
			} catch (IllegalArgumentException e) {
				System.out.println("unknown action: " + line);
				return true;
			}
			if (words[0].equals("connect")) {
				Server.triggerEvent(new PlayerSpawnEvent(player));
				Server.players.put(player.getUID(), player);
			}
			if (words[0].equals("disconnect")) Server.players.remove(player.getUID());
			return true;
		}
	}
}
