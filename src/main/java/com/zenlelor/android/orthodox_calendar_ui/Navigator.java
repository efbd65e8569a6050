package com.zenlelor.android.orthodox_calendar_ui;

import android.app.Activity;
import android.content.Intent;

import com.zenlelor.android.orthodox_calendar_ui.common.Screen;

/**
 * Opens the program's own screens from the older activities, through its main activity.
 */
public class Navigator {
    /**
     * Name of the Screen the main activity opens on instead of Home.
     */
    public static final String EXTRA_SCREEN = "screen";

    public static void openAbout(Activity activity) {
        Intent intent = new Intent(activity, OrthodoxApplication.getInstance().getMainActivityClass());
        intent.putExtra(EXTRA_SCREEN, Screen.About.name());
        activity.startActivity(intent);
    }
}
