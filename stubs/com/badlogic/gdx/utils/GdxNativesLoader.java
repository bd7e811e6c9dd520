// libgdx stand-in: only what this project calls.
package com.badlogic.gdx.utils;

public class GdxNativesLoader {
	/** The stand-in has nothing native to load. */
	public static void load() {
	}
}
