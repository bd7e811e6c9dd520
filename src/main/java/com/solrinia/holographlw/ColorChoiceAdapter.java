/*
 * Feeds ColorChoice items to the picker list. Each item is already its own row view, so getView
 * styles the stored choice and returns it, ignoring convertView and parent.
 */
package com.solrinia.holographlw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Shows each choice as its label beside a swatch of its current color, the stored one checked.
 */
class ColorChoiceAdapter extends ArrayAdapter<ColorChoice> {
	private final ColorChoicePickerActivity activity;

	ColorChoiceAdapter(Context context, ColorChoicePickerActivity activity, ColorChoice[] choices) {
		super(context, 0, choices);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColorChoice choice = getItem(position);
		// Base unit of 24 scaled by the activity's density: at density 2 it is 48 px, giving a 48
		// px swatch, a 96 px minimum row height and 24 px side padding.
		int size = (int) (24 * activity.density);
		choice.setText(choice.label);
		choice.setChecked(choice.selected);
		choice.setMinHeight(size * 2);
		choice.setPadding(size / 2, 0, size / 2, 0);
		if (choice.current != null) {
			ColorDrawable swatch = new ColorDrawable(Color.parseColor(choice.current));
			swatch.setBounds(0, 0, size, size);
			choice.setCompoundDrawables(swatch, null, null, null);
			choice.setCompoundDrawablePadding(size / 2);
		}
		return choice;
	}
}
