/*
 * Splash screen that reports an intro event, then shows the intro layout and moves on to the
 * application's main activity class. The event is sent only when a reporter exists, and the Latin
 * title is set after super.onCreate when that alphabet is active.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.os.Bundle;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import lib.tools.app.SplashActivity;
import lib.tools.app.analytics.Tracker;

public class Intro extends SplashActivity {

    @Override
    protected int getLayoutId() {
        return LayoutIds.intro;
    }

    @Override
    protected Class<?> getNextActivityClass() {
        return ((OrthodoxApplication)getApplication()).getMainActivityClass();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if (Tracker.getInstance().getReporter() != null)
            Tracker.getInstance().getReporter().send("screen_open", "intro", "create");

        super.onCreate(savedInstanceState);
        if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin)
            setTitle(getResources().getString(StringIds.introTitleLatin));
    }

}
