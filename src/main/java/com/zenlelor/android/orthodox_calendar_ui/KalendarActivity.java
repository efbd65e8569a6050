/*
 * Shows one month of the church calendar as a list and lets the user step between months and
 * years, open a detail dialog for a day, and change the list's header style. Every month or year
 * change goes through reloadCalendar. It loads the wanted year into YearCache when that year
 * differs from navigation.displayedYear. syncToCurrentYear then copies the cached year back into
 * navigation, and rebuildList builds the cells and the adapter. The days field is shared by
 * rebuildList and the click handlers, which index into it by list position. A header change only
 * calls rebuildList, since the year data stays the same.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsarix.talsaRixLib.InHouseAds.AdsActivity;
import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.cell.CellBuilder;
import app.calendar.cell.DayView;
import app.calendar.cell.TextCell;
import app.calendar.model.App;
import app.calendar.model.Cell;
import app.calendar.model.YearCache;
import app.data.model.Holiday;
import com.zenlelor.android.orthodox_calendar_ui.common.DayIcons;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.util.AnimationFactory;
import com.zenlelor.android.orthodox_calendar_ui.view.CalendarHeader;
import com.zenlelor.android.orthodox_calendar_ui.view.CalendarNavigation;
import com.zenlelor.android.orthodox_calendar_ui.view.DayInfoView;
import com.zenlelor.android.orthodox_calendar_ui.view.MoonView;
import com.zenlelor.android.orthodox_calendar_ui.view.adapter.CalendarListAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * Month calendar screen. navigation.displayedYear and navigation.monthIndex hold the selected month,
 * with month 0-based as in java.util.Calendar. They are saved and restored across recreation.
 */
public class KalendarActivity extends AdsActivity{

	protected CalendarNavigation navigation;
	protected CalendarHeader header;
	protected LayoutInflater inflater;
	/**
	 * Cells shown by the current adapter; rebuildList sets it right before building the adapter
	 * from it, so list positions index into this list.
	 */
	protected List<Cell> days;
	protected ListView calendarList;

	@Override
	protected boolean isAdsEnabled() {
		return false;
	}

	@Override
	protected com.talsarix.talsaRixLib.InHouseAds.InHAdSize getAdSize() {
		return com.talsarix.talsaRixLib.InHouseAds.InHAdSize.Banner;
	}

	@Override
	protected String getAdTitle() {
		return getResources().getString(R.string.ad_title);
	}

	@Override
	protected int getAdContainerId() {
		return R.id.ad_container;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kalendar);
        Analytics.logEvent("screen_open", "kalendar", "open");
		
		// The white background option also clears the background image, so only the plain color
		// shows.
		if (OrthodoxApplication.getInstance().isKalendarWhiteBg())
		{
			findViewById(R.id.root_layout).setBackgroundColor(Color.WHITE);
			((ImageView)findViewById(R.id.background_image)).setBackgroundResource(0);
		}		
		if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin)
			setTitle(getResources().getString(R.string.kalendar_title));
		
		// Inflater from the application context, used for the day, month and header dialog
		// layouts.
		inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		navigation = (CalendarNavigation)findViewById(R.id.calendar_navigation);
		// The month starts at today's month; displayedYear is not set here, so it keeps the value
		// CalendarNavigation holds until saved state or reloadCalendar changes it.
		navigation.monthIndex = Calendar.getInstance().get(Calendar.MONTH);
		
		navigation.getLeftButton().setOnClickListener(navigationClickListener);
		navigation.getRightButton().setOnClickListener(navigationClickListener);
		
		if (savedInstanceState != null) {
			int year = savedInstanceState.getInt("currentYear");
			// Saved values are used only when the saved year comes through clampYear unchanged;
			// otherwise both are dropped and the month stays at today's.
			if (YearCache.clampYear(year) == year) {
				navigation.displayedYear = year;
				int month = savedInstanceState.getInt("currentMonth");
				navigation.monthIndex = month;
			}
		}

		header = (CalendarHeader)findViewById(R.id.calendar_header);

		// init the list view
		calendarList = (ListView)findViewById(R.id.list);
		calendarList.setOnItemClickListener(dayItemClickListener);		
		
		View button = findViewById(R.id.month_button);
		button.setOnClickListener(
				new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						showMonthPicker();						
					}
				}
			);
		// Loads the year data and fills the list for the month set above.
		reloadCalendar();
	}
	
	View.OnClickListener navigationClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.next_button)
			{
				int newMonth = navigation.monthIndex + 1;
				int newYear = navigation.displayedYear;
				// Going past December wraps to January of the next year; if clampYear would change
				// that year it is out of range, so the click is ignored and nothing is updated.
				if (newMonth > 11)
				{
					newMonth = 0;
					newYear++;
					if (YearCache.clampYear(newYear) != newYear)
						return;
					navigation.displayedYear = newYear;					
				}
				navigation.monthIndex = newMonth;
				reloadCalendar();
			}
			else if (v.getId() == R.id.previous_button)
			{
				int newMonth = navigation.monthIndex - 1;
				int newYear = navigation.displayedYear;
				// Mirror of the step forward: before January wraps to December of the previous
				// year, unless that year is out of range.
				if (newMonth < 0)
				{
					newMonth = 11;
					newYear--;
					if (YearCache.clampYear(newYear) != newYear)
						return;
					navigation.displayedYear = newYear;					
				}
				navigation.monthIndex = newMonth;
				reloadCalendar();
			}				
		}		
	};
	
	AdapterView.OnItemClickListener dayItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The adapter was built from this same list, so the clicked position maps straight to
			// its cell.
			Cell day = days.get(position);
			showDayDialog(day);
		}		
	};	
	
    private void showDayDialog(Cell day)
	{
		// The kalendar font setting is resolved to a localization type, and LatinYUSCII is
		// replaced by Current before any text is formatted.
		Localization.Type type = OrthodoxApplication.getInstance().resolveLocaleFont(OrthodoxApplication.getInstance().getKalendarFont());
		if (type == Localization.Type.LatinYUSCII)
			type = Localization.Type.Current;

		Spanned text;
		Spanned detailtext = null;

		// This is an exact class match, not instanceof. Only a DayView itself gets the extra
		// detail text.
		if (day.getClass() == DayView.class)
		{
			DayView weekItem = (DayView)day;
			text = weekItem.toHtml(type);
			detailtext = Holiday.formatText(type, weekItem.getDescription());			
		}
		else
		{			
		    text = day.get(type);
		}
		
	    // With no text for the chosen type no dialog is shown and nothing is logged.
	    if (text != null)
	    {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);	 
	
	    	View v = inflater.inflate(R.layout.day_dialog, null);
	    	final LinearLayout layout = (LinearLayout)v.findViewById(R.id.root_layout);
	    								
			ImageView im = (ImageView)v.findViewById(R.id.day_icon);
			im.setImageResource(DayIcons.getCachedIconForItem(day));			
			
			TextView textView = (TextView)v.findViewById(R.id.dayDate);
			TextView deatailTextView = (TextView)v.findViewById(R.id.day_text);
			TextView textViewExtendedText = (TextView)v.findViewById(R.id.day_extended_text);
			
			// The day is zero-padded to two digits, so day 7 starts the text with "07. ";
			// date.month indexes monthTitleTable directly and must lie inside that table.
			textView.setText(String.format("%02d. %s %d.", 
											day.date.day,
											App.monthTitleTable(type)[day.date.month],
											day.date.year));				
			deatailTextView.setText(text, TextView.BufferType.SPANNABLE);
			
			// Only a DayView sets detailtext, so for any other cell the extended text view is
			// hidden.
			if (detailtext == null)
			{
				textViewExtendedText.setVisibility(View.GONE);
			}
			else
			{
				textViewExtendedText.setText(detailtext, TextView.BufferType.SPANNABLE);
			}
			
			// Every item reaching here, DayView included, must be a TextCell, or this cast throws.
			TextCell itemDay = (TextCell)day;
			
			TextView date = (TextView)v.findViewById(R.id.day_date);
			date.setText(App.getLabel(type, itemDay.extra, OrthodoxApplication
					.getInstance().isKalendarOnlyFast()));
						
			MoonView moon = (MoonView)v.findViewById(R.id.moon);
			moon.setValue(itemDay.phase);				
			
			builder.setView(v);	
			
			final AlertDialog dialog = builder.create();
			
			// Tapping anywhere on the dialog's root layout closes it.
			layout.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View clicked) {
						dialog.dismiss();						
					}
				});		
			
			dialog.show();
			
			// The month is logged exactly as stored in date.month, with no offset added.
			Analytics.logEvent("kalendar_opt", "date", String.format("%d-%02d-%02d", 
					day.date.year, day.date.month, day.date.day));
	    }
	}

    /**
     * Builds a dialog with one tappable view per month and two year arrows. A month tap reads the
     * month from the view's tag. The year arrows change navigation.displayedYear at once and
     * reload the list behind the dialog, and they only update the dialog's year label.
     */
    private void showMonthPicker()
    {
  	  AlertDialog.Builder builder = new AlertDialog.Builder(this);
  	  
  	  View v = inflater.inflate(R.layout.month_picker, null);
  	  final LinearLayout layout = (LinearLayout)v.findViewById(R.id.root_layout);   	  
  	  
	  builder.setView(v);	  
  	  final AlertDialog dialog = builder.create();
  	  
  	  // This dismiss listener is replaced by the month listener set on the root layout below.
  	  layout.setOnClickListener(
  				new View.OnClickListener() {
  					@Override
  					public void onClick(View clicked) {
  						dialog.dismiss();						
  					}
  				});
  	  
  	  View.OnClickListener listener = new View.OnClickListener() {			
		@Override
		public void onClick(View v) {
			// Tags hold the month as text, 0-based; a negative tag marks a view that is not a
			// month, which is ignored and leaves the dialog open.
			int month = Integer.parseInt(v.getTag().toString());
			if (month < 0)
				return;

			// Picking the month already shown closes the dialog without a reload.
			if (navigation.monthIndex != month)
			{
				navigation.monthIndex = month;
				reloadCalendar();	
			}
			
			dialog.dismiss();
		}
  	  };
  	  
  	  layout.setOnClickListener(listener);
  	  
  	  final TextView year = (TextView)layout.findViewById(R.id.year_text);
  	  
  	  year.setText(navigation.displayedYear + ".");
  	  
  	  View.OnClickListener yearBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			boolean reloadCal = false;
			if (v.getId() == R.id.previous_button)
			{
				reloadCal = selectPreviousYear();
			}
			else if (v.getId() == R.id.next_button)
			{
				reloadCal = selectNextYear();			
			}
			// The label changes only when the clamped year differed from the shown one, so it
			// stays put at either end of the year range.
			if (reloadCal)
				year.setText(navigation.displayedYear + ".");
		}  		  
  	  };  	 	  	    
  	  
  	// Each direct child of the root must be a ViewGroup or this cast throws; every child of those
  	// gets the month listener.
  	int count = layout.getChildCount();
  	for (int i = 0; i < count; i++)
  	{
  		ViewGroup cl = (ViewGroup)layout.getChildAt(i);
  		int count2 = cl.getChildCount();
  		for (int j = 0; j < count2; j++)
  		{
  			View iv = cl.getChildAt(j);
  			iv.setOnClickListener(listener);  			
  		}
  	}
	
	if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin)
    {  
		((TextView)layout.findViewById(R.id.month_label_1))
    		.setText(getResources().getString(R.string.month_name_1));
		((TextView)layout.findViewById(R.id.month_label_2))
    		.setText(getResources().getString(R.string.month_name_2));
		((TextView)layout.findViewById(R.id.month_label_3))
    		.setText(getResources().getString(R.string.month_name_3));
		((TextView)layout.findViewById(R.id.month_label_4))
    		.setText(getResources().getString(R.string.month_name_4));
		((TextView)layout.findViewById(R.id.month_label_5))
    		.setText(getResources().getString(R.string.month_name_5));
		((TextView)layout.findViewById(R.id.month_label_6))
    		.setText(getResources().getString(R.string.month_name_6));
		((TextView)layout.findViewById(R.id.month_label_7))
    		.setText(getResources().getString(R.string.month_name_7));
		((TextView)layout.findViewById(R.id.month_label_8))
    		.setText(getResources().getString(R.string.month_name_8));
		((TextView)layout.findViewById(R.id.month_label_9))
    		.setText(getResources().getString(R.string.month_name_9));
		((TextView)layout.findViewById(R.id.month_label_10))
    		.setText(getResources().getString(R.string.month_name_10));
		((TextView)layout.findViewById(R.id.month_label_11))
    		.setText(getResources().getString(R.string.month_name_11));
		((TextView)layout.findViewById(R.id.month_label_12))
    		.setText(getResources().getString(R.string.month_name_12));
    }
	
	// Set after the loop, so the arrow buttons end up with the year listener even if the loop gave
	// them the month listener.
	layout.findViewById(R.id.previous_button).setOnClickListener(yearBtnListener);
	layout.findViewById(R.id.next_button).setOnClickListener(yearBtnListener);

  	dialog.show();
  	
    }
  
    /**
     * Dialog for choosing the header type from each child's tag. A choice rebuilds the list from
     * the year already cached, without loading any year.
     */
    private void showHeaderPicker()
    {
  	  AlertDialog.Builder builder = new AlertDialog.Builder(this);
  		 
  	  View v = inflater.inflate(R.layout.header_picker, null);
  	  final LinearLayout layout = (LinearLayout)v.findViewById(R.id.root_layout);
  	  
  	  builder.setView(v);	  
  	  final AlertDialog dialog = builder.create();
  	  
  	  layout.setOnClickListener(
  			new View.OnClickListener() {
  				@Override
  				public void onClick(View clicked) {
  					dialog.dismiss();						
  				}
  			});
  	  
  	  View.OnClickListener listener = new View.OnClickListener() {			
		@Override
		public void onClick(View v) {
			int header_type = Integer.parseInt(v.getTag().toString());
			// Tags below 1 are not header types and leave the dialog open.
			if (header_type < 1)
				return;
			
			KalendarActivity.this.header.setView(header_type);
			rebuildList();
			
			dialog.dismiss();
		}
  	  };
  	  
  	  int count = layout.getChildCount();
  	  // Only the root's direct children get the listener, so each of them needs a tag that parses
  	  // as an integer.
  	  for (int i = 0; i < count; i++)
  		  layout.getChildAt(i).setOnClickListener(listener);
  	  
  	  if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin)
      {  
  		((TextView)layout.findViewById(R.id.header_label_1))
      		.setText(getResources().getString(R.string.header_name_1));
  		((TextView)layout.findViewById(R.id.header_label_2))
      		.setText(getResources().getString(R.string.header_name_2));
  		((TextView)layout.findViewById(R.id.header_label_3))
      		.setText(getResources().getString(R.string.header_name_3));
  		((TextView)layout.findViewById(R.id.header_label_4))
      		.setText(getResources().getString(R.string.header_name_4));
      }  	  
  	  
  	  dialog.show();
  	  
  }
  
  /**
   * Cell taps from inside a list row arrive here; a null cell opens nothing.
   */
  private DayInfoView.OnDayClickListener dayInfoListener = new DayInfoView.OnDayClickListener() {		
		@Override
		public void onDayClick(Cell day) {
			if (day != null)
				showDayDialog(day);		
		}
	};  
  
  /**
   * With an empty cache, the year chosen by YearCache.current() is loaded and
   * navigation.displayedYear is then overwritten from it. Otherwise the requested year is loaded
   * only if it differs from the cached one. Both paths end in syncToCurrentYear.
   */
  private void reloadCalendar()
  {
	  if (YearCache.getCurrent() == null)
	  {
		  applyYearChoice(0);
		  return;
	  }
	  
	  int year = YearCache.getCurrent().getYear();
	  int selYear = navigation.displayedYear;
	  
	  if (year != selYear)
		  applyYearChoice(selYear);
	  else
		  syncToCurrentYear();
  }
  
  /**
   * The cached year is what gets shown, so displayedYear is copied from YearCache before the title
   * updates; the fade-out here pairs with the fade-in in rebuildList.
   */
  private void syncToCurrentYear()
  {
	  calendarList.startAnimation(AnimationFactory.getFadeOut());
	  navigation.displayedYear = YearCache.getCurrent().getYear();
	  navigation.updateTitle();
	  rebuildList();	  
  }
  
  private void rebuildList()
  {
	  // Types 3 and 4 use cellsForMonth and the others use cellsWithRows. Type 1 sets the
	  // adapter's boolean flag, and only type 4 picks the Extended view.
	  int calendarType = header.getCurrentHeaderType();
	  
		if (calendarType == 3 || calendarType == 4)
		{
			days = CellBuilder.cellsForMonth(YearCache.getCurrent(), navigation
					.monthIndex);
		}
		else
		{
			days = CellBuilder.cellsWithRows(YearCache.getCurrent(), navigation
					.monthIndex);
		}
		
		calendarList.startAnimation(AnimationFactory.getFadeIn());

		CalendarListAdapter adapter = new CalendarListAdapter(this,
				days, calendarType == 1, 
				(calendarType == 4 ? CalendarListAdapter.CalendarView.Extended : CalendarListAdapter.CalendarView.Compact),
				dayInfoListener);
		
		calendarList.setAdapter(adapter);
		
		if (calendarType == 3 || calendarType == 4)
		{
	        // Today's row is selected only in types 3 and 4, and only when the shown year and
	        // month are the current ones; the first cell whose day matches is used.
	        if (
		        navigation.displayedYear == Calendar.getInstance().get(Calendar.YEAR)
		        && navigation.monthIndex == Calendar.getInstance().get(Calendar.MONTH))
	        {
	        	int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	        	for (int i = 0; i < days.size(); ++i)
	        	{
	        		if (days.get(i).date.day == day)
	        		{
	        			calendarList.setSelection(i);
	        			break;
	        		}
	        	}
	        }
		}
		
		// Header types map to labels: 1 fast, 2 icon, 3 text, 4 icon_text; any other value logs
		// unknown.
		Analytics.logEvent("kalendar_opt", "preview", 
				(calendarType == 1 ? "fast"
				: (calendarType == 2 ? "icon"
				: (calendarType == 3 ? "text"
				: (calendarType == 4 ? "icon_text"
				: "unknown")))));
  }
  
  private void applyYearChoice(int year)
  {
	    	  
	  // Zero means no specific year and is passed by reloadCalendar when the cache is empty.
	  if (year == 0)
	  {
		  YearCache.current();
	  }
	  else
	  {
		  YearCache.forYear(year);		  
	  }
	  syncToCurrentYear();
  }
  
  /**
   * Returns true only when the year changed, after reloading the calendar for it; at the last year
   * of the range clampYear(year + 1) gives back the same year, so nothing happens and false is
   * returned.
   */
  private boolean setYearIfChanged(int year)
  {
	  if (year != navigation.displayedYear)
	  {
		  navigation.displayedYear = year;
		  reloadCalendar();
		  return true;
	  }
	  return false;
  }
  
  private boolean selectPreviousYear()
  {
	return setYearIfChanged(YearCache.clampYear(navigation.displayedYear - 1));
  }
  
  private boolean selectNextYear()
  {
	return setYearIfChanged(YearCache.clampYear(navigation.displayedYear + 1));
  }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.kalendar_menu, menu);	    
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	     if (item.getItemId() == R.id.menu_header_type)
	     {
	    	 showHeaderPicker();
	    	 return true;
	     }
	     else if (item.getItemId() == R.id.menu_fasts)
	     {
	    	 Intent intent = new Intent(this, PostoviActivity.class);
	    	 startActivity(intent);
	    	 return true;
	     }
	     return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The keys must match the ones read in onCreate, and the month stays 0-based.
		outState.putInt("currentYear", navigation.displayedYear);
		outState.putInt("currentMonth", navigation.monthIndex);
		
		super.onSaveInstanceState(outState);
	}
	
}
