/*
 * Saves the tapped row's choice: position picks the ColorChoice, and storeValue stores its value
 * and closes the picker.
 */
package com.solrinia.holographlw;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the tapped choice and closes the picker.
 */
class ColorItemClickListener implements AdapterView.OnItemClickListener {
	private final ColorChoicePickerActivity activity;
	private final ColorChoice[] choices;

	ColorItemClickListener(ColorChoicePickerActivity activity, ColorChoice[] choices) {
		this.activity = activity;
		this.choices = choices;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position must follow the adapter's order of the same array.
		activity.storeValue(choices[position].value);
	}
}
