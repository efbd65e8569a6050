/*
 * Text placed against a span, replacing it or going before or after; the two-argument constructor
 * sets position to -1.
 */
package app.calendar.model;

public class SpanStyle {

    public final Placement placement;

    public final String text;

    public final int position;

    public SpanStyle(Placement placement, String text) {
        this(placement, text, -1);
    }

    public SpanStyle(Placement placement, String text, int position) {
        this.placement = placement;
        this.text = text;
        this.position = position;
    }

    public enum Placement {Replace, OnBegin, OnEnd}
}
