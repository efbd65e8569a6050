/*
 * Widget provider for the 4x1 size that turns on every element the base class asks about: title,
 * description, phase name, moon image and both text lines, laid out with widget4x1.
 */
package com.zenlelor.android.orthodox_calendar_ui;

public class KalendarProvider_4x1 extends OrthodoxWidgetProvider {

    @Override
    protected int getLayoutId() {
        return LayoutIds.widget4x1;
    }

    @Override
    protected boolean showDescription() {
        return true;
    }

    @Override
    protected boolean showPhaseName() {
        return true;
    }

    @Override
    protected boolean showMoonImage() {
        return true;
    }

    @Override
    protected boolean showFirstLine() {
        return true;
    }

    @Override
    protected boolean showSecondLine() {
        return true;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected WidgetSize getSize() {
        return WidgetSize.W4x1;
    }

}
