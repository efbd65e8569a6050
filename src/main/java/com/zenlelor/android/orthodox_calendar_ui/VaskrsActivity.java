/*
 * Takes a year from the input field, gets a CalendarRef from CalendarYear.markersFor and shows its
 * values through a localized HTML template. onCreate fills the static texts, converting them with
 * Localization.toLatin when Latin is active. It also pre-fills the field with a year and runs
 * computeEaster once, so a result shows at once. The button hides the soft keyboard before
 * recomputing from the field.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;

import app.calendar.model.CalendarRef;
import app.calendar.model.CalendarYear;

import java.util.Calendar;

public class VaskrsActivity extends Activity {
	
	EditText inputField;
	TextView resultView;

	private void computeEaster() {
		String text = inputField.getText().toString();
		if (text == null) {
			return;
		}
		// Empty or non-numeric input stays 0 and gets the toast below.
		int year = 0;
		// Empty or non-numeric input stays 0 and gets the toast below.
		try {
			year = Integer.parseInt(text);
		} catch (Exception e) {
			year = 0;
		}
		// Only years 326 through 4099 are accepted, so 325 and 4100 are rejected with a toast that
		// reuses the input title string.
		if (year <= 325 || year > 4099) {
			Toast.makeText(this, Html.fromHtml(localize(getResources().getString(R.string.vaskrs_year_input_title))),
					Toast.LENGTH_SHORT).show();
			return;
		}
		CalendarRef e = CalendarYear.markersFor(year);
		String result;
		// Years 326 through 1582 use the one-value template filled with the second marker, and
		// later years use the three-value template.
		if (year > 325 && year <= 1582) {
			result = String.format(localize(getResources().getString(
					R.string.vaskrs_date_res_a)), e.second);
		} else {
			result = String.format(localize(getResources().getString(R.string.vaskrs_date_res)), 
				e.first, e.second, e.third);
		}
		resultView.setText(Html.fromHtml(result), TextView.BufferType.SPANNABLE);
		// The year is logged only after a result was shown, so rejected input is never logged.
		Analytics.logEvent("vaskrs_godina", "" + year, 
				"vaskrs_godina");		
	}
	
	/**
	 * The whole resource string is converted for Latin before any HTML parsing, so callers pass
	 * the result to Html.fromHtml afterwards.
	 */
	private static String localize(String str) {
		if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
			return Localization.toLatin(str);
		}
		return str;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vaskrs);
		Analytics.logEvent("screen_open", "vaskrs", "open");		
		OrthodoxApplication p = OrthodoxApplication.getInstance();
		if (p.getAlphabet() == Alphabet.Latin) { 
			this.setTitle(getResources().getString(R.string.vaskrs_title_latin));
		}
		TextView result = (TextView) findViewById(R.id.vaskrs_title);
		result.setText(Html.fromHtml(localize(getResources().getString(R.string.vaskrs_subtitle))), 
				TextView.BufferType.SPANNABLE);
		result = (TextView) findViewById(R.id.vaskrs_title2);
		result.setText(Html.fromHtml(localize(getResources().getString(
				R.string.vaskrs_second_point))), 
				TextView.BufferType.SPANNABLE);
		result = (TextView) findViewById(R.id.vaskrs_title3);
		result.setText(Html.fromHtml(localize(getResources().getString(
				R.string.vaskrs_year_input_title) + ":")), 
				TextView.BufferType.SPANNABLE);
		inputField = (EditText) findViewById(R.id.vaskrs_year_input);
		resultView = (TextView) findViewById(R.id.vaskrs_result);
		Button compute = (Button) findViewById(R.id.further);
		compute.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
				computeEaster();
			}
		});
		if (OrthodoxApplication.getInstance().getAlphabet()==Alphabet.Latin) {
			compute.setText(getResources().getString(R.string.compute_title_latin));
		}
		// Calendar.MONTH is zero-based, so a value above 5 means July or later, and from then on
		// the field starts with next year.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		if (Calendar.getInstance().get(Calendar.MONTH) > 5) {
			year++;
		}
		inputField.setText(""+year);
		// Computing at once shows a result for the pre-filled year without a tap.
		computeEaster();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		// Only the about item is handled here, and all others go to the default handling.
		if (id == R.id.menu_info) {
			Navigator.openAbout(this);			
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

}
