/*
 * Runs the holograph renderer in a full-screen activity, with the default shared preferences
 * feeding both the renderer and change notifications.
 */
package com.solrinia.holographlw;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.solrinia.graphics.backend.LWPDebugApplication;

public class DebugActivity extends LWPDebugApplication {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		setup(new HolographRenderer(getBaseContext(), prefs, 75), prefs);
	}
}
