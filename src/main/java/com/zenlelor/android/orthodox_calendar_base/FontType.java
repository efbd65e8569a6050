/*
 * Gives each of two constants a fixed integer id, 0 and 1.
 */
package com.zenlelor.android.orthodox_calendar_base;

public enum FontType {
    Default(0),
    ChurchCyrillic(1);

    public final int id;

    FontType(int id) {
        this.id = id;
    }
}
