/*
 * Lists the app's screens as fragment types for the fragment wrapper library, each carrying a
 * fixed index from 1 to 9.
 */
package com.zenlelor.android.orthodox_calendar_ui.common;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;

public enum Screen implements FragmentWrapper.FragmentType {
    Home(1),
    Kalendar(2),
    Vaskrs(3),
    Slava(4),
    Molitva(5),
    Postovi(6),
    Settings(7),
    About(8),
    LiturgijaJZ(9)
    ;

    public final int index;

    Screen(int index) {
        this.index = index;
    }
}
