/*
 * Builds the settings screen: the XML preferences first, then intents that open
 * ColorChoicePickerActivity for the four color slots, then one editable text entry for each stored
 * color. The static StringPref and BooleanPref fields hold the keys and defaults shared with
 * whatever reads these settings, and resolveChoice maps a slot value such as "Single 3" or
 * "Battery 1" to the color string it currently stands for.
 */
package com.solrinia.holographlw;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;

import com.solrinia.prefs.BooleanPref;
import com.solrinia.prefs.StringPref;

/**
 * The settings screen: res/xml/prefs.xml, then the colors.
 */
public class PrefsActivity extends PreferenceActivity {
	/**
	 * Numeric settings such as segmentCount are stored as strings; slot values name a source and a
	 * number, as in "Single 1".
	 */
	static final StringPref flippedPref = new StringPref("flipped", "1"),
			segmentCountPref = new StringPref("segmentCount", "40"),
			sizePref = new StringPref("size", "2"),
			gammaPref = new StringPref("gamma", "2"),
			rotationSpeedPref = new StringPref("rotationSpeed", "1"),
			qualityPref = new StringPref("quality", "1"),
			battery1Color0Pref = new StringPref("battery1Color0", "#00ff00"),
			battery1Color1Pref = new StringPref("battery1Color1", "#ffff00"),
			battery1Color2Pref = new StringPref("battery1Color2", "#ff0000"),
			battery2Color0Pref = new StringPref("battery2Color0", "#00ffff"),
			battery2Color1Pref = new StringPref("battery2Color1", "#0000ff"),
			battery2Color2Pref = new StringPref("battery2Color2", "#ff00ff"),
			plugged1OnPref = new StringPref("plugged1On", "#00ff00"),
			plugged1OffPref = new StringPref("plugged1Off", "#ff0000"),
			plugged2OnPref = new StringPref("plugged2On", "#ffffff"),
			plugged2OffPref = new StringPref("plugged2Off", "#808080"),
			colorSlot0Pref = new StringPref("colorSlot0", "Single 1"),
			colorSlot1Pref = new StringPref("colorSlot1", "Single 2"),
			colorSlot2Pref = new StringPref("colorSlot2", "Single 3"),
			colorSlot3Pref = new StringPref("colorSlot3", "Single 4");
	static final BooleanPref smoothColorsPref = new BooleanPref("smoothColors", true),
			stepSizePref = new BooleanPref("stepSize", false),
			glowPref = new BooleanPref("glow", true),
			animatePref = new BooleanPref("animate", true),
			wrapEdgesPref = new BooleanPref("wrapEdges", false),
			bouncePref = new BooleanPref("bounce", true),
			trailsPref = new BooleanPref("trails", false),
			transformColorsPref = new BooleanPref("transformColors", false);
	/**
	 * Element n-1 holds singleColor n, which resolveChoice relies on for "Single n".
	 */
	static final StringPref[] singleColorPrefs = {
		new StringPref("singleColor1", "#00ffcc"), new StringPref("singleColor2", "#ff00aa"),
		new StringPref("singleColor3", "#000000"), new StringPref("singleColor4", "#3366ff"),
		new StringPref("singleColor5", "#ffffff"), new StringPref("singleColor6", "#ff0000"),
		new StringPref("singleColor7", "#00ff00"), new StringPref("singleColor8", "#0000ff"),
		new StringPref("singleColor9", "#ffff00"), new StringPref("singleColor10", "#ff8800")
	};

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
		StringPref[] slots = { colorSlot0Pref, colorSlot1Pref, colorSlot2Pref, colorSlot3Pref };
		for (int i = 0; i < slots.length; i++) {
			// Each slot's picker gets its key and default; only slot index 1 is tagged "second",
			// the picker variant that lists "Off" first.
			findPreference(slots[i].key).setIntent(new Intent(this, ColorChoicePickerActivity.class).putExtra("key", slots[i].key)
					.putExtra("default", slots[i].defaultValue).putExtra("info", i == 1 ? "second" : "first"));
		}
		for (int i = 0; i < singleColorPrefs.length; i++) {
			// Titles run Colour 1 to Colour 10, matching the "Single n" numbering.
			addColor(singleColorPrefs[i], "Colour " + (i + 1));
		}
		addColor(battery1Color0Pref, "Battery 1 full");
		addColor(battery1Color1Pref, "Battery 1 half");
		addColor(battery1Color2Pref, "Battery 1 empty");
		addColor(battery2Color0Pref, "Battery 2 full");
		addColor(battery2Color1Pref, "Battery 2 half");
		addColor(battery2Color2Pref, "Battery 2 empty");
		addColor(plugged1OnPref, "Charging 1 on");
		addColor(plugged1OffPref, "Charging 1 off");
		addColor(plugged2OnPref, "Charging 2 on");
		addColor(plugged2OffPref, "Charging 2 off");
	}

	@SuppressWarnings("deprecation")
	private void addColor(StringPref pref, String title) {
		// Keyed by the same key the StringPref reads, so an edit here changes what getValue
		// returns; appended after the XML entries.
		EditTextPreference preference = new EditTextPreference(this);
		preference.setKey(pref.key);
		preference.setTitle(title);
		preference.setDefaultValue(pref.defaultValue);
		getPreferenceScreen().addPreference(preference);
	}

	/** The current color of a choice: for "Battery i" its full color, for "Plugged i" its On color. */
	public static String resolveChoice(String value, SharedPreferences prefs) {
		// Off has no color; the adapter then shows no swatch.
		if (value.equals("Off")) {
			return null;
		}
		// The value splits into a ColorSource name and a 1-based number: "Battery 2" reads
		// battery2Color0, "Single 5" reads singleColorPrefs[4]; any index but 1 selects the second
		// Battery or Plugged entry, and a name that is not a ColorSource constant makes valueOf
		// throw.
		String[] values = value.split(" ");
		int index = Integer.parseInt(values[1]);
		switch (ColorSource.valueOf(values[0])) {
		case Battery:
			return (index == 1 ? battery1Color0Pref : battery2Color0Pref).getValue(prefs);
		case Plugged:
			return (index == 1 ? plugged1OnPref : plugged2OnPref).getValue(prefs);
		default:
			return singleColorPrefs[index - 1].getValue(prefs);
		}
	}
}
