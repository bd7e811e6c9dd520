// libgdx stand-in: only what this project calls.
package com.badlogic.gdx.graphics;

public class Color {
	public float r, g, b, a;

	public Color() {
	}

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	/** Copies the other color into this one. */
	public Color set(Color color) {
		r = color.r;
		g = color.g;
		b = color.b;
		a = color.a;
		return this;
	}
}
