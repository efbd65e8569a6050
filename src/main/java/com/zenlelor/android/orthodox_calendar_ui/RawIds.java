/*
 * Holds four raw resource ids as static final ints, all assigned from integer literals in the
 * static block.
 */
package com.zenlelor.android.orthodox_calendar_ui;

public final class RawIds {

    public static final int readings;

    public static final int index;
    public static final int indexCyr;
    public static final int indexHtml;

    static {
        readings = 2131558400;
        index = 2131558404;
        indexCyr = 2131558405;
        indexHtml = 2131558406;
    }
}
