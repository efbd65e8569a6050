/*
 * Starts the older activities one at a time with Robolectric and checks each one's main behaviour:
 * a day tap opening its dialog, the fasts with old-style dates, picking a prayer or a feast,
 * storing the alphabet setting, Easter dates with a toast out of range, and the info menu opening
 * About. Where one activity launches another, Robolectric only records the launch, so the test
 * reads the recorded Intent and starts the next activity with it itself.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.calendar.model.App;
import app.calendar.model.Cell;
import app.calendar.model.YearCache;
import app.data.model.CalendarRepository;
import app.data.model.Story;
import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import com.zenlelor.android.pravoslavni_kalendar.About;
import lib.tools.app.storage.Prefs;

/**
 * The older activities, each started by an explicit Intent as nothing in the program starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class OldActivitiesTest {

  private static <T extends Activity> T start(Class<T> type, Intent intent) {
    // setup() runs the activity through create, start and resume, so its views and menus exist
    // before the test reads them.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static <T extends Activity> T start(Class<T> type) {
    // An explicit Intent naming the class, built on the test application.
    return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void kalendarDayOpensItsDialog() {
    KalendarActivity activity = start(KalendarActivity.class);
    ListView list = activity.findViewById(R.id.list);
    // The dialog date is built from the first cell: day 01, then the month title taken from the
    // table at first.date.month, then its year, e.g. "01. <month title> Y." for a cell in year Y.
    Cell first = (Cell) list.getAdapter().getItem(0);
    // Only the position matters here; the list's item click listener runs even with a null view.
    list.performItemClick(null, 0, 0);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(String.format("01. %s %d.", App.monthTitleTable(Localization.Type.Current)[first.date.month], first.date.year),
        ((TextView) dialog.findViewById(R.id.dayDate)).getText().toString());
  }

  @Test
  public void postoviFromKalendarsMenuShowsTheFasts() {
    KalendarActivity kalendar = start(KalendarActivity.class);
    shadowOf(kalendar).clickMenuItem(R.id.menu_fasts);
    // The menu click only records the launch; the recorded Intent is then used to start
    // PostoviActivity with the same extras.
    Intent intent = shadowOf(kalendar).getNextStartedActivity();
    PostoviActivity activity = start(PostoviActivity.class, intent);
    int year = YearCache.getCurrent().getYear();
    // the Nativity fast, with its old-style dates
    assertEquals("од 28.11." + (year - 1) + ". до 06.01." + year + ".\n(од 15.11." + (year - 1) + ". до 24.12." + (year - 1) + ".)",
        text(activity, R.id.rangeLabel1));
  }

  @Test
  public void molitvaShowsThePrayerPicked() {
    MolitvaActivity activity = start(MolitvaActivity.class);
    ((ListView) activity.findViewById(R.id.listView)).performItemClick(null, 1, 1);
    assertEquals(1, ((ViewFlipper) activity.findViewById(R.id.flipper)).getDisplayedChild());
    assertEquals(Html.fromHtml(CalendarRepository.getInstance().getArticles().get(1).title).toString(),
        text(activity, R.id.titleView));
  }

  @Test
  public void settingsLatinIsStoredAndLocksTheChurchFonts() {
    SettingsActivity activity = start(SettingsActivity.class);
    // The Latin choice is applied to the application, saved under the "alphabet" preference, and
    // disables the church font option.
    activity.findViewById(R.id.s_alphabet_latin).performClick();
    assertEquals(Alphabet.Latin, OrthodoxApplication.getInstance().getAlphabet());
    assertEquals(Alphabet.Latin.id, Prefs.getInt("alphabet", 0));
    assertFalse(activity.findViewById(R.id.s_church_font_a).isEnabled());
  }

  @Test
  public void slavaShowsTheFeastAndBackReturnsToTheList() {
    SlavaActivity activity = start(SlavaActivity.class);
    ((ListView) activity.findViewById(R.id.list)).performItemClick(null, 0, 0);
    Story story = CalendarRepository.getInstance().getStories().get(0);
    assertEquals(story.getSpanned(Localization.Type.Current).toString(), text(activity, R.id.p_title));
    ViewFlipper flipper = activity.findViewById(R.id.flipper);
    assertEquals(1, flipper.getDisplayedChild());
    // A true result means the activity handled back by flipping to the list instead of finishing.
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertEquals(0, flipper.getDisplayedChild());
  }

  @Test
  public void vaskrsShowsTheDatesAndToastsOutsideTheRange() {
    VaskrsActivity activity = start(VaskrsActivity.class);
    EditText input = activity.findViewById(R.id.vaskrs_year_input);
    // For 2024 the result must contain the Easter date 05.05.2024.; for 4100 a toast must appear
    // that names 326.
    input.setText("2024");
    activity.findViewById(R.id.further).performClick();
    assertTrue(text(activity, R.id.vaskrs_result).contains("05.05.2024."));
    input.setText("4100");
    activity.findViewById(R.id.further).performClick();
    assertTrue(ShadowToast.getTextOfLatestToast().contains("326"));
  }

  @Test
  public void vaskrsInfoOpensTheProgramsAbout() {
    VaskrsActivity activity = start(VaskrsActivity.class);
    // The info item is clicked through the action bar, so it must exist.
    assertNotNull(activity.getActionBar()); // where its menu shows
    shadowOf(activity).clickMenuItem(R.id.menu_info);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    @SuppressWarnings("unchecked")
    Class<Activity> main = (Class<Activity>) OrthodoxApplication.getInstance().getMainActivityClass();
    androidx.fragment.app.FragmentActivity host = (androidx.fragment.app.FragmentActivity) start(main, intent);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof About);
  }
}
