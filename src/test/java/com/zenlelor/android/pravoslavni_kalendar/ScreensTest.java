package com.zenlelor.android.pravoslavni_kalendar;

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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.calendar.cell.TextCell;
import app.calendar.model.CalendarDay;
import app.calendar.model.CalendarYear;
import app.calendar.model.YearCache;

import com.zenlelor.android.orthodox_calendar_base.AppType;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import com.zenlelor.android.orthodox_calendar_ui.Intro;
import com.zenlelor.android.orthodox_calendar_ui.KalendarProvider_2x1;
import com.zenlelor.android.orthodox_calendar_ui.KalendarProvider_4x1;
import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.YearDialog;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;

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

  public static class RussianApp extends App {
    @Override
    public AppType getLanguage() {
      return AppType.RU;
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static MainFragmentActivity start() {
    MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
    idle();
    return activity;
  }

  private static void click(MainFragmentActivity activity, int id) {
    activity.findViewById(id).performClick();
    idle();
  }

  private static void menu(MainFragmentActivity activity, int itemId) {
    shadowOf(activity).clickMenuItem(itemId);
    idle();
  }

  private static Menu shownMenu(MainFragmentActivity activity) {
    return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
  }

  private static void back(MainFragmentActivity activity) {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    idle();
  }

  private static String text(MainFragmentActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static String backStack(MainFragmentActivity activity) {
    FragmentManager fm = activity.getSupportFragmentManager();
    StringBuilder names = new StringBuilder();
    for (int i = 0; i < fm.getBackStackEntryCount(); i++)
      names.append(i == 0 ? "" : " ").append(fm.getBackStackEntryAt(i).getName());
    return names.toString();
  }

  private static AlertDialog settingsDialog(MainFragmentActivity activity) {
    click(activity, ViewIds.settingsDialogButton);
    DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("shared.dialogs.confirm.ConfirmDialog");
    AlertDialog dialog = (AlertDialog) confirm.getDialog();
    confirm.dismiss();
    return dialog;
  }

  private static String date(Calendar c) {
    return String.format("%02d.%02d.%d.", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
  }

  private static Calendar today(int plusDays) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_MONTH, plusDays);
    return c;
  }

  @Test
  public void launcherOpensHomeWithTodaysCard() {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    String launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
    assertEquals(Intro.class.getName(), launcher);
    Intro intro = Robolectric.buildActivity(Intro.class, launch).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    Intent next = shadowOf(intro).getNextStartedActivity();
    assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());

    MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
    idle();
    assertEquals("Православни календар", activity.getTitle().toString());
    assertEquals("Home", backStack(activity));
    Calendar now = today(0), oldStyle = today(-13);
    CalendarDay day = YearCache.current().getMonth(now.get(Calendar.MONTH)).dayAt(now.get(Calendar.DAY_OF_MONTH));
    // the menu font is the church font by default: its texts are in the YUSCII Latin letters
    assertEquals(day.weekDayName(Localization.Type.LatinYUSCII), text(activity, ViewIds.todayTitle));
    assertTrue(text(activity, ViewIds.todayDate).matches(String.format("%02d\\. .+ %d\\.", now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.YEAR))));
    assertTrue(text(activity, ViewIds.todaySecondDate).matches(String.format("\\( %02d\\. .+ %d\\. \\)", oldStyle.get(Calendar.DAY_OF_MONTH), oldStyle.get(Calendar.YEAR))));
    assertEquals(((TextCell) day.cells[0]).get(Localization.Type.LatinYUSCII).toString(), text(activity, ViewIds.todayText));
    assertFalse(text(activity, ViewIds.todayQuote).isEmpty());
    Button kalendar = activity.findViewById(ViewIds.primaryButton);
    assertEquals("Kalendar", kalendar.getText().toString());
    assertEquals(AppInfo.getFont(), kalendar.getTypeface());
  }

  @Test
  public void homeButtonsAndMenuOpenTheirScreensAndBackReturnsHome() {
    MainFragmentActivity activity = start();
    int[] buttons = {R.id.categoryKalendar, R.id.categorySlava, R.id.categoryMolitva, R.id.categoryVaskrs, R.id.btnJZ,
        R.id.menuPostovi, R.id.menuSettings, R.id.menuAbout};
    String[] titles = {"Календар", "Славе", "Молитве", "Васкрс", "Света Литургија", "Постови", "Подешавања", "О програму"};
    String[] screens = {"Kalendar", "Slava", "Molitva", "Vaskrs", "LiturgijaJZ", "Postovi", "Settings", "About"};
    for (int i = 0; i < buttons.length; i++) {
      if (i < 5)
        click(activity, buttons[i]);
      else
        menu(activity, buttons[i]);
      assertEquals(titles[i], activity.getTitle().toString());
      assertEquals("Home " + screens[i], backStack(activity));
      back(activity);
      assertEquals("Православни календар", activity.getTitle().toString());
      assertEquals("Home", backStack(activity));
    }
    int[] shares = {R.id.menuInviteFriends, R.id.menuShareFacebook, R.id.menuShareTwitter, R.id.menuShareMore, R.id.menuRate, R.id.menuMoreApps};
    String[] actions = {Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
    for (int i = 0; i < shares.length; i++) {
      menu(activity, shares[i]);
      assertEquals(actions[i], shadowOf(activity).getNextStartedActivity().getAction());
    }
  }

  @Test
  public void backFromPostoviReturnsToKalendarWhenOpenedThereAndHomeAsksToQuit() {
    MainFragmentActivity activity = start();
    click(activity, R.id.categoryKalendar);
    menu(activity, R.id.menuPostovi);
    assertEquals("Home Kalendar Postovi", backStack(activity));
    back(activity);
    assertEquals("Календар", activity.getTitle().toString());
    assertEquals("Home Kalendar", backStack(activity));
    back(activity);
    menu(activity, R.id.menuPostovi);
    back(activity);
    assertEquals("Православни календар", activity.getTitle().toString());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    back(activity);
    AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Излаз", shadowOf(quit).getTitle().toString());
    quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    assertFalse(activity.isFinishing());
    assertEquals("Home", backStack(activity));
  }

  @Test
  public void noAdsAsksFirstAndAPurchaseLeavesItUnpaid() {
    MainFragmentActivity activity = start();
    assertTrue(shownMenu(activity).findItem(R.id.menuNoAds).isVisible());
    menu(activity, R.id.menuNoAds);
    AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Без реклама", shadowOf(prompt).getTitle().toString());
    prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    activity.invalidateOptionsMenu();
    idle();
    assertTrue(shownMenu(activity).findItem(R.id.menuNoAds).isVisible());
  }

  @Test
  public void aboutShowsTheVersionAndItsLinks() {
    MainFragmentActivity activity = start();
    menu(activity, R.id.menuAbout);
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("About") instanceof About);
    assertTrue(text(activity, ViewIds.aboutText).startsWith("Православни календар 1.0\n"));
    int[] links = {ViewIds.facebookButton, ViewIds.twitterButton, ViewIds.copyrightText, ViewIds.emailButton, ViewIds.shareButton};
    String[] targets = {"https://www.facebook.com/", "https://twitter.com/", "https://example.org/", "message/rfc822", "smsto:"};
    for (int i = 0; i < links.length; i++) {
      click(activity, links[i]);
      Intent intent = shadowOf(activity).getNextStartedActivity();
      Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(targets[i], chosen != null ? chosen.getType() : intent.getDataString());
    }
  }

  @Test
  public void settingsArePersistedAndApplied() {
    MainFragmentActivity activity = start();
    menu(activity, R.id.menuSettings);
    click(activity, ViewIds.menuFontDefault);
    click(activity, ViewIds.calendarWhiteBg);
    click(activity, ViewIds.calendarOnlyFast);
    android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    assertEquals(0, prefs.getInt("menu_ft", -1));
    assertTrue(prefs.getBoolean("kalendar_white_bg", false));
    assertFalse(prefs.getBoolean("kalendar_only_fast", true));
    assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), shadowOf(settingsDialog(activity)).getTitle().toString());
    back(activity);
    Button kalendar = activity.findViewById(ViewIds.primaryButton);
    assertEquals("Календар", kalendar.getText().toString());
    assertEquals(Typeface.DEFAULT, kalendar.getTypeface());
  }

  @Test
  public void latinAlphabetTransliteratesTheScreensTitleAndWidgets() {
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    int widget = widgets.createWidget(KalendarProvider_4x1.class, LayoutIds.widget4x1);
    MainFragmentActivity activity = start();
    menu(activity, R.id.menuSettings);
    click(activity, ViewIds.alphabetLatin);
    assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("alphabet", -1));
    assertEquals("Podešavanja", activity.getTitle().toString());
    assertEquals("Pismo", text(activity, ViewIds.alphabetTitle));
    assertFalse(activity.findViewById(ViewIds.menuFontChurch).isEnabled());
    String message = shadowOf(settingsDialog(activity)).getMessage().toString();
    assertEquals(Localization.toLatin(message), message);
    String widgetTitle = ((TextView) widgets.getViewFor(widget).findViewById(R.id.title)).getText().toString();
    assertEquals(widgetTitle, Localization.toLatin(widgetTitle));
    back(activity);
    assertEquals("Pravoslavni kalendar", activity.getTitle().toString());
    assertEquals("Kalendar", text(activity, ViewIds.primaryButton));
    assertEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(ViewIds.primaryButton)).getTypeface());
    assertEquals("Postovi", shownMenu(activity).findItem(R.id.menuPostovi).getTitle().toString());
    assertEquals("O programu", shownMenu(activity).findItem(R.id.menuAbout).getTitle().toString());
    menu(activity, R.id.menuPostovi);
    assertEquals("Postovi u tekućoj godini", text(activity, ViewIds.titleView));
    assertTrue(text(activity, ViewIds.periodLabel2).startsWith("od "));
    back(activity);
    click(activity, R.id.categoryVaskrs);
    assertEquals("Izračunaj", text(activity, ViewIds.easterButton));
    assertTrue(text(activity, ViewIds.easterResult).startsWith("Vaskrs: "));
    back(activity);
    back(activity);
    assertEquals("Izlaz", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    assertEquals("Pravoslavni kalendar", Robolectric.buildActivity(Intro.class).setup().get().getTitle().toString());
  }

  @Test
  @Config(application = RussianApp.class)
  public void russianHidesTheSlavaButtonAndTheAlphabetAndFeastSettings() {
    MainFragmentActivity activity = start();
    assertEquals(View.GONE, activity.findViewById(R.id.categorySlava).getVisibility());
    menu(activity, R.id.menuSettings);
    assertEquals(View.GONE, activity.findViewById(ViewIds.alphabetGroup).getVisibility());
    assertEquals(View.GONE, activity.findViewById(ViewIds.feastFontGroup).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(ViewIds.prayerFontChurch).getVisibility());
  }

  @Test
  public void postoviShowsThisYearsFastsWithOldStyleDates() {
    MainFragmentActivity activity = start();
    menu(activity, R.id.menuPostovi);
    int year = Calendar.getInstance().get(Calendar.YEAR);
    app.calendar.model.CalendarDate easter = CalendarYear.markersFor(year).first;
    Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
    start.set(year, easter.month - 1, easter.day - 48);
    end.set(year, easter.month - 1, easter.day - 1);
    Calendar oldStart = (Calendar) start.clone(), oldEnd = (Calendar) end.clone();
    oldStart.add(Calendar.DAY_OF_MONTH, -13);
    oldEnd.add(Calendar.DAY_OF_MONTH, -13);
    assertEquals("од " + date(start) + " до " + date(end) + "\n(од " + date(oldStart) + " до " + date(oldEnd) + ")",
        text(activity, ViewIds.periodLabel2));
    assertEquals("18.01." + year + ". (05.01." + year + ".)", text(activity, ViewIds.singleLabel1));
  }

  @Test
  public void vaskrsShowsTheYearsEasterAndTheNextYearsDialog() {
    MainFragmentActivity activity = start();
    click(activity, R.id.categoryVaskrs);
    Calendar now = Calendar.getInstance();
    int year = now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) > 5 ? 1 : 0);
    assertEquals(String.valueOf(year), text(activity, ViewIds.easterYearInput));
    assertTrue(text(activity, ViewIds.easterResult).contains(CalendarYear.markersFor(year).first.toString()));
    menu(activity, R.id.menuYearConfig);
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(YearDialog.TAG);
    ListView years = dialog.getDialog().findViewById(ViewIds.list);
    assertEquals(6, years.getAdapter().getCount());
    assertTrue(years.getAdapter().getItem(0).toString().contains(CalendarYear.markersFor(now.get(Calendar.YEAR)).third.toString()));
    shadowOf(years).performItemClick(0);
    idle();
    assertNull(activity.getSupportFragmentManager().findFragmentByTag(YearDialog.TAG));
  }

  @Test
  public void easterYearsFrom326To4099AndOnlyTheJulianDateUpTo1582() {
    MainFragmentActivity activity = start();
    click(activity, R.id.categoryVaskrs);
    EditText input = activity.findViewById(ViewIds.easterYearInput);
    String[] years = {"2024", "1582", "326", "325", "4099", "4100"};
    String[] results = {"Васкрс: 05.05.2024.\nпо старом календару: 22.04.2024.\nкатолички Ускрс: 31.03.2024.",
        "Васкрс: 15.04.1582. (по јулијанском календару)", null, null, "Васкрс: ", null};
    for (int i = 0; i < years.length; i++) {
      String before = text(activity, ViewIds.easterResult);
      ShadowToast.reset();
      input.setText(years[i]);
      click(activity, ViewIds.easterButton);
      String result = text(activity, ViewIds.easterResult);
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
    assertEquals(day.fastingName(Localization.Type.Current), ((TextView) wide.findViewById(R.id.title)).getText().toString());
    for (View widget : new View[]{wide, small}) {
      assertTrue(((TextView) widget.findViewById(R.id.icon_date)).getText().toString().startsWith(String.format("%02d.", now.get(Calendar.DAY_OF_MONTH))));
      assertTrue(((TextView) widget.findViewById(R.id.icon_day)).getText().toString().startsWith(String.format("(%02d.", oldStyle.get(Calendar.DAY_OF_MONTH))));
      assertFalse(((TextView) widget.findViewById(R.id.moon_phase)).getText().toString().isEmpty());
      assertNotNull(((android.widget.ImageView) widget.findViewById(R.id.moon_image)).getDrawable());
    }
    assertFalse(((TextView) wide.findViewById(R.id.icon_time)).getText().toString().isEmpty());
    wide.findViewById(R.id.icon).performClick();
    Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MainFragmentActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("W4x1", open.getStringExtra("widgetType"));
    MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class, open).setup().get();
    assertNull(activity.getIntent().getStringExtra("widgetType"));
  }
}
