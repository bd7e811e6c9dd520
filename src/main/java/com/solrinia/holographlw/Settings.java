/*
 * Holds the render settings as static fields that the rest of the program reads. loadSettings
 * turns each stored preference string into a number, flag or color, fills the per-source color
 * tables and parses the color slots. It then calls updateBatteryColors to compute the slot colors
 * and finally picks the render quality. updateBatteryColors relies on the source, index and uses
 * flags left by the last loadSettings, so it can be rerun alone to refresh colors from the current
 * battery state.
 */
package com.solrinia.holographlw;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import com.badlogic.gdx.graphics.Color;
import com.solrinia.graphics.ColorUtils;

public final class Settings {
	public static float rotationSpeedA, rotationSpeedB;
	public static boolean smoothColors;
	public static boolean glowEnabled;
	public static boolean showDebug;
	
	static ColorSource colorSource0, colorSource1, colorSource2, colorSource3;
	static int colorIndex0, colorIndex1, colorIndex2, colorIndex3;
	static boolean usesBattery, usesPlugged;
	static boolean transformColors;
	static int slotCount;
	static Color tempColor = new Color();
	
	/**
	 * Tables indexed by a slot's color index; loadSettings fills only indices 1..10 of
	 * singleColors and rows 1 and 2 of the battery and plugged tables, so index or row 0 keeps its
	 * initial color.
	 */
	private static Color[] singleColors = new Color[11];
	private static Color[][] batteryColors = {
		{ new Color(), new Color(), new Color() },
		{ new Color(), new Color(), new Color() },
		{ new Color(), new Color(), new Color() }
	};
	private static Color[][] pluggedColors = {
		{ new Color(), new Color() },
		{ new Color(), new Color() },
		{ new Color(), new Color() }
	};

	public static boolean trails;
	public static int segmentCount;

	public static float stepSize;

	public static float sizeValue;

	public static Color primaryColor = new Color(), primaryOutput = new Color(),
			 secondaryColor = new Color(), secondaryOutput = new Color(),
			 tertiaryColor = new Color(), quaternaryColor = new Color();

	public static boolean wrapEdges;

	public static boolean bounce;

	public static boolean flipped;

	public static boolean animateEnabled = true;

	public static float gamma = 1.4f;

	public static final float[] gammaLevels = { 0.5f, 0.83f, 1.17f, 1.5f, 1.83f };
	private static final float[] sizeLevels = { 3f, 4f, 5f, 6.5f, 8f };

    static {
        for (int i = 0; i < singleColors.length; i++) {
            singleColors[i] = new Color();
        }
    }

	public static void loadSettings(Context context, SharedPreferences prefs) {
		flipped = PrefsActivity.flippedPref.getValue(prefs).equals("0");

		smoothColors = PrefsActivity.smoothColorsPref.getValue(prefs);

		segmentCount = Integer.parseInt(PrefsActivity.segmentCountPref.getValue(prefs));

		stepSize = PrefsActivity.stepSizePref.getValue(prefs) ? .025f : .015f;

		// The stored digit indexes sizeLevels, so "2" gives 5; a value outside 0..4 raises
		// ArrayIndexOutOfBoundsException, and gammaLevels below works the same way.
		sizeValue = sizeLevels[Integer.parseInt(PrefsActivity.sizePref.getValue(prefs))];

		glowEnabled = PrefsActivity.glowPref.getValue(prefs);

		animateEnabled = PrefsActivity.animatePref.getValue(prefs);

		gamma = gammaLevels[Integer.parseInt(PrefsActivity.gammaPref.getValue(prefs))];

		wrapEdges = PrefsActivity.wrapEdgesPref.getValue(prefs);
		bounce = PrefsActivity.bouncePref.getValue(prefs);

		// Both speeds scale the same stored factor, keeping a 60:65 ratio; a factor of 0.5 gives
		// 30 and 32.5.
		rotationSpeedA = 60f * Float.parseFloat(PrefsActivity.rotationSpeedPref.getValue(prefs));
		rotationSpeedB = 65f * Float.parseFloat(PrefsActivity.rotationSpeedPref.getValue(prefs));

		trails = PrefsActivity.trailsPref.getValue(prefs);

		transformColors = PrefsActivity.transformColorsPref.getValue(prefs);
		// Starts at 1 because the preferences are offset by one: singleColors[i] comes from
		// singleColorPrefs[i - 1].
		for (int i = 1; i < singleColors.length; i++) {
			singleColors[i].set(ColorUtils.parse(PrefsActivity.singleColorPrefs[i - 1].getValue(prefs)));
		}

		batteryColors[1][0].set(ColorUtils.parse(PrefsActivity.battery1Color0Pref.getValue(prefs)));
		batteryColors[1][1].set(ColorUtils.parse(PrefsActivity.battery1Color1Pref.getValue(prefs)));
		batteryColors[1][2].set(ColorUtils.parse(PrefsActivity.battery1Color2Pref.getValue(prefs)));
		batteryColors[2][0].set(ColorUtils.parse(PrefsActivity.battery2Color0Pref.getValue(prefs)));
		batteryColors[2][1].set(ColorUtils.parse(PrefsActivity.battery2Color1Pref.getValue(prefs)));
		batteryColors[2][2].set(ColorUtils.parse(PrefsActivity.battery2Color2Pref.getValue(prefs)));
		pluggedColors[1][0].set(ColorUtils.parse(PrefsActivity.plugged1OnPref.getValue(prefs)));
		pluggedColors[1][1].set(ColorUtils.parse(PrefsActivity.plugged1OffPref.getValue(prefs)));
		pluggedColors[2][0].set(ColorUtils.parse(PrefsActivity.plugged2OnPref.getValue(prefs)));
		pluggedColors[2][1].set(ColorUtils.parse(PrefsActivity.plugged2OffPref.getValue(prefs)));

		// Reset before parsing so the flags reflect only the slots read below.
		usesBattery = usesPlugged = false;

		// The second color slot is optional
		slotCount = 1;
		parseColorSlot(PrefsActivity.colorSlot0Pref.getValue(prefs), 0);
		if (!PrefsActivity.colorSlot1Pref.getValue(prefs).equals("Off")) {
			slotCount++;
			parseColorSlot(PrefsActivity.colorSlot1Pref.getValue(prefs), 1);
		}

		parseColorSlot(PrefsActivity.colorSlot2Pref.getValue(prefs), 2);
		parseColorSlot(PrefsActivity.colorSlot3Pref.getValue(prefs), 3);

		updateBatteryColors(context);

		// An unrecognized quality value leaves RenderQuality.current as it was.
		String quality = PrefsActivity.qualityPref.getValue(prefs);
		if (quality.equals("0")) {
			RenderQuality.current = RenderQuality.level0;
		} else if (quality.equals("1")) {
			RenderQuality.current = RenderQuality.level1;
		} else if (quality.equals("2")) {
			RenderQuality.current = RenderQuality.level2;
		}
	}

	/**
	 * Computes the four slot colors from each slot's source, reading battery state only when a
	 * slot needs it; with no battery slot the level stays 1, and with no plugged slot the device
	 * counts as plugged.
	 */
	public static void updateBatteryColors(Context context) {
		float batteryLevel = 1f;
		boolean plugged = true;
		Intent batteryIntent;
		int level, scale;
		if (usesBattery) {
			// Registering a null receiver for ACTION_BATTERY_CHANGED returns the sticky battery
			// intent without subscribing; missing extras default to level 50 of 100.
			batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 50);
			scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			batteryLevel = level / (float) scale;
			// Stretch the 5%..95% range to 0..1
			if (batteryLevel < .05f) {
				batteryLevel = 0f;
			} else if (batteryLevel > .95f) {
				batteryLevel = 1f;
			} else {
				// Example: 50% stays (0.5 - 0.05) / 0.9 = 0.5, while 20% becomes 0.15 / 0.9 ≈
				// 0.167.
				batteryLevel = (batteryLevel - .05f) / .9f;
			}
		}
		if (usesPlugged) {
			batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			// Only AC and USB charging count as plugged; any other value, including the -1
			// default, gives false.
			plugged = (status == BatteryManager.BATTERY_PLUGGED_AC || status == BatteryManager.BATTERY_PLUGGED_USB);
		}
		applyColorSource(primaryColor, colorSource0, Settings.colorIndex0, batteryLevel, plugged);

		// With one slot, secondaryColor keeps its previous value and is still copied to
		// secondaryOutput below.
		if (slotCount == 2) {
			applyColorSource(secondaryColor, colorSource1, Settings.colorIndex1, batteryLevel, plugged);
		}

		applyColorSource(tertiaryColor, colorSource2, Settings.colorIndex2, batteryLevel, plugged);
		applyColorSource(quaternaryColor, colorSource3, Settings.colorIndex3, batteryLevel, plugged);

		if (transformColors) {
			// convert works on the scratch tempColor rather than on primaryColor or
			// secondaryColor, and its result is copied into the output color.
			primaryOutput.set(ColorUtils.convert(tempColor.set(primaryColor)));
			secondaryOutput.set(ColorUtils.convert(tempColor.set(secondaryColor)));
		} else {
			primaryOutput.set(primaryColor);
			secondaryOutput.set(secondaryColor);
		}
	}
	
	/**
	 * Battery sources blend along the index's row. Below half, entries 2 and 1 are blended with
	 * factor percent * 2; from half up, entries 1 and 0 with factor (percent - 0.5) * 2. So 0.25
	 * gives 0.5 between entries 2 and 1, and 0.75 gives 0.5 between entries 1 and 0. Plugged picks
	 * entry 0 when plugged and entry 1 otherwise.
	 */
	private static void applyColorSource(Color dest, ColorSource colorSource, int index, float percent, boolean plugged) {
		switch (colorSource) {
		case Single:
			dest.set(singleColors[index]);
			break;
		case Battery:
			if (percent < .5f) {
				dest.set(ColorUtils.blend(batteryColors[index][2], batteryColors[index][1], percent * 2f));
			} else {
				dest.set(ColorUtils.blend(batteryColors[index][1], batteryColors[index][0], (percent - .5f) * 2f));
			}
			break;
		case Plugged:
			dest.set(plugged ? pluggedColors[index][0] : pluggedColors[index][1]);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Parses a slot value such as "Battery 2" into the slot's source and index fields. Any first
	 * word other than Single or Battery is taken as Plugged, and Battery or Plugged also sets the
	 * matching uses flag. An "Off" value changes nothing.
	 */
	private static void parseColorSlot(String value, int slot) {
		if (!value.equals("Off")) {
			String[] values = value.split(" ");
			ColorSource source;
			if (values[0].equals("Single")) {
				source = ColorSource.Single;
			} else if (values[0].equals("Battery")) {
				source = ColorSource.Battery;
				usesBattery = true;
			} else {
				source = ColorSource.Plugged;
				usesPlugged = true;
			}
			switch (slot) {
			case 0:
				colorSource0 = source;
                colorIndex0 = Integer.parseInt(values[1]);
				break;
			case 1:
				colorSource1 = source;
                colorIndex1 = Integer.parseInt(values[1]);
				break;
			case 2:
				colorSource2 = source;
                colorIndex2 = Integer.parseInt(values[1]);
                break;
			case 3:
				colorSource3 = source;
                colorIndex3 = Integer.parseInt(values[1]);
				break;
			default:
				break;
			}
		}
	}
}
