package briteria.gui;

import net.risingworld.api.ui.UIElement;
import net.risingworld.api.ui.UILabel;

/**
 * One skill row of the panel: name and description on the left, level and XP on the right.
 */
public class SkillUIElement {
	private UIElement			row = new UIElement();
	private UILabel				level;
	private UILabel				experience;
	private int					xpforlevel;
	private int					xpinlevel;
	
	private UILabel	label(String text, float x, float y) {
		UILabel label = new UILabel(text);
		label.setPosition(x,y,true);
		row.addChild(label);
		return label;
	}
	public SkillUIElement(String name, String description) {
		label(name, 0, 0);
		label(description, 0, 50);
		level = label("", 75, 0);
		experience = label("", 75, 50);
	}
	public void setLevel(int value) {
		level.setText("Level " + value);
	}
	public void setXPForLevel(int value) {
		xpforlevel = value;
		experience.setText(xpinlevel + " / " + xpforlevel + " XP");
	}
	public void setXPInLevel(int value) {
		xpinlevel = value;
		experience.setText(xpinlevel + " / " + xpforlevel + " XP");
	}
	public void setPosition(float x, float y, boolean relative) {
		row.setPosition(x, y, relative);
	}
	public void setWidth(float width) {
		// rows are 8% of the 800 pixel panel apart
		row.setSize(width, 60, false);
	}
	public UIElement uiElement() {
		return row;
	}
}
