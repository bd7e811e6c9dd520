package com.solrinia.prefs;

import android.content.SharedPreferences;

/**
 * A string preference: its key and its default.
 */
public class StringPref {
	public final String key, defaultValue;

	public StringPref(String key, String defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}

	public String getValue(SharedPreferences prefs) {
		return prefs.getString(key, defaultValue);
	}
}
