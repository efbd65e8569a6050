/*
 * Sets the Latin alphabet before Home opens, then visits Kalendar, Slava, Molitva and the liturgy
 * in one pass and checks their titles and texts in Latin letters. Between screens the test presses
 * back until it reaches Home, so the number of back calls follows how deep the previous screen
 * went. The day dialog's date reads the year from the clock, so the test holds in any year.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.dialog.DayDialogFragment;
import com.zenlelor.android.orthodox_calendar_ui.dialog.MonthDialogFragment;
import com.zenlelor.android.pravoslavni_kalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Kalendar, Slava, Molitva and the Liturgy with the Latin alphabet chosen. */
@RunWith(RobolectricTestRunner.class)
public class LatinScreensTest {

  @Test
  public void screensInTheLatinAlphabet() {
    OrthodoxApplication.getInstance().setAlphabet(Alphabet.Latin);
    Walk w = new Walk().press(R.id.categoryKalendar);
    assertEquals("Kalendar", w.title());
    w.press(ViewIds.calendarSettingsButton);
    View months = w.dialog("Kalendar", MonthDialogFragment.TAG).findViewById(ViewIds.dialogRoot);
    assertEquals("Januar", Walk.text(months, ViewIds.monthJanuary));
    // Each month view carries its index as a string tag, so "0" picks the first month; idle lets
    // the click's pending work run before the day list is read.
    months.findViewWithTag("0").performClick();
    Walk.idle();
    ListView days = w.view(ViewIds.calendarList);
    // Finds the row whose day title is " 27.01.", leading space included, and taps it to open the
    // day dialog.
    Walk.tap(days, Walk.find(days, ViewIds.dayTitle, " 27.01."));
    View day = w.dialog("Kalendar", DayDialogFragment.TAG).getWindow().getDecorView();
    assertEquals("27. Januar " + Calendar.getInstance().get(Calendar.YEAR) + ".", Walk.text(day, ViewIds.dayDate));

    // One back closes the Kalendar screen, and Slava is then pressed from Home.
    w.back().press(R.id.categorySlava);
    assertEquals("Slave", w.title());
    Walk.tap(w.view(ViewIds.list), 4);
    assertEquals("Sveti Nikolaj Čudotvorac - Nikoljdan", Walk.text(w.view(ViewIds.flipper), ViewIds.feastTitle));
    assertEquals("19. decembar", Walk.text(w.view(ViewIds.flipper), ViewIds.feastSubtitle));

    // Two backs: detail page to list, then list to Home.
    w.back().back().press(R.id.categoryMolitva);
    assertEquals("Molitve", w.title());
    Walk.tap(w.view(ViewIds.listView), 2);
    assertEquals("Simvol vere", Walk.text(w.view(ViewIds.flipper), ViewIds.titleView));
    assertTrue(Walk.text(w.view(ViewIds.flipper), ViewIds.bodyView).startsWith("Verujem u jednoga Boga Oca"));

    w.back().back().press(R.id.btnJZ);
    assertEquals("Sveta Liturgija", w.title());
    // The options menu is checked too, so the alphabet covers menu titles as well as screen
    // content.
    assertEquals("Veći tekst", w.shownMenu().findItem(R.id.mnm_zoom_in).getTitle().toString());
    assertTrue(((TextView) ((ListView) w.view(R.id.paragraphList)).getChildAt(0)).getText().toString()
        .startsWith("Sveštenik: Blagosloveno Carstvo Oca"));
  }
}
