/*
 * Main menu buttons as enum constants, each holding a design position, diameter, font size, color
 * and label. setScale rebuilds the hit circle, multiplying only the position by the current scale.
 * The position and size getters read that circle and truncate to int, so drawing and hit testing
 * use the same geometry.
 */
package ru.gg.reflex.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;

import ru.gg.reflex.assets.GameAssets;

/**
 * Handles the touch areas and display positions of the main menu items.
 */
public enum MenuItem {
	NewGame(200, 207, 300, 34, GameAssets.OK_COLOR, "New Game"), 
	Rules(460, 360, 200, 26, GameAssets.OK_COLOR, "Rules"),
	RemoveAds(650, 190, 200, 26, GameAssets.OK_COLOR, "Remove Ads"),
	AdsRemoved(650, 190, 200, 26, GameAssets.NEUTRAL_COLOR, "Ads removed, thank you!"),
	RemoveAdsNotAvailable(650, 190, 200, 26, GameAssets.NEUTRAL_COLOR, "Remove Ads not available");

    private float scaleX, scaleY;
	private int x;
	private int y;
	private int diameter;
	private String label;
	private int fontSize;
	private Color color;
	private Circle bounds;

	MenuItem(int x, int y, int diameter, int fontSize, Color color, String label) {
		this.x = x;
		this.y = y;
		this.diameter = diameter;
		this.label = label;
		this.fontSize = fontSize;
		this.color = color;
		// scaleX and scaleY are still 0 here, so the circle sits at the origin until setScale is
		// first called.
		this.bounds = new Circle(x * scaleX, y * scaleY, diameter / 2f);
	}

	public int getX() {
	    return (int)bounds.x;
	}
	
	public void setScale(float scaleX, float scaleY) {
	    this.scaleX = scaleX;
	    this.scaleY = scaleY;
        // Scales of 1.2 and 1.0 move NewGame from (200,207) to (240,207); the radius stays 150.
        this.bounds = new Circle(x * scaleX, y * scaleY, diameter / 2f);
	}
	
	public boolean hitTest(int x, int y) {
	    return bounds.contains(x, y);
	}

	public int getY() {
        return (int)bounds.y;
	}

	public int getDiameter() {
	    return (int)(bounds.radius * 2);
	}

	public int getWrapWidth() {
	    // NewGame wraps its label at 300 - 20 = 280 units.
	    return getDiameter() - 20;
	}
	
	public String getLabel() {
		return label;
	}

	public int getFontSize() {
	    return fontSize;
	}

	public Color getColor() {
		return color;
	}
}
