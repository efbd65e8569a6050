/*
 * Widget provider for the 2x1 size using the widget2x1 layout: it shows the moon image, the phase
 * name and both text lines, and hides the title and the description.
 */
package com.zenlelor.android.orthodox_calendar_ui;

public class KalendarProvider_2x1 extends OrthodoxWidgetProvider {

    @Override
    protected int getLayoutId() {
        return LayoutIds.widget2x1;
    }

    @Override
    protected boolean showDescription() {
        return false;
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
        return false;
    }

    @Override
    protected WidgetSize getSize() {
        return WidgetSize.W2x1;
    }

}
