package com.zenlelor.android.orthodox_calendar_ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zenlelor.android.orthodox_calendar_base.model.dao.room.AppDatabase;
import com.zenlelor.android.pravoslavni_kalendar.MainFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A user of the program: the main activity opened on Home (as the splash opens it), its buttons,
 * menu items, back key and dialogs.
 */
final class Walk {
  final ActivityController<MainFragmentActivity> controller;
  final FragmentActivity activity;

  Walk() {
    this(null);
  }

  /** Opened by that Intent (as a widget or the splash sends it). */
  Walk(Intent intent) {
    controller = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup();
    activity = controller.get();
    idle();
  }

  /** The process ends and the program starts again on Home (App.onCreate, then the activity). */
  Walk restart() {
    controller.pause().stop().destroy();
    AppDatabase.getInstance().close();
    RuntimeEnvironment.getApplication().onCreate();
    return new Walk();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  Walk press(int id) {
    activity.findViewById(id).performClick();
    idle();
    return this;
  }

  Walk menu(int itemId) {
    shadowOf(activity).clickMenuItem(itemId);
    idle();
    return this;
  }

  Walk back() {
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    idle();
    return this;
  }

  <T extends View> T view(int id) {
    return activity.findViewById(id);
  }

  String title() {
    return activity.getTitle().toString();
  }

  String text(int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /** The options menu as the action bar shows it. */
  Menu shownMenu() {
    return ((Toolbar) view(androidx.appcompat.R.id.action_bar)).getMenu();
  }

  /** The dialog a screen shows, by the dialog's tag; null when none is open. */
  Dialog dialog(String screen, String tag) {
    DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(screen)
        .getChildFragmentManager().findFragmentByTag(tag);
    return f == null ? null : f.getDialog();
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** Every row of the list as the adapter draws it, on screen or not. */
  static List<View> rows(ListView list) {
    List<View> rows = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      rows.add(list.getAdapter().getView(i, null, list));
    return rows;
  }

  /** The position of the first row whose view of that id shows a text ending so, else -1. */
  static int find(ListView list, int id, String end) {
    List<View> rows = rows(list);
    for (int i = 0; i < rows.size(); i++)
      if (rows.get(i).findViewById(id) != null && text(rows.get(i), id).endsWith(end))
        return i;
    return -1;
  }

  static void tap(ListView list, int position) {
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    idle();
  }
}
