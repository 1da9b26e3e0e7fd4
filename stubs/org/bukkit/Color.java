package org.bukkit;

/**
 * Stand-in for the Bukkit API's Color (not the real class): an RGB colour with the named constants
 * the plug-in uses.
 */
public final class Color {
	public static final Color AQUA = fromRGB(0, 255, 255);
	public static final Color BLACK = fromRGB(0, 0, 0);
	public static final Color BLUE = fromRGB(0, 0, 255);
	public static final Color FUCHSIA = fromRGB(255, 0, 255);
	public static final Color GRAY = fromRGB(128, 128, 128);
	public static final Color GREEN = fromRGB(0, 128, 0);
	public static final Color LIME = fromRGB(0, 255, 0);
	public static final Color MAROON = fromRGB(128, 0, 0);
	public static final Color NAVY = fromRGB(0, 0, 128);
	public static final Color OLIVE = fromRGB(128, 128, 0);
	public static final Color ORANGE = fromRGB(255, 165, 0);
	public static final Color PURPLE = fromRGB(128, 0, 128);
	public static final Color RED = fromRGB(255, 0, 0);
	public static final Color SILVER = fromRGB(192, 192, 192);
	public static final Color WHITE = fromRGB(255, 255, 255);
	public static final Color YELLOW = fromRGB(255, 255, 0);

	private final int red, green, blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(int red, int green, int blue) {
		if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255) {
			throw new IllegalArgumentException("Colour components must be 0-255: " + red + ":" + green + ":" + blue);
		}
		return new Color(red, green, blue);
	}

	/**
	 * Gives red:green:blue, unlike Bukkit's Color, whose text is a hex RGB form; this stub also
	 * defines no equals, so equal components do not make equal colours.
	 */
	@Override
	public String toString() {
		return red + ":" + green + ":" + blue;
	}
}
