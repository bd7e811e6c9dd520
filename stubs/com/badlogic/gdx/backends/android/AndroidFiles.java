// libgdx stand-in: only what this project calls.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

public class AndroidFiles {
	public AndroidFiles(AssetManager assets) {
	}
}
