package briteria;

import briteria.SkillManager.SkillEnum;

/**
 * Levels start at 1 and completing level L takes 100 x L experience, so level L begins at
 * 50 x L x (L-1) experience. The rule is the same for every skill for now.
 */
public class SkillLevelHelper {
	
	private static int	levelStart(int level) {
		return 50 * level * (level - 1);
	}
	public static int	getSkillLevel(SkillEnum skill, int experience) {
		int level = 1;
		while (experience >= levelStart(level + 1)) {
			level++;
		}
		return level;
	}
	// the experience it takes to complete this level
	public static int	getXPForLevel(SkillEnum skill, int level) {
		return 100 * level;
	}
	// the experience earned since the current level began
	public static int	getXPInLevel(SkillEnum skill, int experience) {
		return experience - levelStart(getSkillLevel(skill, experience));
	}
}
