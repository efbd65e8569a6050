/*
 * Checks Localization's three conversions: plain Latin, where single letters become two-letter
 * forms; YUSCII, which swaps one character for one; and transliterate, which picks the conversion
 * by Type.
 */
package com.zenlelor.android.orthodox_calendar_base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocalizationTest {

  @Test
  public void latinSpellsTwoLetterFormsAndKeepsOtherText() {
    assertEquals("Njiva Ljubav Džep", Localization.toLatin("Њива Љубав Џеп"));
    // The en dash turns into a hyphen, while the comma, the digits and the final dot pass through
    // unchanged.
    assertEquals("Čačak, Šabac - Đurđevdan 2024.", Localization.toLatin("Чачак, Шабац – Ђурђевдан 2024."));
  }

  @Test
  public void yusciiReplacesOneForOne() {
    String latin = Localization.toLatinYuscii("Љубав и Џеп – Жича");
    // Only letters that have a YUSCII counterpart change: Ж and ч stay Cyrillic, while Љ becomes Q
    // and Џ becomes X.
    assertEquals("Qubav i Xep - Жiчa", latin);
    assertEquals("Wiva", Localization.toLatinYuscii("Њива"));
  }

  @Test
  public void transliterateFollowsTheType() {
    assertEquals("Васкрс", Localization.transliterate("Васкрс", Localization.Type.Current));
    assertEquals("Vaskrs", Localization.transliterate("Васкрс", Localization.Type.Latin));
    assertEquals("Qubav", Localization.transliterate("Љубав", Localization.Type.LatinYUSCII));
  }
}
