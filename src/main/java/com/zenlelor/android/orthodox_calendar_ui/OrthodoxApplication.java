package com.zenlelor.android.orthodox_calendar_ui;

import android.util.SparseArray;

import lib.calendar.core.text.Alphabet;
import lib.calendar.core.text.Language;
import lib.calendar.core.text.Script;
import lib.calendar.core.text.Transliterator;
import app.calendar.model.SpanStyle;
import app.calendar.cell.CellBuilder;
import lib.tools.app.AppContext;
import lib.tools.core.logging.Logger;
import lib.tools.app.storage.Prefs;
import lib.tools.app.util.MessagePrompt;

import com.zenlelor.android.orthodox_calendar_base.model.dao.room.AppDatabase;

public abstract class OrthodoxApplication extends AppContext {

    public static SpanStyle createBegin(String pattern, int textColor) {
        return new SpanStyle(SpanStyle.Position.OnBegin, pattern, textColor);
    }

    public static SpanStyle createEnd(String pattern) {
        return createEnd(pattern, -1);
    }

    public static SpanStyle createEnd(String pattern, int textColor) {
        return new SpanStyle(SpanStyle.Position.OnEnd, pattern);
    }

    public static SpanStyle createReplace(String pattern) {
        return createReplace(pattern, -1);
    }

    public static SpanStyle createReplace(String pattern, int textColor) {
        return new SpanStyle(SpanStyle.Position.Replace, pattern, textColor);
    }

    protected abstract SparseArray<SpanStyle> getRuleSet();

    protected Alphabet alphabet;
    protected Script menuFont;
    protected Script kalendarFont;
    protected boolean kalendarWhiteBg;
    protected boolean kalendarOnlyFast;
    protected Script molitveFont;
    protected Script praznikFont;

    private MessagePrompt calendarConfig = null;

    public abstract Transliterator.CalendarKind adjustLocale(Transliterator.CalendarKind kind);

    private Script readFontType(String key, int def) {
        // Only a stored 1 maps to ChurchCyrillic; every other value, including a missing key's
        // default, gives Default.
        return Prefs.getInt(key, def) == 1 ? Script.ChurchCyrillic : Script.Default;
    }

    public static OrthodoxApplication getInstance() {
        return (OrthodoxApplication)AppContext.getAppInstance();
    }

    public Script getMenuFont() {
        return resolveFont(menuFont);
    }

    /**
     * Each setter updates the field and persists it under the key onCreate reads back.
     */
    public void setMenuFont(Script font) {
        menuFont = font;
        Prefs.putInt("menu_ft", font.value);
    }

    public Script getMolitveFont() {
        return resolveFont(molitveFont);
    }

    public void setMolitveFont(Script font) {
        molitveFont = font;
        Prefs.putInt("molitve_ft", font.value);
    }

    public Script getPraznikFont() {
        return resolveFont(praznikFont);
    }

    public void setPraznikFont(Script font) {
        praznikFont = font;
        Prefs.putInt("praznici_ft", font.value);
    }

    public Alphabet getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(Alphabet alpha) {
        alphabet = alpha;
        Prefs.putInt("alphabet", alpha.value);
    }

    public abstract Language getLanguage();

    /**
     * The Latin alphabet forces Default for every font getter, while the stored per-screen choice
     * stays unchanged.
     */
    public Script resolveFont(Script font)
    {
        return alphabet == Alphabet.Latin ? Script.Default : font;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Russian always uses Cyrillic, other languages use the stored choice
        alphabet = getLanguage() == Language.RU ? Alphabet.Cyrillic : Alphabet.fromValue(
                Prefs.getInt("alphabet", 1));

        // Defaults: church Cyrillic for menu and calendar, Default for prayers and holidays.
        menuFont = readFontType("menu_ft", Script.ChurchCyrillic.value);
        kalendarFont = readFontType("kalendar_ft", Script.ChurchCyrillic.value);
        kalendarWhiteBg = Prefs.getBoolean("kalendar_white_bg", false);
        kalendarOnlyFast = Prefs.getBoolean("kalendar_only_fast", true);
        molitveFont = readFontType("molitve_ft", Script.Default.value);
        praznikFont = readFontType("praznici_ft", Script.Default.value);

        Logger.log("App", "Create");
        // Preferences load even when not initialized, but the database and cell styles are set up
        // only afterwards; AppDatabase.getInstance stays null otherwise.
        if (!isInitialized())
            return;

        AppDatabase.initialize(getApplicationContext());

        CellBuilder.setStyles(getRuleSet());
    }

    protected Class<?> getMainActivityClass() {
        return FragmentHostActivity.class;
    }

    /**
     * Built on first call and reused afterwards.
     */
    public MessagePrompt getCalendarConfig() {
        if (calendarConfig == null) {
            calendarConfig = new MessagePrompt(new MessagePrompt.Builder(AppContext.getAppContext())
                    .setTexts(StringIds.promptTitle,
                            StringIds.promptMessage,
                            StringIds.shareLink,
                            StringIds.promptAccept,
                            StringIds.promptDecline,
                            StringIds.shareMessage,
                            StringIds.shareMessage,
                            StringIds.promptFooter));
        }
        return calendarConfig;
    }

    protected abstract boolean isInitialized();

    public void setKalendarOnlyFast(boolean value) {
        kalendarOnlyFast = value;
        Prefs.putBoolean("kalendar_only_fast", value);
    }

    public boolean isKalendarOnlyFast() {
        return kalendarOnlyFast;
    }

    public void setKalendarWhiteBg(boolean white) {
        kalendarWhiteBg = white;
        Prefs.putBoolean("kalendar_white_bg", white);
    }

    public boolean isKalendarWhiteBg() {
        return kalendarWhiteBg;
    }

    public Script getKalendarFont() {
        return resolveFont(kalendarFont);
    }

    public void setKalendarFont(Script font) {
        kalendarFont = font;
        Prefs.putInt("kalendar_ft", font.value);
    }


    /**
     * Latin alphabet gives Latin; otherwise ChurchCyrillic maps to LatinYUSCII and any other
     * script to Current.
     */
    public Transliterator.CalendarKind resolveLocaleFont(Script font) {
        if (alphabet == Alphabet.Latin) {
            return Transliterator.CalendarKind.Latin;
        }
        else {
            if (font == Script.ChurchCyrillic)
                return Transliterator.CalendarKind.LatinYUSCII;
            else
                return Transliterator.CalendarKind.Current;
        }
    }
}
