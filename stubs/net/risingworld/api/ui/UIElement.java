/* Stand-in for the game server's plugin API: a screen element; nothing is drawn, render() lists the visible texts. */
package net.risingworld.api.ui;

import java.util.*;

import net.risingworld.api.ui.style.Pivot;

public class UIElement {
	String text;
	private boolean visible = true;
	private final List<UIElement> children = new ArrayList<>();
	/**
	 * These styling and layout setters do nothing in this stub, unlike the game, where they change
	 * how the element is drawn.
	 */
	public void setBackgroundColor(float r, float g, float b, float a) {}
	public void setOpacity(float opacity) {}
	public void setPosition(float x, float y, boolean relative) {}
	public void setPivot(Pivot pivot) {}
	public void setSize(float width, float height, boolean relative) {}
	public void addChild(UIElement child) { children.add(child); }
	public void setVisible(boolean visible) { this.visible = visible; }
	public void render(StringBuilder out, String indent) {
		if (!visible) return;
		if (text != null && !text.isEmpty()) out.append(indent).append(text).append('\n');
		for (UIElement child : children) child.render(out, indent + "  ");
	}
}
