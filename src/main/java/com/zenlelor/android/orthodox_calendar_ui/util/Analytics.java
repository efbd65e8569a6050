/*
 * Forwards an event to the shared tracker, passing the arguments in the order action, label,
 * category.
 */
package com.zenlelor.android.orthodox_calendar_ui.util;

import lib.tools.app.analytics.Tracker;

public class Analytics {
  public static void logEvent(String eventCategory, String eventAction, String eventLabel) {
    Tracker.getInstance().getEvents().log(eventAction, eventLabel, eventCategory);
  }
}
