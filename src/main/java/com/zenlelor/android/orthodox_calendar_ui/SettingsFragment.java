/*
 * Shows the alphabet choice, four font choices and two calendar checkboxes, loads their state from
 * the `OrthodoxApplication` singleton in `onViewCreated`, and saves each change through one shared
 * click listener. Choosing Latin forces every font group to its default radio and disables the
 * church radios. Choosing Cyrillic restores the radios from the stored fonts and re-enables them.
 * Both alphabet choices relabel the screen through `refreshLabels`. Alphabet clicks report an
 * `Intent` to the callback saying whether the alphabet now differs from the one seen at
 * construction, and every other click reports null. When the language is RU the alphabet and
 * feast-font groups are hidden, and a separate button opens a `ConfirmDialog` at most once at a
 * time.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.orthodox_calendar_ui.common.Screen;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.AppType;
import com.zenlelor.android.orthodox_calendar_base.FontType;
import app.calendar.model.YearCache;
import shared.dialogs.confirm.ConfirmDialog;

public class SettingsFragment extends FragmentWrapper {
    /**
     * Set only through `setCallback`; each use checks it for null, so the screen works without a
     * listener.
     */
    private SettingsCallback callback;
    private OrthodoxApplication settings = OrthodoxApplication.getInstance();
    /**
     * Captured when the fragment object is created and never updated, so it is the baseline for
     * the "alphabet" extra for the whole life of this instance.
     */
    private Alphabet initialAlphabet = settings.getAlphabet();

    public SettingsFragment() {
        super(LayoutIds.fragmentSettings);
    }

    /**
     * One listener serves every radio button and checkbox and branches on the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.alphabetCyrillic) {
                settings.setAlphabet(Alphabet.Cyrillic);

                if (callback != null) {
                    // The callback is told before the radios are touched, and the extra reflects
                    // the setting just saved.
                    callback.onResult(buildResultIntent());
                }

                // `disableSecondaryOptions` only changes the checked radios, not the stored fonts,
                // so this restores each group to what was saved before Latin was chosen.
                checkRadioButton(settings.getMenuFont() == FontType.ChurchCyrillic ? ViewIds.menuFontChurch : ViewIds.menuFontDefault);
                findViewById(ViewIds.menuFontChurch).setEnabled(true);
                checkRadioButton(settings.getKalendarFont() == FontType.ChurchCyrillic ? ViewIds.calendarFontChurch : ViewIds.calendarFontDefault);
                findViewById(ViewIds.calendarFontChurch).setEnabled(true);
                checkRadioButton(settings.getPraznikFont() == FontType.ChurchCyrillic ? ViewIds.feastFontChurch : ViewIds.feastFontDefault);
                findViewById(ViewIds.feastFontChurch).setEnabled(true);

                checkRadioButton(settings.getMolitveFont() == FontType.ChurchCyrillic ? ViewIds.prayerFontChurch : ViewIds.prayerFontDefault);
                findViewById(ViewIds.prayerFontChurch).setEnabled(true);

                refreshLabels();
            } else if (id == ViewIds.alphabetLatin) {
                settings.setAlphabet(Alphabet.Latin);

                if (callback != null) {
                    callback.onResult(buildResultIntent());
                }

                // The stored fonts stay as they were; only the UI shows defaults and locks the
                // church options.
                disableSecondaryOptions();
                refreshLabels();
            } else {
                if (callback != null) {
                    // Every non-alphabet click reports null, and it does so before the new value
                    // is saved below.
                    callback.onResult(null);
                }

                if (view.getId() == ViewIds.menuFontChurch) {
                    settings.setMenuFont(FontType.ChurchCyrillic);
                } else if (view.getId() == ViewIds.menuFontDefault) { // Menu Font
                    settings.setMenuFont(FontType.Default);
                } else if (view.getId() == ViewIds.calendarFontChurch) {// Calendar Font
                    settings.setKalendarFont(FontType.ChurchCyrillic);
                } else if (view.getId() == ViewIds.calendarFontDefault) {
                    settings.setKalendarFont(FontType.Default);
                } else if (view.getId() == ViewIds.calendarWhiteBg) {// White BG
                    // By the time `onClick` runs the checkbox has already toggled, so `isChecked`
                    // is the new state the user chose.
                    boolean isChecked = ((CheckBox) findViewById(ViewIds.calendarWhiteBg)).isChecked();
                    OrthodoxApplication.getInstance().setKalendarWhiteBg(isChecked);
                } else if (view.getId() == ViewIds.calendarOnlyFast) {// Fast Only
                    boolean isChecked = ((CheckBox) findViewById(ViewIds.calendarOnlyFast)).isChecked();
                    OrthodoxApplication.getInstance().setKalendarOnlyFast(isChecked);
                } else if (view.getId() == ViewIds.feastFontChurch) {// Praznici Font
                    settings.setPraznikFont(FontType.ChurchCyrillic);
                } else if (view.getId() == ViewIds.feastFontDefault) {
                    settings.setPraznikFont(FontType.Default);
                } else if (view.getId() == ViewIds.prayerFontChurch) {// Molitve Font
                    settings.setMolitveFont(FontType.ChurchCyrillic);
                } else if (view.getId() == ViewIds.prayerFontDefault) {
                    settings.setMolitveFont(FontType.Default);
                }
            }
        }
    };

    /**
     * Affects views only: `setChecked` does not fire the `OnClickListener`, so nothing here writes
     * to the settings.
     */
    private void disableSecondaryOptions() {
        checkRadioButton(ViewIds.menuFontDefault);
        findViewById(ViewIds.menuFontChurch).setEnabled(false);
        checkRadioButton(ViewIds.calendarFontDefault);
        findViewById(ViewIds.calendarFontChurch).setEnabled(false);
        checkRadioButton(ViewIds.feastFontDefault);
        findViewById(ViewIds.feastFontChurch).setEnabled(false);
        checkRadioButton(ViewIds.prayerFontDefault);
        findViewById(ViewIds.prayerFontChurch).setEnabled(false);
    }

    /**
     * Like any `setChecked`, this does not trigger the shared click listener, so it only changes
     * what is shown.
     */
    private void checkRadioButton(int radioId) {
        ((RadioButton) findViewById(radioId)).setChecked(true);
    }

    /**
     * The extra is true exactly when the current alphabet differs from `initialAlphabet`; starting
     * in Cyrillic, choosing Latin gives true and choosing Cyrillic again gives false.
     */
    private Intent buildResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("alphabet", initialAlphabet != settings.getAlphabet());
        return intent;
    }

    /**
     * Every string is fetched with `FontType.Default`, and the dialog title is the current year
     * from `YearCache` as text. The fragment tag is the dialog class name, the same tag
     * `openSettingsDialog` searches for.
     */
    private void showSettingsDialog(FragmentManager fragmentManager) {
        String actionPositive = AppInfo.getLocalizedString(StringIds.confirmPositive, FontType.Default);
        String actionNegative = AppInfo.getLocalizedString(StringIds.confirmNegative, FontType.Default);

        ConfirmDialog.create(new ConfirmDialog.Options(
                String.valueOf(YearCache.getCurrent().getYear()),
                AppInfo.getLocalizedString(StringIds.confirmMessage, FontType.Default),
                true,
                AppInfo.getLocalizedString(StringIds.confirmNote, FontType.Default),
                true,
                AppInfo.getLocalizedString(StringIds.confirmHint, FontType.Default),
                actionPositive,
                actionNegative)
        ).show(fragmentManager, ConfirmDialog.class.getName());
    }

    /**
     * Each label picks its Cyrillic or Latin resource from the current setting, so calling this
     * after any alphabet change brings all the texts in line.
     */
    private void refreshLabels() {
        Alphabet alphabet = OrthodoxApplication.getInstance().getAlphabet();

        boolean isCyr = alphabet == Alphabet.Cyrillic;
        int label = isCyr ? StringIds.fontHeadingCyr : StringIds.fontHeadingLat;

        // The four font headings share one string, and the four default radios below share
        // another.
        setTextLabel(ViewIds.fontHeading1, label);
        setTextLabel(ViewIds.fontHeading2, label);
        setTextLabel(ViewIds.fontHeading3, label);
        setTextLabel(ViewIds.fontHeading4, label);

        label = isCyr ? StringIds.fontDefaultCyr : StringIds.fontDefaultLat;

        setRadioLabel(ViewIds.menuFontDefault, label);
        setRadioLabel(ViewIds.calendarFontDefault, label);
        setRadioLabel(ViewIds.feastFontDefault, label);
        setRadioLabel(ViewIds.prayerFontDefault, label);

        setTextLabel(ViewIds.alphabetTitle, isCyr ? StringIds.alphabetTitleCyr : StringIds.alphabetTitleLat);
        setTextLabel(ViewIds.menuFontTitle, isCyr ? StringIds.menuFontTitleCyr : StringIds.menuFontTitleLat);
        setTextLabel(ViewIds.calendarFontTitle, isCyr ? StringIds.calendarFontTitleCyr : StringIds.calendarFontTitleLat);
        setTextLabel(ViewIds.feastFontTitle, isCyr ? StringIds.feastsTitleCyr : StringIds.feastsTitleLat);
        setTextLabel(ViewIds.prayerFontTitle, isCyr ? StringIds.prayerFontTitleCyr : StringIds.prayerFontTitleLat);

        ((CheckBox) findViewById(ViewIds.calendarWhiteBg)).setText(getResources().getString((alphabet == Alphabet.Cyrillic) ? StringIds.whiteBgCyr : StringIds.whiteBgLat));
        ((CheckBox) findViewById(ViewIds.calendarOnlyFast)).setText(getResources().getString((alphabet == Alphabet.Cyrillic) ? StringIds.onlyFastCyr : StringIds.onlyFastLat));
        ((Button) findViewById(ViewIds.settingsDialogButton)).setText(isCyr ? StringIds.settingsButtonCyr : StringIds.settingsButtonLat);
    }

    private void setRadioLabel(int id, int resId) {
        ((RadioButton) findViewById(id)).setText(getResources().getString(resId));
    }

    private void setTextLabel(int id, int resId) {
        ((TextView) findViewById(id)).setText(getResources().getString(resId));
    }

    @Override
    public String getTitle() {
        Resources resources = requireContext().getResources();
        int stringId = OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin ? StringIds.settingsTitleLat : StringIds.settingsTitleCyr;

        return resources.getString(stringId);
    }

    @Override
    public FragmentWrapper.FragmentType type() {
        return Screen.Settings;
    }

    @Override
    protected ViewGroup marginViewGroup() {
        return (ScrollView) findViewById(ViewIds.contentScroll);
    }

    @Override
    public void setCallback(FragmentWrapper.Callback callback) {
        // The cast means any callback passed in must implement `SettingsCallback`, or a
        // `ClassCastException` is thrown here.
        this.callback = (SettingsCallback) callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentSettings, null);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        this.rootView = rootView;
        super.onViewCreated(rootView, savedInstanceState);

        Analytics.logEvent("screen_open", "settings", "open");
        Typeface typeface = AppInfo.getFont();

        // For RU no listeners are attached to the alphabet radios, so the alphabet cannot change
        // from this screen.
        if (settings.getLanguage() == AppType.RU) {
            findViewById(ViewIds.alphabetTitle).setVisibility(View.GONE);
            findViewById(ViewIds.alphabetGroup).setVisibility(View.GONE);
        } else {
            checkRadioButton(settings.getAlphabet() == Alphabet.Cyrillic ? ViewIds.alphabetCyrillic : ViewIds.alphabetLatin);
            findViewById(ViewIds.alphabetCyrillic).setOnClickListener(clickListener);
            findViewById(ViewIds.alphabetLatin).setOnClickListener(clickListener);
        }

        checkRadioButton(settings.getMenuFont() == FontType.ChurchCyrillic ? ViewIds.menuFontChurch : ViewIds.menuFontDefault);
        RadioButton radioButton = (RadioButton) findViewById(ViewIds.menuFontChurch);
        radioButton.setOnClickListener(clickListener);
        // Only the church options get the app font from `AppInfo.getFont()`; the default radios
        // keep the layout typeface.
        radioButton.setTypeface(typeface);

        findViewById(ViewIds.menuFontDefault).setOnClickListener(clickListener);

        checkRadioButton(settings.getKalendarFont() == FontType.ChurchCyrillic ? ViewIds.calendarFontChurch : ViewIds.calendarFontDefault);
        radioButton = (RadioButton) findViewById(ViewIds.calendarFontChurch);
        radioButton.setOnClickListener(clickListener);
        radioButton.setTypeface(typeface);

        findViewById(ViewIds.calendarFontDefault).setOnClickListener(clickListener);

        CheckBox whiteBgCheckBox = (CheckBox) findViewById(ViewIds.calendarWhiteBg);
        whiteBgCheckBox.setChecked(OrthodoxApplication.getInstance().isKalendarWhiteBg());
        whiteBgCheckBox.setOnClickListener(clickListener);

        CheckBox onlyFastCheckBox = (CheckBox) findViewById(ViewIds.calendarOnlyFast);
        onlyFastCheckBox.setChecked(OrthodoxApplication.getInstance().isKalendarOnlyFast());
        onlyFastCheckBox.setOnClickListener(clickListener);

        // The feast views are only hidden, not removed, so `disableSecondaryOptions` and
        // `refreshLabels` can still find and update them.
        if (settings.getLanguage() == AppType.RU) {
            findViewById(ViewIds.feastFontTitle).setVisibility(View.GONE);
            findViewById(ViewIds.feastFontGroup).setVisibility(View.GONE);
        } else {
            checkRadioButton(settings.getPraznikFont() == FontType.ChurchCyrillic ? ViewIds.feastFontChurch : ViewIds.feastFontDefault);
            radioButton = (RadioButton) findViewById(ViewIds.feastFontChurch);
            radioButton.setOnClickListener(clickListener);
            radioButton.setTypeface(typeface);

            findViewById(ViewIds.feastFontDefault).setOnClickListener(clickListener);
        }

        checkRadioButton(settings.getMolitveFont() == FontType.ChurchCyrillic ? ViewIds.prayerFontChurch : ViewIds.prayerFontDefault);
        radioButton = (RadioButton) findViewById(ViewIds.prayerFontChurch);
        radioButton.setOnClickListener(clickListener);
        radioButton.setTypeface(typeface);
        findViewById(ViewIds.prayerFontDefault).setOnClickListener(clickListener);

        // Brings the initial view in line with a Latin setting saved earlier, after the radios
        // were checked from the stored fonts.
        if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
            disableSecondaryOptions();
        }

        findViewById(ViewIds.settingsDialogButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettingsDialog();
            }
        });

        // Runs last, so every label matches the alphabet after all the state above is set.
        refreshLabels();
    }

    /**
     * Returns when a dialog with the `ConfirmDialog` tag is already attached, so repeated taps
     * show at most one. Otherwise it shows the dialog only while the manager's state is not saved.
     * If `isStateSaved` cannot be called and throws `NoSuchMethodError`, the dialog is shown
     * anyway, and an `IllegalStateException` from showing it is ignored.
     */
    public void openSettingsDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        final Fragment prev = fragmentManager.findFragmentByTag(ConfirmDialog.class.getName());
        if (prev != null) {
            return;
        }

        try {
            if (!fragmentManager.isStateSaved()) {
                showSettingsDialog(fragmentManager);
            }
        } catch (NoSuchMethodError e) {
            try {
                showSettingsDialog(fragmentManager);
            } catch (IllegalStateException ex) {
                // no-op
            }
        }
    }

    /**
     * `onResult` receives either the alphabet intent from `buildResultIntent` or null for any
     * other setting change.
     */
    public interface SettingsCallback extends FragmentWrapper.Callback {
        void onResult(Intent resultData);
    }
}
