// libgdx stand-in: only what this project calls.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidFiles;

public class Gdx {
	public static Application a;
	public static Graphics b;
	public static AndroidFiles e;
}
