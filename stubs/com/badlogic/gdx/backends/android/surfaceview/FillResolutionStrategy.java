// libgdx stand-in: only what this project calls.
package com.badlogic.gdx.backends.android.surfaceview;

public class FillResolutionStrategy {
}
