/*
 * Application object that loads display settings from preferences at start-up, keeps them in
 * fields, and writes each change straight back to preferences. The alphabet setting overrides the
 * stored fonts: while Latin is active, every font getter returns the default font and locale
 * resolution returns Latin. onCreate opens the database and installs the subclass's span style
 * rules only after the subclass reports it is initialized. Static helpers build span styles for
 * begin, end and replace placements, using -1 as the colour when none is given.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.util.SparseArray;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.AppType;
import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.model.SpanStyle;
import app.calendar.cell.CellBuilder;
import lib.tools.app.AppContext;
import lib.tools.core.logging.Logger;
import lib.tools.app.storage.Prefs;
import lib.tools.app.util.MessagePrompt;

import com.zenlelor.android.orthodox_calendar_base.model.dao.room.AppDatabase;

public abstract class OrthodoxApplication extends AppContext {

    public static SpanStyle createBegin(String pattern, int textColor) {
        return new SpanStyle(SpanStyle.Placement.OnBegin, pattern, textColor);
    }

    public static SpanStyle createEnd(String pattern) {
        return createEnd(pattern, -1);
    }

    public static SpanStyle createEnd(String pattern, int textColor) {
        return new SpanStyle(SpanStyle.Placement.OnEnd, pattern, textColor);
    }

    public static SpanStyle createReplace(String pattern) {
        return createReplace(pattern, -1);
    }

    public static SpanStyle createReplace(String pattern, int textColor) {
        return new SpanStyle(SpanStyle.Placement.Replace, pattern, textColor);
    }

    /**
     * A replacement whose text carries its own markup (*bold*, _italic_), with no red marker.
     */
    public static SpanStyle createStyledReplace(String pattern) {
        return createReplace(pattern, -1);
    }

    protected abstract SparseArray<SpanStyle> getRuleSet();

    protected Alphabet alphabet;
    protected FontType menuFont;
    protected FontType kalendarFont;
    protected boolean kalendarWhiteBg;
    protected boolean kalendarOnlyFast;
    protected FontType molitveFont;
    protected FontType praznikFont;

    /**
     * Built on the first call to getCalendarConfig and reused afterwards.
     */
    private MessagePrompt calendarConfig = null;

    public abstract Localization.Type adjustLocale(Localization.Type kind);

    private FontType readFontType(String key, int def) {
        // A stored 1 maps to ChurchCyrillic and any other number to Default.
        return Prefs.getInt(key, def) == 1 ? FontType.ChurchCyrillic : FontType.Default;
    }

    public static OrthodoxApplication getInstance() {
        // The cast fails if the running application is not a subclass of this class.
        return (OrthodoxApplication)AppContext.getAppInstance();
    }

    public FontType getMenuFont() {
        return resolveFont(menuFont);
    }

    /**
     * Each setter updates the field and persists the id under the same key that onCreate reads.
     */
    public void setMenuFont(FontType font) {
        menuFont = font;
        Prefs.putInt("menu_ft", font.id);
    }

    public FontType getMolitveFont() {
        return resolveFont(molitveFont);
    }

    public void setMolitveFont(FontType font) {
        molitveFont = font;
        Prefs.putInt("molitve_ft", font.id);
    }

    public FontType getPraznikFont() {
        return resolveFont(praznikFont);
    }

    public void setPraznikFont(FontType font) {
        praznikFont = font;
        Prefs.putInt("praznici_ft", font.id);
    }

    public Alphabet getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(Alphabet alpha) {
        alphabet = alpha;
        Prefs.putInt("alphabet", alpha.id);
    }

    public abstract AppType getLanguage();

    public FontType resolveFont(FontType font)
    {
        // Latin ignores the stored choice: a ChurchCyrillic font reads back as Default while Latin
        // is set, but the stored value is kept for switching back.
        return alphabet == Alphabet.Latin ? FontType.Default : font;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Russian always uses Cyrillic, other languages use the stored choice
        alphabet = getLanguage() == AppType.RU ? Alphabet.Cyrillic : Alphabet.fromId(
                Prefs.getInt("alphabet", 1));

        // menu and kalendar fonts default to ChurchCyrillic, molitve and praznici fonts to
        // Default, and kalendar_only_fast defaults to true.
        menuFont = readFontType("menu_ft", FontType.ChurchCyrillic.id);
        kalendarFont = readFontType("kalendar_ft", FontType.ChurchCyrillic.id);
        kalendarWhiteBg = Prefs.getBoolean("kalendar_white_bg", false);
        kalendarOnlyFast = Prefs.getBoolean("kalendar_only_fast", true);
        molitveFont = readFontType("molitve_ft", FontType.Default.id);
        praznikFont = readFontType("praznici_ft", FontType.Default.id);

        Logger.log("App", "Create");
        // Preferences are loaded before this check, so the settings getters work even when the
        // database and styles are skipped.
        if (!isInitialized())
            return;

        // The database must exist before AppDatabase.getInstance is used; it is created here on
        // each process start.
        AppDatabase.initialize(getApplicationContext());

        CellBuilder.setStyles(getRuleSet());
    }

    protected Class<?> getMainActivityClass() {
        return FragmentHostActivity.class;
    }

    public MessagePrompt getCalendarConfig() {
        if (calendarConfig == null) {
            // The prompt is given resource ids, not strings, and uses the application-wide
            // context.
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
        // Persisted under kalendar_only_fast, the key onCreate reads with a default of true.
        Prefs.putBoolean("kalendar_only_fast", value);
    }

    public boolean isKalendarOnlyFast() {
        return kalendarOnlyFast;
    }

    public void setKalendarWhiteBg(boolean white) {
        kalendarWhiteBg = white;
        // Persisted under kalendar_white_bg, the key onCreate reads with a default of false.
        Prefs.putBoolean("kalendar_white_bg", white);
    }

    public boolean isKalendarWhiteBg() {
        return kalendarWhiteBg;
    }

    public FontType getKalendarFont() {
        return resolveFont(kalendarFont);
    }

    public void setKalendarFont(FontType font) {
        kalendarFont = font;
        Prefs.putInt("kalendar_ft", font.id);
    }


    public Localization.Type resolveLocaleFont(FontType font) {
        // Latin gives Localization.Type.Latin whatever the font; otherwise ChurchCyrillic selects
        // LatinYUSCII and any other font selects Current.
        if (alphabet == Alphabet.Latin) {
            return Localization.Type.Latin;
        }
        else {
            if (font == FontType.ChurchCyrillic)
                return Localization.Type.LatinYUSCII;
            else
                return Localization.Type.Current;
        }
    }
}
