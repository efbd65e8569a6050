/*
 * Gives the dialogs the shared navigation state to change and a way to redraw after a change.
 */
package com.zenlelor.android.orthodox_calendar_ui.dialog;

import com.zenlelor.android.orthodox_calendar_ui.view.CalendarNavigation;

public interface CalendarHost {
  CalendarNavigation getNavigation();
  void refresh();
}
