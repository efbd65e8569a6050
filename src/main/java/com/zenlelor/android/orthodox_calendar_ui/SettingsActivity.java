/*
 * Settings screen where each tap on a radio button or checkbox writes straight to the shared
 * OrthodoxApplication settings and refreshes the activity result. onCreate checks the radios to
 * match the stored values and attaches one shared listener. For the RU language it hides the
 * alphabet group and the slava font group, and while Latin is active it greys out the church-font
 * options. Switching alphabet rewrites every label through updateLabels. Going to Latin forces the
 * standard-font radios, and going back to Cyrillic re-checks the radios from the stored font
 * choices.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.AppType;
import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;

/**
 * Settings screen. Every click writes straight to the settings. The result intent reports whether
 * the alphabet now differs from the one in effect when the screen opened.
 */
public class SettingsActivity extends Activity {
	
	/**
	 * Both fields are initialized when the activity object is constructed, before onCreate, so
	 * initialAlphabet holds the alphabet in effect when the screen opened.
	 */
	private OrthodoxApplication settings = OrthodoxApplication.getInstance();
	private Alphabet initialAlphabet = settings.getAlphabet();
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int vid = view.getId();
			if (vid == R.id.s_alphabet_cyrillic) {
				settings.setAlphabet(Alphabet.Cyrillic);
				// The result is rebuilt on every tap, so the last tap decides the "alphabet"
				// extra.
				setResult(RESULT_OK, buildResultIntent());
				// checkRadio only calls setChecked, which does not fire the click listener.
				// The settings therefore keep the stored church-font choices while Latin is active,
				// and they are restored from there on return to Cyrillic.
				checkRadio(settings.getMenuFont() == FontType.ChurchCyrillic ? 
						R.id.s_church_font_a : R.id.s_standard_font_a);
				// This re-enables the church options that disableChurchFonts greyed out.
				findViewById(R.id.s_church_font_a).setEnabled(true);
				checkRadio(settings.getKalendarFont() == FontType.ChurchCyrillic ? 
						R.id.s_church_font_b : R.id.s_standard_font_b);
				findViewById(R.id.s_church_font_b).setEnabled(true);
				checkRadio(settings.getPraznikFont() == FontType.ChurchCyrillic ? 
								R.id.s_church_font_c : R.id.s_standard_font_c);
				findViewById(R.id.s_church_font_c).setEnabled(true);
				checkRadio(settings.getMolitveFont() == FontType.ChurchCyrillic ? 
						R.id.s_church_font_d : R.id.s_standard_font_d);
				findViewById(R.id.s_church_font_d).setEnabled(true);
				// updateLabels reads the alphabet back from the application, so it has to run
				// after setAlphabet.
				updateLabels();
			} else if (vid == R.id.s_alphabet_latin) {
				settings.setAlphabet(Alphabet.Latin);
				setResult(RESULT_OK, buildResultIntent());
				// Only the radios change here, and the stored font choices are kept for a later
				// return to Cyrillic.
				disableChurchFonts();
				updateLabels();
			} else {
				// Font and checkbox taps never change the alphabet, so setting the result before
				// the write does not affect the extra.
				setResult(RESULT_OK, buildResultIntent());
				if (vid == R.id.s_church_font_a) {
					settings.setMenuFont(FontType.ChurchCyrillic);
				} else if (vid == R.id.s_standard_font_a) {
					settings.setMenuFont(FontType.Default);
				} else if (vid == R.id.s_church_font_b) {
					settings.setKalendarFont(FontType.ChurchCyrillic);
				} else if (vid == R.id.s_standard_font_b) {
					settings.setKalendarFont(FontType.Default);
				} else if (vid == R.id.s_enable_j) {
					// A CheckBox toggles itself before its click listener runs, so isChecked
					// already reports the new state.
					boolean isChecked = ((CheckBox) findViewById(R.id.s_enable_j))
							.isChecked();
					OrthodoxApplication.getInstance().setKalendarWhiteBg(isChecked);
				} else if (vid == R.id.s_enable_k) {
					boolean isChecked = ((CheckBox) findViewById(R.id.s_enable_k))
							.isChecked();
					OrthodoxApplication.getInstance().setKalendarOnlyFast(isChecked);
				} else if (vid == R.id.s_church_font_c) {
					settings.setPraznikFont(FontType.ChurchCyrillic);
				} else if (vid == R.id.s_standard_font_c) {
					settings.setPraznikFont(FontType.Default);
				} else if (vid == R.id.s_church_font_d) {
					settings.setMolitveFont(FontType.ChurchCyrillic);
				} else if (vid == R.id.s_standard_font_d) {
					settings.setMolitveFont(FontType.Default);
				}
			}
		}
	};
	
	/**
	 * This changes only the radios and their enabled state, never the settings. The stored font
	 * choices outlive a switch to Latin.
	 */
	private void disableChurchFonts() {
		checkRadio(R.id.s_standard_font_a);
		findViewById(R.id.s_church_font_a).setEnabled(false);
		checkRadio(R.id.s_standard_font_b);
		findViewById(R.id.s_church_font_b).setEnabled(false);
		checkRadio(R.id.s_standard_font_c);
		findViewById(R.id.s_church_font_c).setEnabled(false);
		checkRadio(R.id.s_standard_font_d);
		findViewById(R.id.s_church_font_d).setEnabled(false);
	}
	
	/**
	 * The id must name a RadioButton, otherwise the cast throws.
	 */
	private void checkRadio(int id) {
		RadioButton b = (RadioButton)findViewById(id);
		b.setChecked(true);
	}
	
	private Intent buildResultIntent() {
		Intent intent = new Intent();
		// Example: the screen opens in Cyrillic, so a switch to Latin gives true, and switching
		// back to Cyrillic gives false again.
		boolean alphabetChanged = initialAlphabet != settings.getAlphabet();
		intent.putExtra("alphabet", alphabetChanged);
		return intent;
	}
	
	/**
	 * Every string is chosen between its Cyrillic and Latin resource according to the alphabet
	 * currently stored in the application.
	 */
	private void updateLabels() {
		boolean isCyrillic = OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Cyrillic;
		int otherId = isCyrillic ?
				R.string.other_fonts_title_cyrillic : R.string.other_fonts_title_latin;
		setTextViewText(R.id.s_other_fonts_title_a, otherId);
		setTextViewText(R.id.s_other_fonts_title_b, otherId);
		setTextViewText(R.id.s_other_fonts_title_c, otherId);
		setTextViewText(R.id.s_other_fonts_title_d, otherId);
		
		int optionId = isCyrillic? 
				R.string.enable_church_mode_title_cyrillic : R.string.enable_church_mode_title_latin;
		setRadioText(R.id.s_standard_font_a, optionId);
		setRadioText(R.id.s_standard_font_b, optionId);
		setRadioText(R.id.s_standard_font_c, optionId);
		setRadioText(R.id.s_standard_font_d, optionId);

		int deskzId = isCyrillic? R.string.alphabet_title_cyrillic : R.string.alphabet_title_latin;
		setTextViewText(R.id.s_alphabet_title, deskzId);
		
		deskzId = isCyrillic? R.string.form_title_cyrillic : R.string.form_title_latin;
		setTextViewText(R.id.s_form_title, deskzId);
		
		deskzId = isCyrillic? R.string.reparto_title_cyrillic : R.string.reparto_title_latin;
		setTextViewText(R.id.s_reparto_title, deskzId);
		
		deskzId = isCyrillic? R.string.allslava_title_cyrillic : R.string.allslava_title_latin;
		setTextViewText(R.id.s_slava_title, deskzId);
		
		deskzId = isCyrillic? R.string.reader_title_cyrillic : R.string.reader_title_latin;
		setTextViewText(R.id.s_reader_title, deskzId);

		((CheckBox)findViewById(R.id.s_enable_j))
			.setText(getResources().getString(isCyrillic? 
						R.string.opt_j_cyrillic : R.string.opt_j_latin));
		((CheckBox)findViewById(R.id.s_enable_k))
			.setText(getResources().getString(isCyrillic? 
						R.string.opt_k_cyrillic : R.string.opt_k_latin));
	}
		
	private void setRadioText(int id, int strId) {
		RadioButton v = (RadioButton)findViewById(id);
		v.setText(getResources().getString(strId));
	}
	
	private void setTextViewText(int id, int strId) {
		TextView v = (TextView)findViewById(id);
		v.setText(getResources().getString(strId));
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.settings);
		Analytics.logEvent("screen_open", "settings", "open");		
		Typeface churchTypeface = AppInfo.getFont();
		// Under RU the alphabet radios are hidden and get no listener, so the alphabet cannot
		// change on this screen.
		if (settings.getLanguage() == AppType.RU) {
			findViewById(R.id.s_alphabet_title).setVisibility(View.GONE);
			findViewById(R.id.s_alphabet_group).setVisibility(View.GONE);
		} else {
			checkRadio(settings.getAlphabet() == Alphabet.Cyrillic ?
					R.id.s_alphabet_cyrillic : R.id.s_alphabet_latin);
			findViewById(R.id.s_alphabet_cyrillic).setOnClickListener(clickListener);
			findViewById(R.id.s_alphabet_latin).setOnClickListener(clickListener);
		}
		checkRadio(settings.getMenuFont() == FontType.ChurchCyrillic ? 
						R.id.s_church_font_a : R.id.s_standard_font_a);
		RadioButton b = (RadioButton)findViewById(R.id.s_church_font_a);
		b.setOnClickListener(clickListener);
		// The church option is drawn in the church typeface so it previews its own font.
		b.setTypeface(churchTypeface);
		findViewById(R.id.s_standard_font_a).setOnClickListener(clickListener);
		checkRadio(settings.getKalendarFont() == FontType.ChurchCyrillic ? 
				R.id.s_church_font_b : R.id.s_standard_font_b);
		b = (RadioButton)findViewById(R.id.s_church_font_b);
		b.setOnClickListener(clickListener);
		b.setTypeface(churchTypeface);
		findViewById(R.id.s_standard_font_b).setOnClickListener(clickListener);
		CheckBox cb = (CheckBox)findViewById(R.id.s_enable_j);
		cb.setChecked(OrthodoxApplication.getInstance().isKalendarWhiteBg());
		cb.setOnClickListener(clickListener);
		cb = (CheckBox)findViewById(R.id.s_enable_k);
		cb.setChecked(OrthodoxApplication.getInstance().isKalendarOnlyFast());
		cb.setOnClickListener(clickListener);
		// Under RU the slava font radios are neither checked nor wired, so that setting is left
		// untouched.
		if (settings.getLanguage() == AppType.RU) {
			findViewById(R.id.s_slava_title).setVisibility(View.GONE);
			findViewById(R.id.s_slava_group).setVisibility(View.GONE);
		} else {
			checkRadio(settings.getPraznikFont() == FontType.ChurchCyrillic 
							? R.id.s_church_font_c : R.id.s_standard_font_c);
			b = (RadioButton)findViewById(R.id.s_church_font_c);
			b.setOnClickListener(clickListener);
			b.setTypeface(churchTypeface);
			findViewById(R.id.s_standard_font_c).setOnClickListener(clickListener);		
		}
		checkRadio(settings.getMolitveFont() == FontType.ChurchCyrillic ? 
				R.id.s_church_font_d : R.id.s_standard_font_d);
		b = (RadioButton)findViewById(R.id.s_church_font_d);
		b.setOnClickListener(clickListener);
		b.setTypeface(churchTypeface);
		findViewById(R.id.s_standard_font_d).setOnClickListener(clickListener);
		// This runs after the radios were checked from the stored values and overrides only what
		// is shown, not the stored choices.
		if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
			setTitle(getResources().getString(R.string.settings_title_latin));
			disableChurchFonts();
		}
		// Runs for both alphabets, so the labels always match the current one.
		updateLabels();
	}
}
