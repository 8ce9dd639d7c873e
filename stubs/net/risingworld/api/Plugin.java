/* Stand-in for the game server's plugin API: a plugin, loaded by the Console from its folder. */
package net.risingworld.api;

import java.io.File;

import net.risingworld.api.database.Database;
import net.risingworld.api.events.Listener;

public abstract class Plugin {
	File folder;
	public abstract void onEnable();
	public abstract void onDisable();
	public String getName() { return folder.getName(); }
	public String getPath() { return folder.getPath(); }
	public void registerEventListener(Listener listener) { Server.listeners.add(listener); }
	public Database getSQLiteConnection(String file) { return new Database(file); }
}
