package com.solrinia.prefs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Edits the string preference named by the intent extra "key"; "default" is its value while none
 * is stored.
 */
public class StringPrefActivity extends Activity {
	@SuppressWarnings("deprecation")
	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	public String getCurrentValue() {
		return prefs().getString(getIntent().getStringExtra("key"), getIntent().getStringExtra("default"));
	}

	/** Stores the value and closes. */
	public void storeValue(String value) {
		prefs().edit().putString(getIntent().getStringExtra("key"), value).apply();
		finish();
	}

	/** Closes without storing anything. */
	public static class CancelClickListener implements View.OnClickListener {
		private final Activity activity;

		public CancelClickListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			activity.finish();
		}
	}
}
