/*
 * Shows a list of color choices for a string preference and lets the user pick one or cancel. The
 * intent's "info" extra selects the main arrays when it is "first" and the subordinate arrays
 * otherwise. Each entry pairs a label with the value at the same index, its resolved current color
 * and whether it matches the stored value, and the adapter and click listener share one array.
 */
package com.solrinia.holographlw;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ListView;

import com.solrinia.prefs.StringPrefActivity;

public class ColorChoicePickerActivity extends StringPrefActivity {
	float density;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_choice_picker);

		density = getResources().getDisplayMetrics().density;

		ListView list = findViewById(R.id.list);
		Button cancelButton = findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		String[] labels, values;
		String info = getIntent().getExtras().getString("info");
		if (info.equals("first")) {
			labels = getResources().getStringArray(R.array.color_choices);
			values = getResources().getStringArray(R.array.color_values);
		} else {
			labels = getResources().getStringArray(R.array.color_subordinate_choices);
			values = getResources().getStringArray(R.array.color_subordinate_values);
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// The values array must be at least as long as labels, since it is indexed by label
		// position.
		ColorChoice[] choices = new ColorChoice[labels.length];
		for (int i = 0; i < labels.length; i++) {
			choices[i] = new ColorChoice(this);
			choices[i].label = labels[i];
			choices[i].value = values[i];
			choices[i].current = PrefsActivity.resolveChoice(values[i], prefs);
			choices[i].selected = values[i].equals(getCurrentValue());
		}

		list.setAdapter(new ColorChoiceAdapter(this, this, choices));
		list.setOnItemClickListener(new ColorItemClickListener(this, choices));
	}
}
