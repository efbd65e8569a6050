package com.zenlelor.android.pravoslavni_kalendar.settings;

import android.content.Context;

import lib.tools.app.storage.Prefs;

/**
 * How the Liturgy text is shown: font scale, contrast and keeping the screen on. Each change is
 * saved at once; until init has run the getters give the defaults (0, 0, false).
 */
public class DisplaySettings {
  private static final int MIN_FONT_SCALE = -4;
  private static final int MAX_FONT_SCALE = 5;

  private static int fontScale;
  private static int contrast;
  private static boolean stayAwake;

  /**
   * Reads the saved values; safe to call on every start of the screen.
   */
  public static void init(Context context) {
    fontScale = Prefs.getInt("jz_font_scale", 0);
    contrast = Prefs.getInt("jz_contrast", 0);
    stayAwake = Prefs.getBoolean("jz_stay_awake", false);
  }

  public static boolean isStayAwake() {
    return stayAwake;
  }

  public static void setStayAwake(boolean value) {
    stayAwake = value;
    Prefs.putBoolean("jz_stay_awake", value);
  }

  /**
   * 0 is light (dark text on a light background), 1 is dark.
   */
  public static int getContrast() {
    return contrast;
  }

  public static void nextContrast() {
    contrast = (contrast + 1) % 2;
    Prefs.putInt("jz_contrast", contrast);
  }

  public static int getFontScale() {
    return fontScale;
  }

  public static void increaseFontScale() {
    setFontScale(fontScale + 1);
  }

  public static void decreaseFontScale() {
    setFontScale(fontScale - 1);
  }

  private static void setFontScale(int value) {
    fontScale = Math.max(MIN_FONT_SCALE, Math.min(MAX_FONT_SCALE, value));
    Prefs.putInt("jz_font_scale", fontScale);
  }
}
