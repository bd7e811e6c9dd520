/*
 * Checks the settings screen, the color picker's list and stored choice, and how Settings derives
 * colors from a battery broadcast and clamps quality. Every test shares the application's default
 * preferences, so the picker steps read what earlier steps in the same test stored.
 */
package com.solrinia.holographlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class SettingsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	@Test
	public void screen() {
		PrefsActivity activity = Robolectric.buildActivity(PrefsActivity.class).setup().get();
		// The total counts the XML entries plus the 20 color entries addColor appends.
		assertEquals(38, activity.getPreferenceScreen().getPreferenceCount());
		Intent intent = activity.findPreference("colorSlot1").getIntent();
		assertEquals(ColorChoicePickerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("second", intent.getStringExtra("info"));
	}

	private static ListView picker(String info) {
		// Opens the picker as PrefsActivity does for slot 0.
		Intent intent = new Intent().putExtra("key", "colorSlot0").putExtra("default", "Single 1").putExtra("info", info);
		return (ListView) Robolectric.buildActivity(ColorChoicePickerActivity.class, intent).setup().get().findViewById(R.id.list);
	}

	@Test
	public void picker() {
		ListView list = picker("first");
		assertEquals(14, list.getCount());
		assertEquals("#00ffcc", ((ColorChoice) list.getItemAtPosition(0)).current);
		assertTrue(((ColorChoice) list.getAdapter().getView(0, null, list)).isChecked());
		// Tapping row 10 stores its value and finishes the picker; the value, "Battery 1", is read
		// back below.
		list.performItemClick(null, 10, 10);
		assertTrue(((ColorChoicePickerActivity) list.getContext()).isFinishing());

		list = picker("first");
		// A new picker checks row 10, the stored choice, and cancelling leaves it stored.
		assertTrue(((ColorChoice) list.getAdapter().getView(10, null, list)).isChecked());
		list.getRootView().findViewById(R.id.btn_cancel).performClick();
		assertTrue(((ColorChoicePickerActivity) list.getContext()).isFinishing());
		assertEquals("Battery 1", prefs.getString("colorSlot0", null));

		// The "second" variant puts "Off" first.
		assertEquals("Off", ((ColorChoice) picker("second").getItemAtPosition(0)).value);
	}

	@Test
	public void snapshot() {
		// Sticky, so it is still delivered to receivers registered later and returned by
		// registerReceiver.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20).putExtra("scale", 100));
		prefs.edit().putString("colorSlot0", "Battery 1").putString("colorSlot1", "Off").putString("colorSlot2", "Plugged 1")
				.putBoolean("transformColors", true).putString("quality", "2").commit();
		Settings.loadSettings(context, prefs);
		// Level 20 of 100 is 1/6: a third of the way from empty (#ff0000) to half (#ffff00).
		assertEquals(1f / 3, Settings.primaryColor.g, 1e-6f);
		// 2/3 = 1 - 1/3, the complement that ColorUtils.convert gives, with transformColors on.
		assertEquals(2f / 3, Settings.primaryOutput.g, 1e-6f);
		assertEquals(1, Settings.slotCount);
		// Unplugged: plugged1Off (#ff0000).
		assertEquals(0f, Settings.tertiaryColor.g, 0f);

		// A quality past the known levels ends at level2.
		prefs.edit().putString("quality", "9").commit();
		Settings.loadSettings(context, prefs);
		assertEquals(RenderQuality.level2, RenderQuality.current);
	}
}
