/*
 * Boots the app as the launcher would and checks the debug host end to end: taps move the
 * renderer's touchLevel, a directly drawn frame reflects newly written preferences, and after
 * destroy a preference change no longer reaches Settings.
 */
package com.solrinia.graphics.backend;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.solrinia.holographlw.DebugActivity;
import com.solrinia.holographlw.HolographRenderer;
import com.solrinia.holographlw.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class PreviewTest {
	@Test
	public void preview() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(DebugActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class, launch).setup();
		LWPDebugApplication activity = controller.get();
		float width = activity.getWindow().getDecorView().getWidth();
		// touchLevel carries over between calls, so each assertion depends on the taps before it.
		assertEquals(.125f, tap(activity, width, 1), 0f);
		assertEquals(1f, tap(activity, width, 8), 0f);
		assertEquals(1f, tap(activity, width / 2, 1), 0f);
		assertEquals(0f, tap(activity, 0, 9), 0f);

		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("segmentCount", "10")
				.putString("colorSlot1", "Single 5").putBoolean("smoothColors", false).commit();
		HolographRenderer renderer = (HolographRenderer) activity.renderer;
		// The GL argument is unused by onDrawFrame, so null works here.
		renderer.onDrawFrame(null);
		// 10 segments of 4 points: Single 1 (#00ffcc) for the first half, Single 5 (#ffffff) after.
		assertEquals(240, renderer.vertices.length);
		// Index 4 is the first point's blue: 0xcc / 255 = 0.8.
		assertEquals(.8f, renderer.vertices[4], 0f);
		// Index 238 = 39 × 6 + 4 is the last point's blue, and white gives 1.
		assertEquals(1f, renderer.vertices[238], 0f);

		controller.destroy();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("segmentCount", "12").commit();
		// Still 10: the renderer stopped following preference changes once the activity was
		// destroyed.
		assertEquals(10, Settings.segmentCount);
	}

	private static float tap(LWPDebugApplication activity, float x, int times) {
		for (int i = 0; i < times; i++) {
			activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
		}
		return activity.renderer.touchLevel;
	}
}
