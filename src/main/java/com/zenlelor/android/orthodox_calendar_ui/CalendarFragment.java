/*
 * Shows one month of a year as a list of cells, with arrows to step month by month, a header that
 * picks among view types, and dialogs for choosing a month, choosing the view type and reading one
 * day's details. The shown year and month live in the navigation view. updateCalendar switches
 * YearCache to that year when the cached one differs; refreshCalendar then reads the year back
 * from the cache, updates the title and calls loadDays, which rebuilds the adapter for the current
 * header type. onPause stores year, month and scroll position in the fragment arguments and
 * onStart reads them back, so onViewCreated must have assigned navigation, header and listView
 * before onStart runs. Taps on list items and on day info views both lead to showDayInfo, which
 * drops rapid repeat taps and passes a parcelable DayInfo to DayDialogFragment.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;
import com.zenlelor.android.orthodox_calendar_ui.dialog.CalendarHost;
import com.zenlelor.android.orthodox_calendar_ui.dialog.DayDialogFragment;
import com.zenlelor.android.orthodox_calendar_ui.dialog.MonthDialogFragment;
import com.zenlelor.android.orthodox_calendar_ui.dialog.PreviewDialogFragment;
import com.zenlelor.android.orthodox_calendar_ui.util.AnimationFactory;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.view.CalendarHeader;
import com.zenlelor.android.orthodox_calendar_ui.view.CalendarNavigation;
import com.zenlelor.android.orthodox_calendar_ui.view.DayInfoView;
import com.zenlelor.android.orthodox_calendar_ui.view.adapter.DayAdapter;
import com.zenlelor.android.orthodox_calendar_ui.common.Screen;

import lib.tools.core.logging.Logger;
import lib.tools.app.analytics.Tracker;
import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.Localization;

import app.calendar.cell.CellBuilder;
import app.calendar.cell.DayView;
import app.calendar.cell.TextCell;
import app.calendar.model.Cell;
import app.calendar.model.MonthDay;
import app.calendar.model.YearCache;

import java.util.Calendar;
import java.util.List;

public class CalendarFragment extends FragmentWrapper implements CalendarHost {
    private static final String TAG = CalendarFragment.class.getSimpleName();

    protected CalendarNavigation navigation;
    protected CalendarHeader header;
    protected ListView listView;
    /**
     * Backing list of the current adapter, replaced on every loadDays; item clicks index into it
     * by adapter id.
     */
    protected List<Cell> days;

    public CalendarFragment(){
        super(LayoutIds.calendar);
    }

    /*-------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public CalendarNavigation getNavigation() {
        return navigation;
    }

    @Override
    public void refresh() {
        // Goes through updateCalendar rather than refreshCalendar, so the cached year is switched
        // first when navigation points at another year.
        updateCalendar();
    }

    @Override
    public String getTitle() {
        return (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) ? requireContext().getResources().getString(StringIds.calendarTitleLatin)
                                                                           : requireContext().getResources().getString(StringIds.calendarTitle);
    }

    @Override
    protected ViewGroup marginViewGroup() {
        return listView;
    }

    /*-------------------- Headers ---------------------*/
    private void setYear(int year) {
        // A year of 0 selects YearCache.current() instead of a specific year; refreshCalendar then
        // takes the displayed year from YearCache.getCurrent().
        if (year == 0)
            YearCache.current();
        else
            YearCache.forYear(year);

        refreshCalendar();
    }

    public void showViewTypeDialog() {
		PreviewDialogFragment dialog = new PreviewDialogFragment();
        // The listener is a field and is not saved with the dialog, which is why onViewCreated
        // sets it again on a restored dialog.
        dialog.setListener(headerChangeListener);
        dialog.show(getChildFragmentManager(), PreviewDialogFragment.TAG);
    }

    /***************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private PreviewDialogFragment.PreviewListener headerChangeListener = new PreviewDialogFragment.PreviewListener() {
        @Override
        public void onSelected(int newView) {
            // Changing the view type only changes how cells are built and shown, so the cells are
            // rebuilt without switching the cached year.
            header.setView(newView);
            loadDays();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!isDialogAllowed())
                return;
            // The adapter's item id, not the position, is used as the index into days.
            Cell cell = days.get((int) id);
            int headerType = header.getCurrentHeaderType();
            // in the fast and icon views only days with a full description open the dialog
            if ((headerType != 2 && headerType != 1) || cell instanceof DayView)
                showDayInfo(cell);
        }
    };

    private DayInfoView.OnDayClickListener dayInfoListener = new DayInfoView.OnDayClickListener() {
        @Override
        public void onDayClick(Cell cell) {
            if (!isDialogAllowed())
                return;
            // A null cell from the day info view is ignored.
            if (cell != null)
                showDayInfo(cell);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.calendar, null);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        Logger.log(TAG, "[LC] onSaveInstanceState");

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // The arguments bundle serves as storage that outlives the pause; a new one is created
        // when none was set. onStart reads these three keys back.
        Bundle b = getArguments();
        if (b == null)
            b = new Bundle();
        b.putInt("currentYear", navigation.displayedYear);
        b.putInt("currentMonth", navigation.monthIndex);
        b.putInt("firstVisible", listView.getFirstVisiblePosition());
        this.setArguments(b);
        super.onPause();
    }

    /**
     * A saved year is used only if it is positive and clampYear returns it unchanged. Otherwise
     * the saved scroll position is discarded as well. A missing month reads as 0, and a missing
     * position reads as -1.
     */
    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();
        if (bundle != null) {
            int year = bundle.getInt("currentYear");
            int month = bundle.getInt("currentMonth");
            firstVisiblePosition = bundle.getInt("firstVisible", -1);
            if (year > 0 && YearCache.clampYear(year) == year) {
                navigation.displayedYear = year;
                navigation.monthIndex = month;
            }
            else
                firstVisiblePosition = -1;
        }
        // Runs whether or not arguments were found, so a fresh start shows the month set in
        // onViewCreated.
        updateCalendar();
    }
    @Override public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		rootView = view;
		super.onViewCreated(view, savedInstanceState);

        Analytics.logEvent("screen_open", "kalendar", "open");

        // The white background option paints the content white and clears the background image's
        // resource.
        if(OrthodoxApplication.getInstance().isKalendarWhiteBg()){
            findViewById(ViewIds.calendarContent).setBackgroundColor(0xFFFFFFFF);
            ((ImageView) findViewById(ViewIds.calendarBackground)).setBackgroundResource(0);
        }
        navigation = (CalendarNavigation) findViewById(ViewIds.calendarNavigation);
        // Calendar.MONTH is zero-based, like monthIndex.
        navigation.monthIndex = Calendar.getInstance().get(Calendar.MONTH);

        // Both arrows share one listener, which tells them apart by view id.
        navigation.getLeftButton().setOnClickListener(navClickListener);
        navigation.getRightButton().setOnClickListener(navClickListener);

        header = (CalendarHeader) findViewById(ViewIds.calendarHeader);

        listView = (ListView) findViewById(ViewIds.calendarList);
        listView.setOnItemClickListener(itemClickListener);

        findViewById(ViewIds.calendarSettingsButton).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showMonthDialog();
            }
        });

        // reattach listeners to dialogs restored after recreation
        if (savedInstanceState != null) {
            // Only the preview and month dialogs need reconnecting; DayDialogFragment receives all
            // its data through its arguments.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(PreviewDialogFragment.TAG);
            if (fragment != null)
                ((PreviewDialogFragment) fragment).setListener(headerChangeListener);
            Fragment monthDialog = getChildFragmentManager().findFragmentByTag(MonthDialogFragment.TAG);
            if (monthDialog != null)
                ((MonthDialogFragment) monthDialog).setHost(this);
        }
    }

    /**
     * Moves through months 0..11 and crosses a year boundary only into a year that clampYear
     * accepts unchanged. For example, "next" from month 11 goes to month 0 of the following year.
     * If that year is rejected, the click changes nothing.
     */
    View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int year;
            int month;

            if (view.getId() == ViewIds.nextMonthButton) {
                month = navigation.monthIndex + 1;
                if (month <= 11)
                    navigation.monthIndex = month;
                else {
                    year = navigation.displayedYear + 1;

                    if (YearCache.clampYear(year) != year)
                        return;

                    navigation.monthIndex = 0;
                    navigation.displayedYear = year;
                }
            }
            else if (view.getId() == ViewIds.previousMonthButton) {
                month = navigation.monthIndex - 1;
                if (month >= 0)
                    navigation.monthIndex = month;
                else {
                    year = navigation.displayedYear - 1;

                    if (YearCache.clampYear(year) != year)
                        return;

                    navigation.monthIndex = 11;
                    navigation.displayedYear = year;
                }
            }
            else
                return;

            updateCalendar();
        }
    };

    private void showMonthDialog() {
        MonthDialogFragment dialog = new MonthDialogFragment();
        // The dialog gets this fragment as its CalendarHost, which exposes getNavigation and
        // refresh.
        dialog.setHost(this);

        dialog.show(getChildFragmentManager(), MonthDialogFragment.TAG);
    }

    private void updateCalendar() {
        // Three cases: no cached year loads the current one; a cached year other than
        // displayedYear loads displayedYear; otherwise only the display is rebuilt. For example,
        // stepping from month 11 of year Y to month 0 of Y+1 leaves Y cached, so setYear(Y+1)
        // runs.
        if (YearCache.getCurrent() == null) {
            setYear(0);
            return;
        }

        if (YearCache.getCurrent().getYear() != navigation.displayedYear) {
            setYear(navigation.displayedYear);
            return;
        }

        refreshCalendar();
    }

    private void refreshCalendar() {
        // update animations
        listView.startAnimation(AnimationFactory.getFadeOut());

        // displayedYear is overwritten from the cache, so the navigation always follows whichever
        // year YearCache reports as current.
        navigation.displayedYear = YearCache.getCurrent().getYear();

        navigation.updateTitle();

        loadDays();
    }

    /**
     * Starts at 0, so the first tap always passes the 800 ms check in showDayInfo.
     */
    private long lastDialogTime;

    private void showDayInfo(Cell selectedCell) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastDialogTime < 800L) // ignore taps that follow the previous one too closely
            return;
        lastDialogTime = currentTime;
        //----------------------------------------
        String dateYear = String.format("%d-%02d-%02d", selectedCell.date.year, selectedCell.date.month, selectedCell.date.day);
        Bundle bnd = new Bundle();
        bnd.putString("name", "DayInfoDlg");
        bnd.putString("value", dateYear);
        Tracker.getInstance().getLogger().logEvent("dialog_open", bnd);
        //----------------------------------------

        Localization.Type code = OrthodoxApplication.getInstance().resolveLocaleFont(OrthodoxApplication.getInstance().getKalendarFont());
        // LatinYUSCII is replaced by Localization.Type.Current for the dialog; every other type is
        // passed on unchanged.
        code = (code == Localization.Type.LatinYUSCII) ? Localization.Type.Current : code;

        String quote = null;
        String description = null;

        // Exact class comparison: only cells whose class is exactly TextCell or DayView open the
        // dialog, and any other subclass returns silently after the tap has been logged.
        if (selectedCell.getClass() == TextCell.class) {
            TextCell tc = (TextCell) selectedCell;
            description = tc.getText();
        } else if (selectedCell.getClass() == DayView.class) {
            DayView dv = (DayView) selectedCell;
            description = dv.getText();
            quote = dv.getDescription();
        } else
            return;

        // getMonthDay supplies a second month and day that DayInfo receives alongside the cell's
        // own date.
        MonthDay day = selectedCell.getMonthDay();

        DayDialogFragment.DayInfo dayInfo = new DayDialogFragment.DayInfo(code, selectedCell.date.year, selectedCell.date.month, selectedCell.date.day, day.month, day.day, description, quote, ((TextCell) selectedCell).extra, ((TextCell) selectedCell).phase);

        Bundle args = new Bundle();
        args.putParcelable(DayDialogFragment.ARG_KEY, dayInfo);

        DayDialogFragment dialog = new DayDialogFragment();
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), DayDialogFragment.TAG);
    }

    private void loadDays() {
        int view = header.getCurrentHeaderType();
        // Header types 3 and 4 use cellsForMonth; every other type uses cellsWithRows.
        days = view == 3 || view == 4 ? CellBuilder.cellsForMonth(YearCache.getCurrent(), navigation.monthIndex)
                : CellBuilder.cellsWithRows(YearCache.getCurrent(), navigation.monthIndex);

        listView.startAnimation(AnimationFactory.getFadeIn());

        // Type 1 sets the adapter's boolean flag, and type 4 alone gets the Extended display mode.
        listView.setAdapter(new DayAdapter(requireContext(), days, view == 1, view == 4 ? DayAdapter.DisplayMode.Extended : DayAdapter.DisplayMode.Compact, dayInfoListener));

        int selectedPos = -1;

        // Scrolling is adjusted only for types 3 and 4. A saved position wins and is then reset to
        // -1, so it is applied just once; otherwise, if the displayed month is the current month,
        // the list scrolls to the first cell whose day equals today's day of month.
        if (view == 3 || view == 4) {
            if (firstVisiblePosition >= 0) {
                listView.setSelection(firstVisiblePosition);
                firstVisiblePosition = -1;
            }
            else if (navigation.displayedYear == Calendar.getInstance().get(Calendar.YEAR) && navigation.monthIndex == Calendar.getInstance().get(Calendar.MONTH)) {
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

                for (int i = 0; i < days.size(); i++) {
                    if (days.get(i).date.day == day) {
                        selectedPos = i;
                        listView.setSelection(selectedPos);
                        break;
                    }
                }
            }
        }
        String t_view = "";
        // Maps the header type to the label sent with the analytics event; types outside 1..4 are
        // reported as "unknown".
        switch(view){
            case 1:
                t_view = "fast";
                break;
            case 2:
                t_view = "icon";
                break;
            case 3:
                t_view = "text";
                break;
            case 4:
                t_view = "icon_text";
                break;
            default:
                t_view = "unknown";
        }
        Analytics.logEvent("kalendar_opt","preview", t_view);

    }
    /**
     * -1 means no saved scroll position is waiting to be restored.
     */
    private int firstVisiblePosition = -1;

    @Override
    public void setCallback(FragmentWrapper.Callback callback) {
    }

    @Override
    public FragmentWrapper.FragmentType type() {
        return Screen.Kalendar;
    }
}
