// libgdx stand-in: only what this project calls.
package com.badlogic.gdx.backends.android.surfaceview;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** A GLSurfaceView that asks for an OpenGL ES 2.0 context. */
public class GLSurfaceView20 extends GLSurfaceView {
	public GLSurfaceView20(Context context, FillResolutionStrategy strategy) {
		super(context);
		setEGLContextClientVersion(2);
	}
}
