/*
 * A compound radio control whose surrounding layout and inner RadioButton react to taps in
 * different ways. Tapping the layout flips the checked state without notifying anyone. Tapping the
 * button itself lets it change state and then forwards the click to the listener set through
 * setOnClick, passing this CustomRadio as the source view.
 */
package com.zenlelor.android.orthodox_calendar_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;

public class CustomRadio extends LinearLayout {
	private RadioButton radioButton;
	private TextView titleView;
	/**
	 * Stays null until setOnClick is called; the null check below makes button taps silent until
	 * then.
	 */
	private OnClickListener clickListener;

	public CustomRadio(final Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(LayoutIds.custom_radio, this, true);
		View radioLayout = view.findViewById(ViewIds.radio_layout);
		
		radioLayout.setClickable(true);
		radioButton = (RadioButton) view.findViewById(ViewIds.radio_button);
		titleView = (TextView) view.findViewById(ViewIds.radio_title);
		
		radioLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips in both directions, so a tap on the layout can uncheck the button.
				// setChecked does not fire the button's click listener, so clickListener is not
				// called.
				radioButton.setChecked(!radioButton.isChecked());
			}
		});
		radioButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClick(CustomRadio.this);
				}
			}

		});
	}

	public void setOnClick(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
