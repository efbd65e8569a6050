package com.zenlelor.android.pravoslavni_kalendar.readings;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.zenlelor.android.orthodox_calendar_base.Localization;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.RawIds;
import com.zenlelor.android.pravoslavni_kalendar.settings.DisplaySettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The text of the Liturgy, one entry a paragraph, read from the raw resource RawIds.readings (one
 * paragraph a line). getInstance is null until init has run.
 */
public class ReadingsDatabase {
  private static ReadingsDatabase instance;
  private final List<Entry> entries;

  /**
   * One paragraph. Its rendering depends on the alphabet, the prayer font and the contrast, so it
   * is cached until clearCaches and built again when next shown.
   */
  public static class Entry {
    private final String text;
    private Spanned cached;

    Entry(String text) {
      this.text = text;
    }

    public Spanned getText() {
      if (cached == null) {
        cached = render(text);
      }
      return cached;
    }
  }

  private ReadingsDatabase(List<Entry> entries) {
    this.entries = entries;
  }

  public static void init(Context context) {
    if (instance == null) {
      instance = new ReadingsDatabase(load(context.getApplicationContext()));
    }
  }

  public static ReadingsDatabase getInstance() {
    return instance;
  }

  public List<Entry> getEntries() {
    return entries;
  }

  public void clearCaches() {
    for (Entry entry : entries) {
      entry.cached = null;
    }
  }

  private static List<Entry> load(Context context) {
    List<Entry> list = new ArrayList<>();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        context.getResources().openRawResource(RawIds.readings), StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        if (line.trim().length() > 0) {
          list.add(new Entry(line.trim()));
        }
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return list;
  }

  /**
   * The speaker ("Свештеник:", "Ђакон:", "Народ:") in bold red, lighter on the dark background;
   * then the paragraph in the alphabet and font the prayers use.
   */
  private static Spanned render(String text) {
    String color = DisplaySettings.getContrast() == 0 ? "#B71C1C" : "#FF8A80";
    String html = text.replaceAll("(^|\\. )(\\p{Lu}\\p{Ll}+):", "$1<font color=\"" + color + "\"><b>$2:</b></font>");
    OrthodoxApplication app = OrthodoxApplication.getInstance();
    return Html.fromHtml(Localization.transliterate(html, app.resolveLocaleFont(app.getMolitveFont())));
  }
}
