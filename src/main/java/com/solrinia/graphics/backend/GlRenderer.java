package com.solrinia.graphics.backend;

import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * What LWPDebugApplication hosts: it also follows preference changes and gets touches.
 */
public abstract class GlRenderer implements GLSurfaceView.Renderer, SharedPreferences.OnSharedPreferenceChangeListener {
	/** From 0 (left) to 1 (right). */
	public float touchLevel;

	public void onTouch(MotionEvent event) {
	}

	public abstract void release();
}
