/*
 * Renders home-screen widgets for the calendar's current day, with subclasses choosing the layout,
 * the size tag and which parts appear. The day's data and icon are held in static fields shared by
 * every provider subclass in the process, so onUpdate reloads them only when the device's month or
 * day differs from the cached day. onUpdate must set these fields before fillViews reads them. It
 * then builds fresh RemoteViews for each instance of the calling provider, fills them, and
 * attaches a click intent that opens the main activity tagged with the widget size.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import lib.tools.core.logging.Logger;
import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.model.App;
import app.calendar.model.CalendarDay;
import app.calendar.model.YearCache;
import app.calendar.cell.CellBuilder;
import app.calendar.cell.TextCell;

import com.zenlelor.android.orthodox_calendar_ui.common.DayIcons;
import com.zenlelor.android.orthodox_calendar_ui.view.MoonView;

import java.util.Calendar;

public abstract class OrthodoxWidgetProvider extends AppWidgetProvider {
    /**
     * Constant names become the "widgetType" extra and ordinals become PendingIntent request
     * codes, so renaming or reordering changes both.
     */
    protected enum WidgetSize {
        W1x1,
        W2x1,
        W2x2,
        W4x1
    };

    /**
     * Day last loaded by onUpdate; it is null until the first successful load, and fillViews reads
     * it without a null check.
     */
    protected static CalendarDay currentDate;
    /**
     * Drawable id for the icon view, derived from the day before currentDate.
     */
    protected static int iconResource;

    abstract protected int getLayoutId();
    abstract protected WidgetSize getSize();

    abstract protected boolean showTitle();
    abstract protected boolean showFirstLine();
    abstract protected boolean showSecondLine();
    abstract protected boolean showDescription();
    abstract protected boolean showMoonImage();
    abstract protected boolean showPhaseName();
    /**
     * True when any text line is shown; it also gates the text lines and the highlight colours.
     */
    protected boolean showDetails() {
        return showTitle() || showFirstLine() || showSecondLine() || showDescription();
    }

    /**
     * Replaces each space-separated word that matches an old month name, ignoring case, with the
     * localized name at the same index, so both arrays must align. In the first word the original
     * first character is kept, preserving its capitalisation. The words are rejoined with single
     * spaces only when something changed; otherwise the input string is returned as is.
     */
    protected static String localize(Context context, String title) {
        final String[] OLD = context.getResources().getStringArray(R.array.gregorian_months_old);
        final String[] NEW = context.getResources().getStringArray(R.array.gregorian_months_old_localized);

        String[] parts = title.split(" ");
        boolean changed = false;
        for (int i = 0; i < parts.length; i++) {
            for (int j = 0; j < OLD.length; j++) {
                if (parts[i].compareToIgnoreCase(OLD[j]) == 0) {
                    StringBuffer buf = new StringBuffer(NEW[j]);
                    if (i == 0) buf.setCharAt(0, parts[i].charAt(0));
                    parts[i] = buf.toString();
                    changed = true;
                }
            }
        }
        if (changed) {
            title = "";
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) title += " ";
                title += parts[i];
            }
        }

        return title;
    }

    /**
     * Reads currentDate and iconResource, so it depends on onUpdate having loaded a day first.
     */
    protected void fillViews(Context context, RemoteViews widgetViews) {
        widgetViews.setImageViewResource(R.id.icon, iconResource);

        final Localization.Type kind = OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin ? Localization.Type.Latin : Localization.Type.Current;

        TextCell cell = null;
        // The day's first cell is fetched only when some part of it will be shown.
        if (showDetails() || showPhaseName() || showMoonImage()) {
            cell = (TextCell)currentDate.cells[0];
        }

        if (showDetails()) {
            widgetViews.setTextViewText(R.id.title, currentDate.shortWeekdayName(kind));

            String grMonth = App.monthNames[currentDate.month];
            String moMonth = App.monthNames[cell.month];
            // Shows the currentDate day as two digits, a dot and the month name, so day 5 gives
            // "05." followed by the name; the next line shows the cell's own day and month the
            // same way, in parentheses.
            widgetViews.setTextViewText(R.id.icon_date, String.format("%02d.%s",
                currentDate.day,
                kind == Localization.Type.Latin ? Localization.toLatin(grMonth) : grMonth
            ));
            widgetViews.setTextViewText(R.id.icon_day, String.format("(%02d.%s)",
                cell.day,
                kind == Localization.Type.Latin ? Localization.toLatin(moMonth) : moMonth
            ));
            widgetViews.setTextViewText(R.id.icon_time, cell.get(kind));
        }

        if (showPhaseName()) {
            // cell.extra, the fasting mark, is used as an index into the day labels.
            widgetViews.setTextViewText(R.id.moon_phase, App.fastingTable(kind)[cell.extra]);
        }

        if (showMoonImage()) {
            // Any failure while building the frame is ignored, and a null frame leaves the image
            // view untouched by this call.
            try {
                Bitmap moonFrame = MoonView.getFrame(context, cell.phase);
                if (moonFrame != null) widgetViews.setImageViewBitmap(R.id.moon_image, moonFrame);
            }
            catch (Exception e) {
            }
        }

        // 0 - no highlight
        // 1 - highlight all lines
        // 2 - highlight the title only
        if (showDetails()) {
            // A positive cell marker sets the level directly. Otherwise a day whose getWeekDay()
            // is 1 highlights only the title.
            int level = 0;
            // Example: marker 3 gives level 3, which turns the title red, since level > 0, but
            // leaves the other lines black, since they need level 1.
            if (cell.marker > 0) {
                level = cell.marker;
            }
            else if (cell.date.getWeekDay() == 1) {
                level = 2;
            }

            if (showTitle()) {
                // Both colours carry alpha 0xcc; red marks a highlighted line, black the rest.
                widgetViews.setTextColor(R.id.title, level > 0 ? 0xccff0000 : 0xcc000000);
            }
            if (showFirstLine()) {
                widgetViews.setTextColor(R.id.icon_date, level == 1 ? 0xccff0000 : 0xcc000000);
            }
            if (showSecondLine()) {
                widgetViews.setTextColor(R.id.icon_day, level == 1 ? 0xccff0000 : 0xcc000000);
            }
            if (showDescription()) {
                widgetViews.setTextColor(R.id.icon_time, level == 1 ? 0xccff0000 : 0xcc000000);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.log("Widget", "onUpdate");

        // The year is not compared, only Calendar's month and day against the cached day's fields.
        boolean updateNeeded = false;
        Calendar c = Calendar.getInstance();
        if (currentDate == null) {
            updateNeeded = true;
        }
        else if (c.get(Calendar.MONTH) != currentDate.month || c.get(Calendar.DAY_OF_MONTH) != currentDate.day) {
            updateNeeded = true;
        }

        if (updateNeeded) {
            try {
                currentDate = YearCache.current().getMonth(c.get(Calendar.MONTH)).dayAt(c.get(Calendar.DAY_OF_MONTH));

                TextCell cell = (TextCell)currentDate.cells[0];
                // Prefixes "1. " on the first day of a month and swaps month names through
                // localize; this runs only when a day is reloaded.
                cell.setText((cell.day == 1 ? "1. " : "") + localize(context, cell.getText()));

                iconResource = DayIcons.getIconResource(context, CellBuilder.previousDay(currentDate.year, currentDate.month, currentDate.day));
            }
            catch (Exception e) {
                // On any failure the method returns without redrawing any widget; if no day was
                // assigned, the next call tries again.
                return;
            }
        }

        // Perform this loop procedure for each App Widget that belongs to this provider
        final Class MAIN = ((OrthodoxApplication)context.getApplicationContext()).getMainActivityClass();
        // Instances are looked up by this provider's class rather than taken from appWidgetIds, so
        // every placed widget of this subclass is redrawn.
        for (int appWidgetId : appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()))) {
            // Create an Intent to launch the main activity
            RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());
            fillViews(context, views);

            Intent intent = new Intent(context, MAIN);
            // NEW_TASK is needed because the activity is started from outside an activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("widgetType", getSize().toString());
            // Each size has its own request code, or the second would get the first's extra.
            // Android 12 (S) and later require an explicit mutability flag on a PendingIntent, so
            // FLAG_IMMUTABLE is passed only there.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, getSize().ordinal(), intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
            views.setOnClickPendingIntent(R.id.icon, pendingIntent);

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        Logger.log("Widget", "onUpdate END");
    }
}
