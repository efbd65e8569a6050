/*
 * Holds a text with a TextPosition and an integer offset, all final and set once in a constructor;
 * the two-argument constructor passes -1 as the offset.
 */
package com.zenlelor.android.orthodox_calendar_base.model.calendar;

public class MoveableDateText {

    public enum TextPosition {
        Replace,
        OnBegin,
        OnEnd
    }

    public final TextPosition position;
    public final String text;
    public final int offset;

    public MoveableDateText(TextPosition position, String text) {
        this(position, text, -1);
    }

    public MoveableDateText(TextPosition position, String text, int offset) {
        this.position = position;
        this.text = text;
        this.offset = offset;
    }
}
