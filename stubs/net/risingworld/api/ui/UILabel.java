/* Stand-in for the game server's plugin API. */
package net.risingworld.api.ui;

import net.risingworld.api.ui.style.Font;

public class UILabel extends UIElement {
	public UILabel(String text) { this.text = text; }
	public void setText(String text) { this.text = text; }
	public void setFontSize(float size) {}
	public void setFont(Font font) {}
}
