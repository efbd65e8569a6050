/*
 * Runs the main activity as a user reaches it: the launcher splash leading to Home, Home's buttons
 * and options menu, the back key, settings, the Postovi and Vaskrs screens, and the home-screen
 * widgets. Each screen is a fragment whose back stack entry carries the screen's name, so
 * backStack gives a string such as "Home Slava" that shows where the user is. Dates come from the
 * device clock and the calendar model, with the old-style date taken 13 days earlier, so the
 * expected values follow the day the tests run. One test swaps in RussianApp through @Config to
 * check what that language hides.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.calendar.cell.TextCell;
import app.calendar.model.CalendarDay;
import app.calendar.model.CalendarYear;
import app.calendar.model.YearCache;

import com.zenlelor.android.orthodox_calendar_base.AppType;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.pravoslavni_kalendar.About;
import com.zenlelor.android.pravoslavni_kalendar.App;
import com.zenlelor.android.pravoslavni_kalendar.MainFragmentActivity;
import com.zenlelor.android.pravoslavni_kalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/**
 * The screens of the main activity as a user reaches them: the launcher, Home's buttons, the
 * options menus, the back key, and the widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  /**
   * Changes only the language the application reports, so the same screens load as AppType.RU.
   */
  public static class RussianApp extends App {
    @Override
    public AppType getLanguage() {
      return AppType.RU;
    }
  }

  private static String backStack(Walk w) {
    // Joins back stack entry names with single spaces in stack order, e.g. "Home" on Home and
    // "Home Kalendar" after the Kalendar button; an empty stack gives "".
    FragmentManager fm = w.activity.getSupportFragmentManager();
    StringBuilder names = new StringBuilder();
    for (int i = 0; i < fm.getBackStackEntryCount(); i++)
      names.append(i == 0 ? "" : " ").append(fm.getBackStackEntryAt(i).getName());
    return names.toString();
  }

  private static AlertDialog settingsDialog(Walk w) {
    // Opens the confirm dialog, keeps its AlertDialog and dismisses the fragment, so the caller
    // can still read the dialog's title or message after the screen is closed.
    w.press(ViewIds.settingsDialogButton);
    DialogFragment confirm = (DialogFragment) w.activity.getSupportFragmentManager().findFragmentByTag("shared.dialogs.confirm.ConfirmDialog");
    AlertDialog dialog = (AlertDialog) confirm.getDialog();
    confirm.dismiss();
    return dialog;
  }

  private static String date(Calendar c) {
    // Calendar months start at 0, hence the +1; day and month are zero-padded, so 5 March of year
    // Y gives "05.03.Y.".
    return String.format("%02d.%02d.%d.", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
  }

  private static Calendar today(int plusDays) {
    Calendar c = Calendar.getInstance();
    // add rolls over month and year, so today(-13) on the 5th gives a day in the previous month.
    c.add(Calendar.DAY_OF_MONTH, plusDays);
    return c;
  }

  @Test
  public void launcherOpensHomeWithTodaysCard() {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // Asks the package manager which activity answers the launcher Intent, so the manifest entry
    // is checked rather than assumed.
    String launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
    assertEquals(Intro.class.getName(), launcher);
    Intro intro = Robolectric.buildActivity(Intro.class, launch).setup().get();
    // Runs the main looper's work due within two seconds; after that Intro must have started the
    // main activity.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    Intent next = shadowOf(intro).getNextStartedActivity();
    assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());

    Walk w = new Walk(next);
    assertEquals("Православни календар", w.title());
    assertEquals("Home", backStack(w));
    Calendar now = today(0), oldStyle = today(-13);
    // Today's day in the model: the month index is 0-based as in Calendar, the day of month is
    // used as it is.
    CalendarDay day = YearCache.current().getMonth(now.get(Calendar.MONTH)).dayAt(now.get(Calendar.DAY_OF_MONTH));
    // the menu font is the church font by default: its texts are in the YUSCII Latin letters
    assertEquals(day.weekDayName(Localization.Type.LatinYUSCII), w.text(ViewIds.todayTitle));
    // The month name is matched by ".+" because its spelling follows the chosen font; the second
    // date is in brackets and 13 days earlier.
    assertTrue(w.text(ViewIds.todayDate).matches(String.format("%02d\\. .+ %d\\.", now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.YEAR))));
    assertTrue(w.text(ViewIds.todaySecondDate).matches(String.format("\\( %02d\\. .+ %d\\. \\)", oldStyle.get(Calendar.DAY_OF_MONTH), oldStyle.get(Calendar.YEAR))));
    assertEquals(((TextCell) day.cells[0]).get(Localization.Type.LatinYUSCII).toString(), w.text(ViewIds.todayText));
    assertFalse(w.text(ViewIds.todayQuote).isEmpty());
    Button kalendar = w.view(ViewIds.primaryButton);
    assertEquals("Kalendar", kalendar.getText().toString());
    assertEquals(AppInfo.getFont(), kalendar.getTypeface());
  }

  @Test
  public void homeButtonsAndMenuOpenTheirScreensAndBackOnHomeAsksToQuit() {
    Walk w = new Walk();
    // The first five ids are Home buttons and the last three are menu items, split by i < 5 below;
    // titles and screens line up with buttons by index.
    int[] buttons = {R.id.categoryKalendar, R.id.categorySlava, R.id.categoryMolitva, R.id.categoryVaskrs, R.id.btnJZ,
        R.id.menuPostovi, R.id.menuSettings, R.id.menuAbout};
    String[] titles = {"Календар", "Славе", "Молитве", "Васкрс", "Света Литургија", "Постови", "Подешавања", "О програму"};
    String[] screens = {"Kalendar", "Slava", "Molitva", "Vaskrs", "LiturgijaJZ", "Postovi", "Settings", "About"};
    for (int i = 0; i < buttons.length; i++) {
      if (i < 5)
        w.press(buttons[i]);
      else
        w.menu(buttons[i]);
      assertEquals(titles[i], w.title());
      assertEquals("Home " + screens[i], backStack(w));
      w.back();
      assertEquals("Православни календар", w.title());
      assertEquals("Home", backStack(w));
    }
    // Each item only starts an activity, so only its action is compared: ACTION_SENDTO for the
    // invite, ACTION_CHOOSER for share-more, ACTION_VIEW for the rest.
    int[] shares = {R.id.menuInviteFriends, R.id.menuShareFacebook, R.id.menuShareTwitter, R.id.menuShareMore, R.id.menuRate, R.id.menuMoreApps};
    String[] actions = {Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
    for (int i = 0; i < shares.length; i++) {
      w.menu(shares[i]);
      assertEquals(actions[i], shadowOf(w.activity).getNextStartedActivity().getAction());
    }
    // No dialog exists before back is pressed on Home, so the dialog read after it came from the
    // back key.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    w.back();
    AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Излаз", shadowOf(quit).getTitle().toString());
    // The negative button keeps the program open: the activity is not finishing and Home is still
    // the only entry.
    quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    assertFalse(w.activity.isFinishing());
    assertEquals("Home", backStack(w));
  }

  @Test
  public void noAdsAsksFirst() {
    Walk w = new Walk();
    assertTrue(w.shownMenu().findItem(R.id.menuNoAds).isVisible());
    w.menu(R.id.menuNoAds);
    assertEquals("Без реклама", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
  }

  @Test
  public void aboutShowsTheVersionAndItsLinks() {
    Walk w = new Walk().menu(R.id.menuAbout);
    assertTrue(w.activity.getSupportFragmentManager().findFragmentByTag("About") instanceof About);
    assertTrue(w.text(ViewIds.aboutText).startsWith("Православни календар 1.0\n"));
    int[] links = {ViewIds.facebookButton, ViewIds.twitterButton, ViewIds.copyrightText, ViewIds.emailButton, ViewIds.shareButton};
    String[] targets = {"https://www.facebook.com/", "https://twitter.com/", "https://example.org/", "message/rfc822", "smsto:"};
    for (int i = 0; i < links.length; i++) {
      w.press(links[i]);
      Intent intent = shadowOf(w.activity).getNextStartedActivity();
      Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
      // When the started Intent wraps another in EXTRA_INTENT, the wrapped one's type is compared;
      // otherwise the started Intent's data string.
      assertEquals(targets[i], chosen != null ? chosen.getType() : intent.getDataString());
    }
  }

  @Test
  public void settingsArePersistedAndApplied() {
    Walk w = new Walk().menu(R.id.menuSettings);
    // Each getter below passes the opposite of the expected value as its fallback, so a check only
    // passes if the key was actually written: menu_ft 0, white background on, only-fast off.
    w.press(ViewIds.menuFontDefault).press(ViewIds.calendarWhiteBg).press(ViewIds.calendarOnlyFast);
    android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(w.activity);
    assertEquals(0, prefs.getInt("menu_ft", -1));
    assertTrue(prefs.getBoolean("kalendar_white_bg", false));
    assertFalse(prefs.getBoolean("kalendar_only_fast", true));
    // The settings dialog's title is the current year.
    assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), shadowOf(settingsDialog(w)).getTitle().toString());
    w.back();
    Button kalendar = w.view(ViewIds.primaryButton);
    assertEquals("Календар", kalendar.getText().toString());
    // Back on Home, menu_ft 0 shows the primary button in Cyrillic with the default typeface
    // instead of the church font.
    assertEquals(Typeface.DEFAULT, kalendar.getTypeface());
  }

  @Test
  public void latinAlphabetTransliteratesTheScreensTitleAndWidgets() {
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    // The widget is created before the alphabet changes, so its title read afterwards must already
    // be in Latin letters.
    int widget = widgets.createWidget(KalendarProvider_4x1.class, LayoutIds.widget4x1);
    Walk w = new Walk().menu(R.id.menuSettings).press(ViewIds.alphabetLatin);
    // The Latin choice is stored as 2 under "alphabet".
    assertEquals(2, PreferenceManager.getDefaultSharedPreferences(w.activity).getInt("alphabet", -1));
    assertEquals("Podešavanja", w.title());
    assertEquals("Pismo", w.text(ViewIds.alphabetTitle));
    assertFalse(w.view(ViewIds.menuFontChurch).isEnabled());
    String message = shadowOf(settingsDialog(w)).getMessage().toString();
    // A text equal to its own toLatin form holds no letters left to convert; the same check is
    // applied to the widget title below.
    assertEquals(Localization.toLatin(message), message);
    String widgetTitle = ((TextView) widgets.getViewFor(widget).findViewById(R.id.title)).getText().toString();
    assertEquals(widgetTitle, Localization.toLatin(widgetTitle));
    w.back();
    assertEquals("Pravoslavni kalendar", w.title());
    assertEquals("Kalendar", w.text(ViewIds.primaryButton));
    assertEquals(Typeface.DEFAULT, ((TextView) w.view(ViewIds.primaryButton)).getTypeface());
    assertEquals("Postovi", w.shownMenu().findItem(R.id.menuPostovi).getTitle().toString());
    assertEquals("O programu", w.shownMenu().findItem(R.id.menuAbout).getTitle().toString());
    w.menu(R.id.menuPostovi);
    assertEquals("Postovi u tekućoj godini", w.text(ViewIds.titleView));
    assertTrue(w.text(ViewIds.periodLabel2).startsWith("od "));
    w.back().press(R.id.categoryVaskrs);
    assertEquals("Izračunaj", w.text(ViewIds.easterButton));
    assertTrue(w.text(ViewIds.easterResult).startsWith("Vaskrs: "));
    // The first back leaves Vaskrs; the second, on Home, opens the quit dialog with its Latin
    // title.
    w.back().back();
    assertEquals("Izlaz", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    // A newly built Intro also takes the Latin title, so the choice is read from storage.
    assertEquals("Pravoslavni kalendar", Robolectric.buildActivity(Intro.class).setup().get().getTitle().toString());
  }

  @Test
  @Config(application = RussianApp.class)
  public void russianHidesTheSlavaButtonAndTheAlphabetAndFeastSettings() {
    Walk w = new Walk();
    // In the Russian app the Slava button is gone from Home, and Settings hides the alphabet and
    // feast font groups while the prayer font stays.
    assertEquals(View.GONE, w.view(R.id.categorySlava).getVisibility());
    w.menu(R.id.menuSettings);
    assertEquals(View.GONE, w.view(ViewIds.alphabetGroup).getVisibility());
    assertEquals(View.GONE, w.view(ViewIds.feastFontGroup).getVisibility());
    assertEquals(View.VISIBLE, w.view(ViewIds.prayerFontChurch).getVisibility());
  }

  @Test
  public void postoviShowsThisYearsFastsWithOldStyleDates() {
    Walk w = new Walk().menu(R.id.menuPostovi);
    int year = Calendar.getInstance().get(Calendar.YEAR);
    // The first marker is the year's Easter; the period runs from 48 days before it to the day
    // before. Calendar months are 0-based, hence month - 1, and a day below 1 rolls back into
    // earlier months: Easter on 5 May gives 18 March to 4 May.
    app.calendar.model.CalendarDate easter = CalendarYear.markersFor(year).first;
    Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
    start.set(year, easter.month - 1, easter.day - 48);
    end.set(year, easter.month - 1, easter.day - 1);
    Calendar oldStart = (Calendar) start.clone(), oldEnd = (Calendar) end.clone();
    oldStart.add(Calendar.DAY_OF_MONTH, -13);
    oldEnd.add(Calendar.DAY_OF_MONTH, -13);
    assertEquals("од " + date(start) + " до " + date(end) + "\n(од " + date(oldStart) + " до " + date(oldEnd) + ")",
        w.text(ViewIds.periodLabel2));
    // A single day with its old-style date 13 days earlier: 18.01 shown with 05.01.
    assertEquals("18.01." + year + ". (05.01." + year + ".)", w.text(ViewIds.singleLabel1));
  }

  @Test
  public void vaskrsShowsTheYearsEasterAndTheNextYearsDialog() {
    Walk w = new Walk().press(R.id.categoryVaskrs);
    Calendar now = Calendar.getInstance();
    // From July on (month index above 5) the screen opens on next year's Easter.
    int year = now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) > 5 ? 1 : 0);
    assertEquals(String.valueOf(year), w.text(ViewIds.easterYearInput));
    assertTrue(w.text(ViewIds.easterResult).contains(CalendarYear.markersFor(year).first.toString()));
    w.menu(R.id.menuYearConfig);
    DialogFragment dialog = (DialogFragment) w.activity.getSupportFragmentManager().findFragmentByTag(YearDialog.TAG);
    ListView years = dialog.getDialog().findViewById(ViewIds.list);
    // The year dialog lists six entries and the first includes this year's third marker; a tap on
    // one closes the dialog.
    assertEquals(6, years.getAdapter().getCount());
    assertTrue(years.getAdapter().getItem(0).toString().contains(CalendarYear.markersFor(now.get(Calendar.YEAR)).third.toString()));
    shadowOf(years).performItemClick(0);
    Walk.idle();
    assertNull(w.activity.getSupportFragmentManager().findFragmentByTag(YearDialog.TAG));
  }

  @Test
  public void easterYearsFrom326To4099AndOnlyTheJulianDateUpTo1582() {
    Walk w = new Walk().press(R.id.categoryVaskrs);
    EditText input = w.view(ViewIds.easterYearInput);
    String[] years = {"2024", "1582", "326", "325", "4099", "4100"};
    // A null expected result means only the toast and the unchanged result are checked. 326 and
    // 4099 are accepted, 1582 shows only the Julian date, and 325 and 4100 (indices 3 and 5) raise
    // a toast and leave the previous result in place.
    String[] results = {"Васкрс: 05.05.2024.\nпо старом календару: 22.04.2024.\nкатолички Ускрс: 31.03.2024.",
        "Васкрс: 15.04.1582. (по јулијанском календару)", null, null, "Васкрс: ", null};
    for (int i = 0; i < years.length; i++) {
      String before = w.text(ViewIds.easterResult);
      // Clears toasts so that one left from the previous year cannot count for this one.
      ShadowToast.reset();
      input.setText(years[i]);
      w.press(ViewIds.easterButton);
      String result = w.text(ViewIds.easterResult);
      if (results[i] != null)
        assertTrue(years[i], result.startsWith(results[i]));
      assertEquals(years[i], i == 3 || i == 5, ShadowToast.getTextOfLatestToast() != null);
      assertEquals(years[i], i == 3 || i == 5, result.equals(before));
    }
  }

  @Test
  public void widgetsShowTodayAndATapOpensTheMainActivity() {
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    View wide = widgets.getViewFor(widgets.createWidget(KalendarProvider_4x1.class, LayoutIds.widget4x1));
    View small = widgets.getViewFor(widgets.createWidget(KalendarProvider_2x1.class, LayoutIds.widget2x1));
    Calendar now = today(0), oldStyle = today(-13);
    CalendarDay day = YearCache.current().getMonth(now.get(Calendar.MONTH)).dayAt(now.get(Calendar.DAY_OF_MONTH));
    // The title, like the time below, is only checked on the wide widget; the loop covers what
    // both widgets show.
    assertEquals(day.shortWeekdayName(Localization.Type.Current), Walk.text(wide, R.id.title));
    for (View widget : new View[]{wide, small}) {
      assertTrue(Walk.text(widget, R.id.icon_date).startsWith(String.format("%02d.", now.get(Calendar.DAY_OF_MONTH))));
      // Today's day zero-padded, and the old-style day 13 days earlier in brackets.
      assertTrue(Walk.text(widget, R.id.icon_day).startsWith(String.format("(%02d.", oldStyle.get(Calendar.DAY_OF_MONTH))));
      assertFalse(Walk.text(widget, R.id.moon_phase).isEmpty());
      assertNotNull(((android.widget.ImageView) widget.findViewById(R.id.moon_image)).getDrawable());
    }
    assertFalse(Walk.text(wide, R.id.icon_time).isEmpty());
    // Tapping a widget's icon starts the main activity with widgetType naming the widget's size,
    // "W4x1" or "W2x1"; the application's shadow records the launch.
    wide.findViewById(R.id.icon).performClick();
    Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MainFragmentActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("W4x1", open.getStringExtra("widgetType"));
    small.findViewById(R.id.icon).performClick();
    assertEquals("W2x1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("widgetType"));
    // Once the main activity is started from that Intent, its own Intent no longer carries
    // widgetType.
    assertNull(new Walk(open).activity.getIntent().getStringExtra("widgetType"));
  }
}
