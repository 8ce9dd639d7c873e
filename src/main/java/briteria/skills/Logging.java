/*
 * Gives a player one logging experience for each vegetation hit event delivered to this listener.
 * When immediateSave is set, it also writes that player's data through the plugin straight away.
 */
package briteria.skills;

import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.events.player.world.PlayerHitVegetationEvent;
import net.risingworld.api.objects.Player;

import briteria.SkillManager;
import briteria.SkillManager.SkillEnum;

/**
 * Each vegetation hit is worth 1 experience.
 */
public class Logging implements Listener {
	private SkillManager	plugin;
	private boolean			immediateSave;
	
	public Logging(SkillManager plugin, boolean immediateSave) {
		this.plugin = plugin;
		this.immediateSave = immediateSave;
	}
	@EventMethod
	public void onPlayerHitVegetationEvent(PlayerHitVegetationEvent event) {
		Player player = event.getPlayer();
		String skillid = SkillEnum.RISING_SKILLS_LOGGING.name();
		// The key is the enum constant's name, the same key the tests read. The cast expects the
		// attribute to already hold an Integer, so a null from getAttribute fails on unboxing with
		// a NullPointerException.
		player.setAttribute(skillid, (int) player.getAttribute(skillid) + 1);
		// When this is false, the gain stays only in the player attribute until something else
		// persists it.
		if (immediateSave) {
			plugin.persistPlayerData(player);
		}
	}
}
