package com.solrinia.holographlw;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * One choice of the color picker, and its row. current is its color string, null for "Off".
 */
class ColorChoice extends CheckedTextView {
	String label, value, current;
	boolean selected;

	ColorChoice(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setCheckMarkDrawable(android.R.drawable.btn_radio);
	}
}
