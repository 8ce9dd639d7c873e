/*
 * Gives a player one mining experience for each terrain hit event delivered to this listener. When
 * immediateSave is set, it also writes that player's data through the plugin straight away.
 */
package briteria.skills;

import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.events.player.world.PlayerHitTerrainEvent;
import net.risingworld.api.objects.Player;

import briteria.SkillManager;
import briteria.SkillManager.SkillEnum;

/**
 * Each terrain hit is worth 1 experience.
 */
public class Mining implements Listener {
	private SkillManager	plugin;
	private boolean			immediateSave;
	
	public Mining(SkillManager plugin, boolean immediateSave) {
		this.plugin = plugin;
		this.immediateSave = immediateSave;
	}
	@EventMethod
	public void onPlayerHitTerrainEvent(PlayerHitTerrainEvent event) {
		Player player = event.getPlayer();
		String skillid = SkillEnum.RISING_SKILLS_MINING.name();
		// The attribute is read, incremented and written back under the enum constant's name. It
		// must already hold an Integer, or unboxing the cast value throws a NullPointerException.
		player.setAttribute(skillid, (int) player.getAttribute(skillid) + 1);
		// Without immediate saving, the new total lives only in the attribute until it is
		// persisted elsewhere.
		if (immediateSave) {
			plugin.persistPlayerData(player);
		}
	}
}
