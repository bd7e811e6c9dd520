// libgdx stand-in: only what this project calls.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidFiles;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static AndroidFiles files;
}
