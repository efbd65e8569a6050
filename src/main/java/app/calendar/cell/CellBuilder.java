/*
 * Builds each month's display cells and reads them back for layout. populateCells makes a TextCell
 * per day, or a DayView on weekday 1. It then adjusts early-March text in non-leap years, adds
 * styled text from the month's records, and lastly runs the year's fasting rules and the lunar
 * phases. cellsForMonth and cellsWithRows need that to have been done first. holidaysAround
 * derives dated records at fixed offsets from a reference date.
 */
package app.calendar.cell;

import android.util.SparseArray;

import app.calendar.model.CalendarDate;
import app.calendar.model.CalendarDay;
import app.calendar.model.CalendarRecord;
import app.calendar.model.CalendarRef;
import app.calendar.model.Cell;
import app.calendar.model.DayData;
import app.calendar.model.CalendarYear;
import app.calendar.model.MonthDay;
import app.calendar.model.YearCache;
import app.calendar.model.MoonCalculator;
import app.calendar.model.NoteDayItem;
import app.calendar.model.SpanStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CellBuilder {
	
	private static SparseArray<SpanStyle> styles = new SparseArray<>();
	
	public static void populateCells(DayData month)
	{
		CalendarYear year = YearCache.findYear(month.getYear());
		Calendar cal = Calendar.getInstance();
		List<CalendarRecord> dateRecords = new ArrayList<>();
		// Walks backwards so that remove(i) never shifts an index still to be visited. Matching
		// records are taken out of year.records, so a later call for the same month finds none of
		// them.
		for (int i = year.records.size() - 1; i >= 0; --i)
		{
			CalendarRecord record = year.records.get(i);
			if (record.year == month.getYear() && record.month == month.getMonth())
			{
				dateRecords.add(record);
				year.records.remove(i);
			}
		}
		
		for (CalendarDay d : month.getDays())
		{
			TextCell cell;
			if (d.getWeekDay() == 1)
			{
				// d.month is 0-based, as the Calendar.set call further down shows, so the anchor's
				// month is lowered by one to match, and the anchor is placed in the day's own
				// year.
				CalendarDate anchor = year.markers.first;
				int offset = CalendarYear.weeksBetweenDates(d.year, d.month, d.day, d.year, anchor.month - 1, anchor.day);
				// A zero difference becomes 1 and positive ones move up by one. From -1 to -10 the
				// value stays, and below -10 it wraps by the cycle: -12 with weeksDiff 52 gives
				// 41.
				if (offset >= 0)
					offset++;
				else if (offset < -10)
					offset = year.weeksDiff + offset + 1;
				// DayView is a TextCell, so the casts of d.cells[0] to TextCell below also hold on
				// week-start days.
				cell = new DayView(d, offset);
			}
			else
				cell = new TextCell(d);
			d.cells[0] = cell;
			
			// before the 14th the text of the previous day is shown
			if (!year.leapYear && month.getMonth() == 2 && d.day < 14) {
				// getMonth is 0-based, so month 2 is March and month 1 day 29 is February 29,
				// which this year lacks. Day 1 shows that text and days 2 to 12 show the day
				// before. On day 13, dateDay is 12, so the texts of days 12 and 13 are joined with
				// a semicolon and the shift ends.
				int dateDay = d.day;
				int dateMonth = d.month;
				if (d.day == 1) {
					dateDay = 29;
					dateMonth = 1;
				}
				else
					--dateDay;
				CalendarDay date = new CalendarDay(d.year, dateMonth, dateDay, d.getWeekDay());
				TextCell tc = new TextCell(date);
				
				String s = tc.getText();
				if (dateDay == 12) {
					date = new CalendarDay(d.year, dateMonth, 13, d.getWeekDay());
					tc = new TextCell(date);
					s += "; " + tc.getText();
				}
				((TextCell) d.cells[0]).setText(s);
				((TextCell) d.cells[0]).monthDay = new MonthDay(dateMonth, dateDay);
			}
			
			// dateRecords holds the matches in reverse of their order in year.records. When
			// several fall on one day, the later one there is applied first, and each builds on
			// the text the previous one left.
			for (CalendarRecord r : dateRecords) {
				if (r.day == d.day) {
					String s = cell.getText();
					SpanStyle style = styles.get(r.type);
					if (style != null) {
						if (style.position == 1) {
							cell.marker = 1;
						}
						switch (style.placement)
						{
							case OnBegin:
								s = style.text + s;
								break;
							case OnEnd:
								s = s + style.text;
								break;
							case Replace:
								if (r.isBetween(3, 7))
									s = style.text + " - " + s;
								else
									s = style.text;
						}
					}
					// Collapses the first pair of asterisks with only whitespace between them into
					// one space, so "A* *B" becomes "A B".
					cell.setText(s.replaceFirst("\\*\\s*\\*", " "));
				}
			}
			// date 13 days earlier
			cal.set(d.year, d.month, d.day);
			// Calendar carries the overflow into the previous month: month 2 day 5 in a non-leap
			// year gives day 20 of month 1.
			cal.add(Calendar.DAY_OF_MONTH, -13);
			((TextCell) d.cells[0]).day = cal.get(Calendar.DAY_OF_MONTH);
			((TextCell) d.cells[0]).month = cal.get(Calendar.MONTH);
		}
		if (month.getMonth() == Calendar.JANUARY) {
			((TextCell) month.dayAt(16).cells[0]).marker = 0;
			((TextCell) month.dayAt(23).cells[0]).marker = 0;
			((TextCell) month.dayAt(30).cells[0]).marker = 0;
		}
		// The fasting rules run before assignPhases, so every cell still has phase -1.
		year.fasting.applyRules(month);
		assignPhases(month);
	}

	/**
	 * Gives the date whose text populateCells shows on a day, using the same 0-based months. Only
	 * month 2 before day 14 of a non-leap year moves, so (2, 1) gives (1, 29) and (2, 9) gives (2,
	 * 8).
	 */
	public static MonthDay previousDay(int year, int month, int day) {
		if (year == 0) {
			return new MonthDay(month, day);
		}
		else if (month != 2) {
			return new MonthDay(month, day);
		}
		else if (month == 2 && day >= 14) {
			return new MonthDay(month, day);
		}
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR,  year);
		boolean isLeapYear = (c.getActualMaximum(Calendar.DAY_OF_YEAR) > 365);
		if (isLeapYear) {
			return new MonthDay(month, day);
		}
		else {
			if (day == 1) {
				return new MonthDay(1, 29); 
			}
			else
				return new MonthDay(month, day - 1);
		}
	}
	
	
	private static CalendarRecord toDateRecord(Calendar calendar, int kind)
	{
		return new CalendarRecord(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), kind); 
	}
	
	/**
	 * Week-start days add two entries, the DayView and then its label cell. The cast needs
	 * populateCells to have placed a DayView there.
	 */
	public static List<Cell> cellsForMonth(CalendarYear year, int month)
	{
		List<Cell> cells = new ArrayList<>();
		DayData days = year.getMonth(month);
		if (days != null)
		{
			for (CalendarDay d : days.getDays())
			{
				Cell c = d.cells[0];
				if (d.getWeekDay() == 1)
				{
					cells.add(c);
					cells.add(((DayView) c).getLabelCell());
				}
				else
					cells.add(c);
			}
		}
		
		return cells;
	}
	
	/**
	 * Each weekday-1 day adds its DayView and then a new NoteDayItem row whose slot 0 takes the
	 * label cell. Other days fill slot weekDay - 1 of the current row. A month starting on weekday
	 * 3 opens a row first, and days 1 and 2 land in slots 2 and 3.
	 */
	public static List<Cell> cellsWithRows(CalendarYear year, int month)
	{
		List<Cell> cells = new ArrayList<>();
		DayData days = year.getMonth(month);
		NoteDayItem row = null;
		for (CalendarDay d : days.getDays())
		{
			Cell c = d.cells[0];
			if (d.getWeekDay() == 1)
			{
				cells.add(c);
				row = new NoteDayItem();
				cells.add(row);
				row.days[d.getWeekDay() - 1] = ((DayView) c).getLabelCell();
			}
			else
			{
				if (row == null) {
					row = new NoteDayItem();
					cells.add(row);
				}
				row.days[d.getWeekDay() - 1] = c;
			}
		}
		
		return cells;
	}
	
	public static List<CalendarRecord> holidaysAround(CalendarRef cal)
	{
		List<CalendarRecord> list = new ArrayList<>();
		Calendar c = Calendar.getInstance();
		// dates counted from the reference date
		c.set(cal.first.year, cal.first.month - 1, cal.first.day);
		// Each add moves on from the previous date. Relative to the reference day, kinds 0, 5, 4,
		// 3, 2 and 1 fall on 0, +2, +1, -1, -2 and -3. Kinds 22, 23, 24 and 21 fall on -7, -18,
		// -16 and -8. Kinds 12, 16, 13, 14 and 15 fall on -56, -57, -49, -48 and -43.
		list.add(toDateRecord(c, 0));
		
		c.add(Calendar.DATE, 2);
		list.add(toDateRecord(c, 5));
		
		c.add(Calendar.DATE, -1);
		list.add(toDateRecord(c, 4));
		
		c.add(Calendar.DATE, -2);
		list.add(toDateRecord(c, 3));
		
		c.add(Calendar.DATE, -1);
		list.add(toDateRecord(c, 2));
		
		c.add(Calendar.DATE, -1);
		list.add(toDateRecord(c, 1));
		
		c.add(Calendar.DATE, -4);
		list.add(toDateRecord(c, 22));
		
		c.add(Calendar.DATE, -11);
		list.add(toDateRecord(c, 23));
		
		c.add(Calendar.DATE, 2);
		list.add(toDateRecord(c, 24));
		
		c.add(Calendar.DATE, 9);
		c.add(Calendar.DATE, -1);
		list.add(toDateRecord(c, 21));
		
		c.add(Calendar.DATE, 1);
		c.add(Calendar.WEEK_OF_YEAR, -7);
		list.add(toDateRecord(c, 12));
		
		c.add(Calendar.DATE, -1);
		list.add(toDateRecord(c, 16));
		
		c.add(Calendar.DATE, 1);
		c.add(Calendar.WEEK_OF_YEAR, 1);
		list.add(toDateRecord(c, 13));
		
		c.add(Calendar.DATE, 1);
		list.add(toDateRecord(c, 14));

		c.add(Calendar.DATE, 5);
		list.add(toDateRecord(c, 15));

		// Restarts from the reference day, so kinds 28, 29, 30 and 31 land on +24, +31, +38 and
		// +39.
		c.set(cal.first.year, cal.first.month - 1, cal.first.day);
		c.add(Calendar.DAY_OF_MONTH, 24);
		list.add(toDateRecord(c, 28));
		c.add(Calendar.DAY_OF_MONTH, 7);
		list.add(toDateRecord(c, 29));
		c.add(Calendar.DAY_OF_MONTH, 7);
		list.add(toDateRecord(c, 30));
		c.add(Calendar.DAY_OF_MONTH, 1);
		list.add(toDateRecord(c, 31));
		
		// Restarts again: 32 lands on +49, 17 on +48, 33 on +50 and 34 on +51.
		c.set(cal.first.year, cal.first.month - 1, cal.first.day);
		c.add(Calendar.WEEK_OF_YEAR, 7);
		list.add(toDateRecord(c, 32));
		c.add(Calendar.DAY_OF_MONTH, -1);
		list.add(toDateRecord(c, 17));
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.DAY_OF_MONTH, 1);
		list.add(toDateRecord(c, 33));
		c.add(Calendar.DAY_OF_MONTH, 1);
		list.add(toDateRecord(c, 34));
		
		// only the entries that fall in the reference year
		for (CalendarRecord r : lastWeekdays(cal.first.year))
		{
			if (r.year == cal.first.year)
				list.add(r);
		}
		
		for (CalendarRecord r : lastWeekdays(cal.first.year + 1))
		{
			if (r.year == cal.first.year)
				list.add(r);
		}
		
		c.set(cal.first.year, Calendar.OCTOBER, 12);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting it always lands on
		// a Saturday: here between October 5 and 11, and below between November 1 and 7.
		c.add(Calendar.DAY_OF_MONTH, -c.get(Calendar.DAY_OF_WEEK));
		list.add(toDateRecord(c, 18));
		
		c.set(cal.first.year, Calendar.NOVEMBER, 8);
		c.add(Calendar.DAY_OF_MONTH, -c.get(Calendar.DAY_OF_WEEK));
		list.add(toDateRecord(c, 19));
		
		
		return list;
	}
	
	/**
	 * Finds the last Sunday before January 7, which falls between December 31 of the previous year
	 * and January 6, then the two Sundays before it. The records therefore span December 17 to
	 * January 6, which is why the next year's list can add entries to the reference year.
	 */
	private static List<CalendarRecord> lastWeekdays(int year)
	{
		List<CalendarRecord> list = new ArrayList<>();
		Calendar c =  Calendar.getInstance();
		c.set(year, Calendar.JANUARY, 7);
		int weekDay = c.get(Calendar.DAY_OF_WEEK);
		if (weekDay == Calendar.SUNDAY)
			c.add(Calendar.WEEK_OF_YEAR, -1);
		else
			c.add(Calendar.DAY_OF_MONTH, -weekDay + 1);
		list.add(toDateRecord(c, 43));
		c.add(Calendar.WEEK_OF_YEAR, -1);
		list.add(toDateRecord(c, 42));
		c.add(Calendar.WEEK_OF_YEAR, -1);
		list.add(toDateRecord(c, 41));
		
		return list;
	}
	
	/**
	 * Starts at 00:01 on day 1 and steps one day per cell, so dayAt(i) must give day i for each i
	 * from 1 to the list size.
	 */
	private static void assignPhases(DayData month)
	{
		Calendar c = Calendar.getInstance();
		c.set(month.getYear(), month.getMonth(), 1, 0, 1, 0);
		MoonCalculator m = new MoonCalculator(c);
		for (int i = 1; i <= month.getDays().size(); ++i)
		{
			m.setCalendar(c);
			byte phase = (byte) m.getLunarDay();
			((TextCell) month.dayAt(i).cells[0]).phase = phase;
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	public static void setStyles(SparseArray<SpanStyle> spanStyles) {
		styles = spanStyles;
	}
}
