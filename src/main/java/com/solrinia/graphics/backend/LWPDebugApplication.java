/*
 * Hosts a libGDX renderer inside an ordinary Android activity. A subclass calls setup from
 * onCreate with a GlRenderer and preferences. setup builds a full-screen GLSurfaceView20, attaches
 * the renderer to it and to preference changes, and installs this object, its asset files and a
 * GdxGraphics as the Gdx globals. Lifecycle callbacks pass pause and resume on to the view and
 * release the renderer on destroy, while touches adjust a 0..1 level shared with the renderer.
 */
package com.solrinia.graphics.backend;

import android.app.Activity;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.badlogic.gdx.utils.GdxNativesLoader;

public class LWPDebugApplication extends Activity implements Application {
	static {
		// Loads the libGDX native libraries when the class loads, before any instance can create
		// the GL view.
		GdxNativesLoader.load();
	}

	private GLSurfaceView glView;
	protected AndroidFiles files;
	GlRenderer renderer;
	private float viewWidth;
	float touchLevel = 0f;
	protected GdxGraphics graphics;
	SharedPreferences prefs;

	/**
	 * Must run before onResume, onPause or any touch arrives, since those dereference glView and
	 * renderer.
	 */
	protected final void setup(GlRenderer renderer, SharedPreferences prefs) {
		this.renderer = renderer;
		this.prefs = prefs;
		glView = new GLSurfaceView20(this,
									 new FillResolutionStrategy());

		glView.setRenderer(renderer);
		setContentView(glView);
		prefs.registerOnSharedPreferenceChangeListener(renderer);
		graphics = new GdxGraphics();
		files = new AndroidFiles(getBaseContext().getAssets());
		Gdx.app = this;
		Gdx.files = files;
		Gdx.graphics = graphics;
	}

	@Override
	protected void onDestroy () {
		if (renderer != null) {
			if (prefs != null) prefs.unregisterOnSharedPreferenceChangeListener(renderer);
			renderer.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// Example: a width of 1000 puts the zones at x ≤ 180 and x ≥ 820; eight right-edge
			// taps move the level from 0 to 1 in 0.125 steps, and taps in between leave it
			// unchanged.
			viewWidth = glView.getWidth();
			// Taps near the left or right edge step the level down or up
			if (event.getX() <= viewWidth * .18f) {
				touchLevel -= .125f;
				if (touchLevel < 0f) {
					touchLevel = 0f;
				}
			} else {
				if (event.getX() >= viewWidth * .82f) {
					touchLevel += .125f;
					if (touchLevel > 1f) {
						touchLevel = 1f;
					}
				}
			}
			renderer.touchLevel = touchLevel;
		}
		renderer.onTouch(event);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
	}

	@Override
	public final Graphics getGraphics() {
		return graphics;
	}

	@Override
	public final void log (String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public final void log(String tag, String message, Throwable error) {
		Log.i(tag, message, error);
	}

	@Override
	public final ApplicationType getType () {
		return ApplicationType.Android;
	}

	@Override
	public final void postRunnable (Runnable runnable) {}

	@Override
	public final void debug (String tag, String message) {}
}
