/*
 * Declares two constants that carry no data beyond their name and ordinal.
 */
package com.zenlelor.android.orthodox_calendar_base;

public enum AppType {
    RS,
    RU;
}
