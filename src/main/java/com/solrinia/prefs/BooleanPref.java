package com.solrinia.prefs;

import android.content.SharedPreferences;

/**
 * A boolean preference: its key and its default.
 */
public class BooleanPref {
	private final String key;
	private final boolean defaultValue;

	public BooleanPref(String key, boolean defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}

	public boolean getValue(SharedPreferences prefs) {
		return prefs.getBoolean(key, defaultValue);
	}
}
