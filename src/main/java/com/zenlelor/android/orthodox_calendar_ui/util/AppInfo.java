/*
 * Builds the app title and version string and picks typefaces by script. The version and the
 * bundled font are each cached in a static field after their first successful lookup.
 * getTypefaceFor returns the default face whenever the Latin alphabet is selected, and returns the
 * bundled font only for ChurchCyrillic.
 */
package com.zenlelor.android.orthodox_calendar_ui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;

import lib.tools.app.AppContext;
import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_base.Localization;

import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.StringIds;

public class AppInfo {
  private static String cachedVersion = null;
  private static Typeface cachedFont = null;

  public static String buildTitle(Context context, boolean longVersion) {
    // The result is the long or short title, followed by two spaces and the version. When the
    // version is unknown, only the title is returned.
    return context.getResources().getString(longVersion ? StringIds.appTitleLong : StringIds.appTitleShort) +
      (getVersion(context) == null ? "" : ("  " + getVersion(context)));
  }

  public static String getVersion(Context context) {
    String version = cachedVersion;

    if (version == null) {
      try {
        PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        version = pinfo.versionName;
      } catch (Exception ignored) {
      }

      // A failed lookup stores null again, so the package manager is asked again on the next call.
      cachedVersion = version;
    }

    return version;
  }

  public static Typeface getFont() {
    if (cachedFont == null)
      cachedFont = Typeface.createFromAsset(AppContext.getAppContext().getAssets(), "Miroslav.ttf");

    return cachedFont;
  }

  public static Typeface getTypefaceFor(FontType script) {
    if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin)
      return Typeface.DEFAULT;

    if (script == FontType.ChurchCyrillic)
      return getFont();
    else
      return Typeface.DEFAULT;
  }

  public static String getLocalizedString(int stringId, FontType script) {
    String string = AppContext.getAppContext().getResources().getString(stringId);

    // The resource string is transliterated for whichever font the application resolves for the
    // given script.
    return Localization.transliterate(string, OrthodoxApplication.getInstance().resolveLocaleFont(script));
  }
}
