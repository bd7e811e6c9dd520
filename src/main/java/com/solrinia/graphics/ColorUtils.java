package com.solrinia.graphics;

import com.badlogic.gdx.graphics.Color;

public final class ColorUtils {
	/** Parses "#rrggbb" into an opaque color. */
	public static Color parse(String value) {
		int rgb = Integer.parseInt(value.substring(1), 16);
		return new Color((rgb >> 16 & 0xff) / 255f, (rgb >> 8 & 0xff) / 255f, (rgb & 0xff) / 255f, 1f);
	}

	/** Amount 0 gives from, and 1 gives to. */
	public static Color blend(Color from, Color to, float amount) {
		return new Color(from.r + (to.r - from.r) * amount, from.g + (to.g - from.g) * amount,
				from.b + (to.b - from.b) * amount, from.a + (to.a - from.a) * amount);
	}

	/** Turns the color into its complement, keeping alpha, and returns it. */
	public static Color convert(Color color) {
		color.r = 1f - color.r;
		color.g = 1f - color.g;
		color.b = 1f - color.b;
		return color;
	}
}
