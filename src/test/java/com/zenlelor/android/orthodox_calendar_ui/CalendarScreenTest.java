/*
 * Drives the calendar screen through Walk and checks what its list and dialogs show: today's
 * highlight, a month's days, the four layouts picked in the preview dialog, stepping between
 * months within the model's years, one day dialog per burst of taps, the background and fast
 * settings, and the month and scroll position kept after another screen. The private helpers open
 * the month, view and day dialogs of the fragment tagged "Kalendar" and gather rows, and each test
 * starts from a fresh kalendar() walk.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.calendar.model.Cell;

import com.zenlelor.android.orthodox_calendar_ui.ColorIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.dialog.DayDialogFragment;
import com.zenlelor.android.orthodox_calendar_ui.dialog.MonthDialogFragment;
import com.zenlelor.android.orthodox_calendar_ui.dialog.PreviewDialogFragment;
import com.zenlelor.android.pravoslavni_kalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Kalendar, opened from Home; it shows the view "icon and text" (4) until another is chosen. */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreenTest {
  /**
   * The seven day slots of a week row in the grid layouts, Saturday last (dayInfo7).
   */
  private static final int[] WEEK = {ViewIds.dayInfo1, ViewIds.dayInfo2, ViewIds.dayInfo3, ViewIds.dayInfo4,
      ViewIds.dayInfo5, ViewIds.dayInfo6, ViewIds.dayInfo7};

  private static Walk kalendar() {
    return new Walk().press(R.id.categoryKalendar);
  }

  /**
   * Month buttons in the dialog are tagged with the 0-based month as text, so 0 picks January and
   * 11 December.
   */
  private static void pickMonth(Walk w, int month) {
    w.press(ViewIds.calendarSettingsButton);
    w.dialog("Kalendar", MonthDialogFragment.TAG).findViewById(ViewIds.dialogRoot).findViewWithTag("" + month).performClick();
    Walk.idle();
  }

  /**
   * Layouts are tagged 1 to 4 in the preview dialog; 4 is the icon-and-text list the screen opens
   * with.
   */
  private static void pickView(Walk w, int view) {
    w.menu(R.id.viewConfig);
    w.dialog("Kalendar", PreviewDialogFragment.TAG).findViewById(ViewIds.dialogRoot).findViewWithTag("" + view).performClick();
    Walk.idle();
  }

  private static View dayDialog(Walk w) {
    return w.dialog("Kalendar", DayDialogFragment.TAG).getWindow().getDecorView();
  }

  private static int dayDialogs(Walk w) {
    int n = 0;
    // Counts only DayDialogFragments among the calendar fragment's child fragments, so other
    // dialogs there do not count.
    for (Fragment f : w.activity.getSupportFragmentManager().findFragmentByTag("Kalendar").getChildFragmentManager().getFragments())
      n += f instanceof DayDialogFragment ? 1 : 0;
    return n;
  }

  /** Month and year of the days listed. */
  private static String shown(Walk w) {
    // Item 0 is a Cell whose month is 0-based, hence the +1: January 2010 reads "1.2010".
    Cell first = (Cell) ((ListView) w.view(ViewIds.calendarList)).getItemAtPosition(0);
    return (first.date.month + 1) + "." + first.date.year;
  }

  /** The day icons of the week rows: fasting marks (view 1) or the days' own icons (view 2). */
  private static int dayIcons(ListView list) {
    int n = 0;
    for (View row : Walk.rows(list))
      for (int slot : WEEK)
        n += row.findViewById(slot) != null && ((ImageView) row.findViewById(slot).findViewById(ViewIds.day_icon)).getDrawable() != null ? 1 : 0;
    return n;
  }

  @Test
  public void monthOfDaysTodayMarkedAndDayDialog() {
    Walk w = kalendar();
    assertEquals("Календар", w.title());
    ListView list = w.view(ViewIds.calendarList);
    // Same dd.MM. form as the end of a day title, e.g. "07.01." for 7 January.
    String today = new SimpleDateFormat("dd.MM.").format(Calendar.getInstance().getTime());
    int marked = 0;
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      // Only rows with a dayDate are day rows in layout 4; the title ends with a space and the
      // date.
      if (row.findViewById(ViewIds.dayDate) != null && Walk.text(row, ViewIds.dayTitle).endsWith(" " + today)) {
        assertEquals(w.activity.getResources().getColor(ColorIds.selectedBackground), ((ColorDrawable) row.getBackground()).getColor());
        marked++;
      }
    }
    // Exactly one row on screen may carry the selected background.
    assertEquals(1, marked);

    pickMonth(w, 0);
    List<String> days = new ArrayList<>(), expected = new ArrayList<>();
    for (View row : Walk.rows(list))
      if (row.findViewById(ViewIds.dayDate) != null) {
        String title = Walk.text(row, ViewIds.dayTitle);
        // The last six characters are the date, e.g. "27.01.". The expected list counts 01.01.
        // upward, so every January day must appear once, in order.
        days.add(title.substring(title.length() - 6));
        expected.add(String.format("%02d.01.", expected.size() + 1));
      }
    assertEquals(expected, days);
    int sava = Walk.find(list, ViewIds.dayTitle, " 27.01.");
    // in the calendar's church font: the letters that font draws as Cyrillic
    assertEquals("Sv. Sava, prvi arhiepiskop srpski", Walk.text(Walk.rows(list).get(sava), ViewIds.description));
    Walk.tap(list, sava);
    View dialog = dayDialog(w);
    assertEquals("27. Јануар " + Calendar.getInstance().get(Calendar.YEAR) + ".", Walk.text(dialog, ViewIds.dayDate));
    assertEquals("Св. Сава, први архиепископ српски", Walk.text(dialog, ViewIds.dayTitle));
    assertNotNull(((ImageView) dialog.findViewById(ViewIds.dayIcon)).getDrawable());
  }

  @Test
  public void fourViewsChosenInThePreviewDialogAndRemembered() {
    Walk w = kalendar();
    pickMonth(w, 11);
    ListView list = w.view(ViewIds.calendarList);
    // The order 3, 4, 1, 2 changes the layout each time and ends on the icon grid, which the end
    // of the test expects to be remembered.
    for (int view : new int[] {3, 4, 1, 2}) {
      pickView(w, view);
      View first = list.getChildAt(0);
      assertEquals(view == 3, first.findViewById(ViewIds.dayNumber) != null);
      assertEquals(view == 4, first.findViewById(ViewIds.dayDate) != null);
      // the weekday header shows over the grid views only
      assertEquals(view <= 2, w.view(ViewIds.header_row).getHeight() > 1);
    }
    // December: the grid of fasting marks has one for each of its 31 days (the Nativity fast);
    // the grid of icons only the two days with an icon of their own (4th and 19th)
    pickView(w, 1);
    assertEquals(31, dayIcons(list));
    pickView(w, 2);
    assertEquals(2, dayIcons(list));

    // Leaving and reopening must keep layout 2, so the header row is still shown.
    w.back().press(R.id.categoryKalendar);
    list = w.view(ViewIds.calendarList);
    assertTrue(w.view(ViewIds.header_row).getHeight() > 1);
    for (int i = 0; i < list.getChildCount(); i++) {
      View saturday = list.getChildAt(i).findViewById(ViewIds.dayInfo7);
      if (saturday != null) {
        saturday.findViewById(ViewIds.day_icon).performClick();
        Walk.idle();
        // In the grid, day_title holds the bare day number, padded to two digits to match the
        // start of the dialog's date, e.g. "07.".
        String day = String.format("%02d.", Integer.parseInt(Walk.text(saturday, ViewIds.day_title)));
        assertTrue(Walk.text(dayDialog(w), ViewIds.dayDate).startsWith(day));
        break;
      }
    }
  }

  /** The month dialog's year after 30 presses of one of its year arrows; then that month is picked. */
  private static String yearAfter30(Walk w, int arrow, int month) {
    w.press(ViewIds.calendarSettingsButton);
    View months = w.dialog("Kalendar", MonthDialogFragment.TAG).findViewById(ViewIds.dialogRoot);
    for (int i = 0; i < 30; i++)
      months.findViewById(arrow).performClick();
    String year = Walk.text(months, ViewIds.monthDialogYear);
    months.findViewWithTag("" + month).performClick();
    Walk.idle();
    return year;
  }

  @Test
  public void monthsStepAcrossYearsWithinTheYearsOfTheModel() {
    Walk w = kalendar();
    pickMonth(w, 11);
    w.press(ViewIds.nextMonthButton);
    // From December, next month goes to January of the following year.
    assertEquals("1." + (Calendar.getInstance().get(Calendar.YEAR) + 1), shown(w));
    w.press(ViewIds.previousMonthButton);
    assertEquals("12." + Calendar.getInstance().get(Calendar.YEAR), shown(w));

    // Thirty presses back stop at 2010, the first year of the model; previous month from January
    // 2010 then stays on January 2010.
    assertEquals("2010.", yearAfter30(w, ViewIds.previousButton, 0));
    w.press(ViewIds.previousMonthButton);
    assertEquals("1.2010", shown(w));
    // Likewise the forward arrow stops at 2030, and next month from December 2030 stays there.
    assertEquals("2030.", yearAfter30(w, ViewIds.nextButton, 11));
    w.press(ViewIds.nextMonthButton);
    assertEquals("12.2030", shown(w));
  }

  @Test
  public void tapsWithin800msOpenOneDialog() throws Exception {
    Walk w = kalendar();
    ListView list = w.view(ViewIds.calendarList);
    Walk.tap(list, 0);
    Walk.tap(list, 1);
    // The second tap comes within 800 ms of the first, so it opens no dialog.
    assertEquals(1, dayDialogs(w));
    // After the 800 ms wait, the tap on the same row opens a second dialog.
    Thread.sleep(800);
    Walk.tap(list, 1);
    assertEquals(2, dayDialogs(w));
  }

  /** The fasting marks of the days listed, in view 4. */
  private static List<String> marks(Walk w) {
    List<String> marks = new ArrayList<>();
    for (View row : Walk.rows(w.view(ViewIds.calendarList)))
      if (row.findViewById(ViewIds.fastingLabel) != null)
        marks.add(Walk.text(row, ViewIds.fastingLabel));
    return marks;
  }

  @Test
  public void whiteBackgroundAndOnlyFastSettings() {
    Walk w = kalendar();
    pickMonth(w, 9);
    // With the default settings only fasting days are labelled, and the calendar background image
    // is set.
    List<String> onlyFast = marks(w);
    assertTrue(w.view(ViewIds.calendarBackground).getBackground() != null);

    // Both settings are read when the screen opens, hence the back and reopen below.
    OrthodoxApplication.getInstance().setKalendarOnlyFast(false);
    OrthodoxApplication.getInstance().setKalendarWhiteBg(true);
    w.back().press(R.id.categoryKalendar);
    pickMonth(w, 9);
    List<String> all = marks(w);
    // October: the days without a fast are marked only when not only fasts are shown
    assertTrue(all.contains("mrs"));
    // Removing every "mrs" label leaves exactly the labels shown when only fasts are listed. Days
    // without a fast appear as empty strings, since the joined text keeps their slots.
    assertEquals(onlyFast.toString(), all.toString().replace("mrs", ""));
    // A white background fills the content view and removes the background image.
    assertEquals(0xFFFFFFFF, ((ColorDrawable) w.view(ViewIds.calendarContent).getBackground()).getColor());
    assertNull(w.view(ViewIds.calendarBackground).getBackground());
  }

  @Test
  public void monthAndScrollKeptAcrossPostovi() {
    Walk w = kalendar();
    w.press(ViewIds.nextMonthButton);
    String month = shown(w);
    ListView list = w.view(ViewIds.calendarList);
    // Scrolls so that row 10 is the first visible, the position checked after returning.
    list.setSelection(10);
    Walk.idle();
    // Visits the fasting screen from the menu and comes back, which must not reset the month or
    // the scroll.
    w.menu(R.id.menuPostovi).back();
    assertEquals("Календар", w.title());
    assertEquals(month, shown(w));
    assertEquals(10, ((ListView) w.view(ViewIds.calendarList)).getFirstVisiblePosition());
  }
}
