/*
 * Builds one year's fasting schedule and writes a fasting mark into each day cell of a month view.
 * The constructor reads named feast dates from the year's records by type code. It then derives
 * ten date ranges from fixed days, from the first marker date and from those feasts. Each range
 * gets one mark per day by weekday and named-day rules, and its encoded min and max dates are
 * cached. applyRules then layers a month's marks: a weekday baseline, the marks of ranges touching
 * the month, event-table marks, and fixed-day overrides, each layer overwriting the one before.
 * Every field is set in the constructor and only read by applyRules, so any number of months can
 * be processed afterwards.
 */
package app.calendar.cell;

import app.calendar.model.App;
import app.calendar.model.CalendarDate;
import app.calendar.model.CalendarDay;
import app.calendar.model.CalendarRecord;
import app.calendar.model.DayData;
import app.calendar.model.DayMark;
import app.calendar.model.FastPeriod;
import app.calendar.model.CalendarYear;
import lib.tools.core.logging.Logger;
import com.zenlelor.android.orthodox_calendar_base.Localization;

import java.util.Calendar;
import java.util.List;

/**
 * Unosi tipove posta u kalendar.
 */
public class FastingSchedule {
	/**
	 * Code below relies on slot i holding the period built with id i, e.g. periods[2] for the
	 * 48-day range and the id checks for 5, 8 and 9.
	 */
	private FastPeriod[] periods = new FastPeriod[10];
	/**
	 * Named days come from the record loop by type code; a type absent from the records leaves its
	 * field null, yet fillLentFast and applyRules read these fields unconditionally, so the
	 * records are expected to contain each type.
	 */
	private CalendarDate lazarusSaturday = null;
	private CalendarDate palmSunday = null;
	private CalendarDate holyThursday = null;
	private CalendarDate goodFriday = null;
	private CalendarDate holySaturday = null;
	private CalendarDate easter = null;
	private CalendarDate firstVigil = null;
	private CalendarDate secondVigil = null;
	private CalendarDate apostlesFastStart = null;
	private CalendarDate midPentecost = null;
	private CalendarDate midPentecostLeavetaking = null;
	private CalendarDate easterLeavetaking = null;
	/**
	 * Year of the record set; applyRules uses it when testing event-table entries against period
	 * 2.
	 */
	private int yearCode = 0;
	
	/**
	 * Ucitava datume iz zapisa mjeseca i popunjava periode posta.
	 * @param month zapis kalendara.
	 */
	public FastingSchedule(CalendarYear month) {
		yearCode = month.getYear();
		DayMark holySpiritMonday = null;
		
		// Each record's type selects the named date it sets; a later record of the same type
		// overwrites an earlier one and unlisted types are ignored.
		for(CalendarRecord day: month.records) {
			if(day.type == 21) {
				lazarusSaturday = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 22) {
				palmSunday = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 1) {
				holyThursday = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 2) {
				goodFriday = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 3) {
				holySaturday = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 0) {
				easter = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 23) {
				firstVigil = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 24) {
				secondVigil = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 28) {
				midPentecost = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 29) {
				midPentecostLeavetaking = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 30) {
				easterLeavetaking = new DayMark(day.year, day.month, day.day, 0);
			} else if(day.type == 32) {
				// The apostles' range begins eight days after the type 32 record, so a record on
				// day 10 gives a start on day 18, with Calendar rolling into the next month when
				// needed.
				Calendar end = Calendar.getInstance();
				end.set(day.year, day.month, day.day);
				end.add(Calendar.DAY_OF_MONTH, 8);
				apostlesFastStart = new DayMark(end);
			} else if(day.type == 33) {
				// Kept local because it only serves as the end of period 9 and the start of period
				// 8.
				holySpiritMonday = new DayMark(day.year, day.month, day.day, 0);
			}
		}
		// Fixed-date ranges take their year from the first marker date, not from yearCode.
		int year = month.markers.first.year;
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, 0, 1);
		CalendarDate start = new CalendarDate(calendar);
		calendar.set(year, 0, 7);
		CalendarDate end = new CalendarDate(calendar);
		// (1.1 - 7.1)
		periods[0] = new FastPeriod(0, 
				start, end);
		
		// (28.11 - 31.12)
		calendar.set(year, 10, 28);
		start = new CalendarDate(calendar);
		calendar.set(year, 11, 31);
		end = new CalendarDate(calendar);
		periods[1] = new FastPeriod(1, start, end);
		
		// od 48 dana do jednog dana prije pocetnog datuma
		start = month.markers.first;
		// End is the day before the marker and start 47 days before that, so 48 days inclusive; a
		// marker on day 50 of the year gives days 2 through 49.
		calendar.set(start.year, start.month - 1, start.day);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		end = new CalendarDate(calendar);
		calendar.add(Calendar.DAY_OF_MONTH, -47);
		start = new CalendarDate(calendar);
		periods[2] = new FastPeriod(2, start, end);
		
		// (do 11.7)
		CalendarDate apostlesFastEnd = new CalendarDate(month.markers.first.year, 6, 11);
		periods[3] = new FastPeriod(3, apostlesFastStart, apostlesFastEnd);
		
		// (14.8 - 27.8)
		CalendarDate dormitionStart = new CalendarDate(month.markers.first.year, 7, 14);
		CalendarDate dormitionEnd = new CalendarDate(month.markers.first.year, 7, 27);
		periods[4] = new FastPeriod(4, dormitionStart, dormitionEnd);
		
		// sedmica od 10 sedmica prije pocetnog datuma
		start = month.markers.first;
		calendar.set(start.year, start.month - 1, start.day);
		// Start is ten weeks before the marker and end seven days later; since fillPublicanWeek
		// stops before end, exactly seven days get marks.
		calendar.add(Calendar.WEEK_OF_YEAR, -10);
		start = new CalendarDate(calendar);
		calendar.add(Calendar.DAY_OF_MONTH, 7);
		end = new CalendarDate(calendar);
		periods[5] = new FastPeriod(5, start, end);
		
		// sedmica od dan nakon 8 sedmica prije pocetnog datuma
		start = month.markers.first;
		calendar.set(start.year, start.month - 1, start.day);
		calendar.add(Calendar.WEEK_OF_YEAR, -8);
		// With marker M, start is M-55 and end M-48; fillCheeseWeek excludes end, so it marks M-55
		// to M-49, the last being the day before period 2 starts at M-48.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		start = new CalendarDate(calendar);
		calendar.add(Calendar.DAY_OF_MONTH, 7);
		end = new CalendarDate(calendar);
		periods[6] = new FastPeriod(6, start, end);
		
		// sedmica od pocetnog datuma
		start = month.markers.first;
		calendar.set(start.year, start.month - 1, start.day);
		start = new CalendarDate(calendar);
		// fillBrightWeek excludes end, so the marker day and the six days after it are marked.
		calendar.add(Calendar.DAY_OF_MONTH, 7);
		end = new CalendarDate(calendar);
		periods[7] = new FastPeriod(7, start, end);
		
		// od sedmice nakon pocetnog datuma do datuma zapisa tipa 33
		start = month.markers.first;
		calendar.set(start.year, start.month - 1, start.day);
		calendar.add(Calendar.WEEK_OF_YEAR, 1);
		CalendarDate thomasSunday = new CalendarDate(calendar);
		// Period 9 stops before holySpiritMonday, where period 8 begins, so their fills never mark
		// the same day.
		periods[9] = new FastPeriod(9, thomasSunday, holySpiritMonday);
		
		// od datuma zapisa tipa 33 do 8 sedmica nakon pocetnog datuma
		start = month.markers.first;
		calendar.set(start.year, start.month - 1, start.day);
		calendar.add(Calendar.WEEK_OF_YEAR, 8);
		// Period 8 runs from holySpiritMonday up to, but not including, the day eight weeks after
		// the marker.
		CalendarDate fastEnds = new CalendarDate(calendar);
		periods[8] = new FastPeriod(8, holySpiritMonday, fastEnds);

		// The fills must follow every range assignment above, since each reads its period's start
		// and end, and fillLentFast also reads the named days set by the record loop.
		fillNewYearFast();
		fillNativityFast();
		fillLentFast();
		fillApostlesFast();
		fillDormitionFast();
		fillPublicanWeek();
		fillCheeseWeek();
		fillBrightWeek();
		fillTrinityWeek();
		fillFinalFast();
		
		// Codes cover start through end inclusive, even where a fill excluded the end day, so
		// findPeriod and isInFivePeriod count that end day as inside the range.
		for(FastPeriod p: periods) {
			p.minCode = dateCode(p.start);
			p.maxCode = dateCode(p.end);
		}
	}
	
	/**
	 * Marks start through end inclusive: Monday, Wednesday and Friday 0, Tuesday and Thursday 2,
	 * Saturday and Sunday 3, except that a weekend day equal to end gets 1.
	 */
	private void fillNativityFast() {
		FastPeriod p = periods[1];
		
		Calendar c = Calendar.getInstance();
		// c does the day arithmetic and weekday lookup; d is rebuilt from c after each step only
		// for the loop test, a pattern every fill method shares.
		c.set(p.start.year, p.start.month, p.start.day);
		CalendarDate d = p.start;
		
		while(p.end.compareTo(d) >= 0) {
			int weekDay = c.get(Calendar.DAY_OF_WEEK);
			
			int mark = 2;
			if(weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) {
				mark = 3;
				if(d.compareTo(p.end) == 0) {
					mark = 1;
				}
			} else if(weekDay == Calendar.MONDAY || weekDay == Calendar.WEDNESDAY
					|| weekDay == Calendar.FRIDAY) {
				mark = 0;
			}
			DayMark dm = new DayMark(c, mark, true);
			
			p.marks.add(dm);
			c.add(Calendar.DATE, 1);
			d = new CalendarDate(c);
		}
	}
	
	/**
	 * Stops before end: Monday, Wednesday and Friday get 0 and other days 1, so with the range
	 * ending on the seventh that day gets no mark here.
	 */
	private void fillNewYearFast() {
		FastPeriod p = periods[0];
		
		Calendar c = Calendar.getInstance();
		c.set(p.start.year, p.start.month, p.start.day);
		CalendarDate d = p.start;
		
		while(p.end.compareTo(d) > 0) {
			int weekDay = c.get(Calendar.DAY_OF_WEEK);
			
			int mark = 1;
			if(weekDay == Calendar.MONDAY || weekDay == Calendar.WEDNESDAY
					|| weekDay == Calendar.FRIDAY) {
				mark = 0;
			}
			DayMark dm = new DayMark(c, mark, true);
			
			p.marks.add(dm);
			c.add(Calendar.DATE, 1);
			d = new CalendarDate(c);
		}		
	}
	
	/**
	 * Every day from holySpiritMonday up to the exclusive end gets 5 regardless of weekday.
	 */
	private void fillTrinityWeek() {
		FastPeriod p = periods[8];
		
		Calendar c = Calendar.getInstance();
		c.set(p.start.year, p.start.month, p.start.day);
		CalendarDate d = p.start;
		
		while(p.end.compareTo(d) > 0) {
			DayMark dm = new DayMark(c, 5);
			p.marks.add(dm);
			c.add(Calendar.DATE, 1);
			d = new CalendarDate(c);
		}
	}
	
	/**
	 * Inclusive of end: weekdays get 0, Saturday and Sunday 1.
	 */
	private void fillDormitionFast() {
		FastPeriod p = periods[4];
		
		Calendar c = Calendar.getInstance();
		c.set(p.start.year, p.start.month, p.start.day);
		CalendarDate d = p.start;
		
		while(p.end.compareTo(d) >= 0) {
			int weekDay = c.get(Calendar.DAY_OF_WEEK);

			int mark = 0;
			if(weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) {
				mark = 1;
			}
			DayMark dm = new DayMark(c, mark, true);
			
			p.marks.add(dm);
			c.add(Calendar.DATE, 1);
			d = new CalendarDate(c);
		}
	}
	
	/**
	 * Every day before end gets 5, giving period 5 seven marks.
	 */
	private void fillPublicanWeek() {
		FastPeriod p = periods[5];
		
		Calendar c = Calendar.getInstance();
		c.set(p.start.year, p.start.month, p.start.day);
		CalendarDate d = p.start;
		
		while(p.end.compareTo(d) > 0) {
			DayMark dm = new DayMark(c, 5);
			p.marks.add(dm);
			c.add(Calendar.DATE, 1);
			d = new CalendarDate(c);
		}		
	}
	
	/**
	 * Wednesday and Friday get 1 and all other days 5, from a week after the marker up to
	 * holySpiritMonday exclusive.
	 */
	private void fillFinalFast() {
		FastPeriod p = periods[9];
		
		Calendar c = Calendar.getInstance();
		c.set(p.start.year, p.start.month, p.start.day);
		CalendarDate d = p.start;
		
		while(p.end.compareTo(d) > 0) {
			int weekDay = c.get(Calendar.DAY_OF_WEEK);
			
			int mark = 5;
			if(weekDay == Calendar.WEDNESDAY || weekDay == Calendar.FRIDAY) {
				mark = 1;
			} 
			DayMark dm = new DayMark(c, mark);
			
			p.marks.add(dm);
			c.add(Calendar.DATE, 1);
			d = new CalendarDate(c);
		}
	}
	

	/**
	 * Inclusive of end, with the same weekday rule as fillNativityFast but no special case for the
	 * last day.
	 */
	private void fillApostlesFast() {
		FastPeriod p = periods[3];
		
		Calendar c = Calendar.getInstance();
		c.set(p.start.year, p.start.month, p.start.day);
		CalendarDate d = p.start;
		
		while(p.end.compareTo(d) >= 0) {
			int weekDay = c.get(Calendar.DAY_OF_WEEK);
			
			int mark = 2;
			if(weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) {
				mark = 3;
			} else if(weekDay == Calendar.MONDAY || weekDay == Calendar.WEDNESDAY
					|| weekDay == Calendar.FRIDAY) {
				mark = 0;
			}
			DayMark dm = new DayMark(c, mark, true);
			
			p.marks.add(dm);
			c.add(Calendar.DATE, 1);
			d = new CalendarDate(c);
		}
	}
	
	/**
	 * Seven days, each marked 4.
	 */
	private void fillCheeseWeek() {
		FastPeriod p = periods[6];
		
		Calendar c = Calendar.getInstance();
		c.set(p.start.year, p.start.month, p.start.day);
		CalendarDate d = p.start;
		
		while(p.end.compareTo(d) > 0) {
			
			int mark = 4;
			DayMark dm = new DayMark(c, mark);

			p.marks.add(dm);
			c.add(Calendar.DATE, 1);
			d = new CalendarDate(c);
		}
	}
	
	/**
	 * Seven days, each marked 5.
	 */
	private void fillBrightWeek() {
		FastPeriod p = periods[7];
		
		Calendar c = Calendar.getInstance();
		c.set(p.start.year, p.start.month, p.start.day);
		CalendarDate d = p.start;
		
		while(p.end.compareTo(d) > 0) {
			
			int mark = 5;
			DayMark dm = new DayMark(c, mark);

			p.marks.add(dm);
			c.add(Calendar.DATE, 1);
			d = new CalendarDate(c);
		}
	}
	
	/**
	 * Walks the 48 days inclusively; a day matching none of the named-day cases or the weekend
	 * rule gets 0.
	 */
	private void fillLentFast() {
		FastPeriod p = periods[2];
		
		Calendar c = Calendar.getInstance();
		c.set(p.start.year, p.start.month, p.start.day);
		CalendarDate d = p.start;
		
		while(p.end.compareTo(d) >= 0) {
			int weekDay = c.get(Calendar.DAY_OF_WEEK);
			
			int mark = 0;
			// The order of these checks matters: the second vigil is handled before the
			// range test, which excludes it, and every named day takes precedence over the weekend
			// rule.
			if(d.compareTo(secondVigil) == 0) {
				mark = 2;
			} else if(d.compareTo(firstVigil) >= 0 && d.compareTo(secondVigil) < 0
					|| d.compareTo(holyThursday) == 0) {
				// Days from firstVigil up to the day before secondVigil, plus holyThursday, get 1.
				mark = 1;
			} else if(d.compareTo(lazarusSaturday) == 0) {
				mark = 2;
			} else if(d.compareTo(palmSunday) == 0) {
				mark = 3;
			} else if((weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY)
					&& d.compareTo(holySaturday) != 0) {
				// holySaturday is left out of this weekend rule, so it gets 0 unless the vigil
				// range above caught it.
				mark = 2;
			}
			DayMark dm = new DayMark(c, mark, true);
			
			p.marks.add(dm);
			c.add(Calendar.DATE, 1);
			d = new CalendarDate(c);
		}
	}
	
	/**
	 * Odredjuje koji je post za dati datum.
	 * @param year godina.
	 * @param month mjesec.
	 * @param day datum.
	 * @return post, ili null ako ne postoji.
	 */
	private FastPeriod findPeriod(int year, int month, int day) {
		// Scans slots in index order and returns the first whose inclusive code bounds hold the
		// date, so on overlap the lower index wins; slots 5 and 9 are never returned.
		int code = encodeDate(year, month, day);
		for(int i = 0; i < periods.length; i++) {
			FastPeriod p = periods[i];
			if(p.id == 5 || p.id == 9) {
				continue;
			}
			if(code >= p.minCode && code <= p.maxCode) {
				Logger.log("FATS DATE", String.format("[%d] %d.%d.%d (%d) => PRIPADA POSTU", 
					p.id, day, month, year, code));
				return p;
			}
		}

		Logger.log("FATS DATE", String.format("%d.%d.%d (%d) => NE !! PRIPADA POSTOVIMA", 
				day, month, year, code));
		return null;
	}

	/**
	 * Inclusive code test against slot 5 alone; only a hit is logged.
	 */
	private boolean isInFivePeriod(int year, int month, int day) {
		int code = encodeDate(year, month, day);
		FastPeriod p = periods[5];
		if(code >= p.minCode && code <= p.maxCode) {
			Logger.log("FATS DATE", String.format("[%d] %d.%d.%d (%d) => PRIPADA POSTU", 
				p.id, day, month, year, code));
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * Only the month's first day is tested, so a range starting after the 1st reports false for
	 * its starting month; applyRules adds a separate start-month test for that case.
	 */
	private boolean inPeriod(int year, int month, CalendarDate start, CalendarDate end) {
		int start1 = dateCode(start);
		int end1 = dateCode(end);

		int checked = encodeDate(year, month, 1);
		if(checked >= start1 && checked <= end1) {
			return true;
		}
		return false;	
	}

	/**
	 * Enkodira datum kao jedan int, za poredjenje datuma.
	 * @param year godina.
	 * @param month mjesec.
	 * @param day dan u mjesecu.
	 * @return enkodirani datum.
	 */
	public static int encodeDate(int year, int month, int day) {
		// Packs year·1024 + month·64 + day: 2024, 3, 15 gives 2072768 + 15 = 2072783. Code order
		// matches date order only while month stays below 16 and day below 64, as the fields would
		// otherwise overlap.
		int code = (year << 4) | month;
		code = (code << 6) | day;
		return code;
	}
	
	/**
	 * Must keep exactly the packing of encodeDate, because applyRules and findPeriod compare codes
	 * made by both.
	 */
	public static int dateCode(CalendarDate date) {
		int code = (date.year << 4) | date.month;
		code = (code << 6) | date.day;
		return code;
	}
	
	/**
	 * Vraca indeks postne oznake za dati datum.
	 * @param p post u kojem se pretrazuje.
	 * @param d datum.
	 * @return indeks u listi ili -1.
	 */
	private static int indexOfDay(FastPeriod p, CalendarDate d) {
		// Returns the first equal mark; the fill methods append one mark per day in date order.
		for(int i=0; i < p.marks.size(); i++) {
			DayMark dm = p.marks.get(i);
			if(dm.compareTo(d) == 0) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Vraca indeks dana u listi dana.
	 * @param data okvir sa danima.
	 * @param dm dan kojeg trazimo.
	 * @return indeks ili -1.
	 */
	private static int indexOfEntry(DayData data, CalendarDate dm) {
		for(int i=0; i < data.getDays().size(); i++) {
			CalendarDay cd = data.getDays().get(i);
			if(cd.compareTo(dm) == 0) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Stavlja vrijednosti iz zadatog posta u kalendarski okvir.
	 * 
	 * @param data okvir sa danima.
	 * @param p post iz kojeg preuzimamo oznake.
	 */
	private void applyPeriod(DayData data, FastPeriod p) {
		// A hit means the period began on or before the month's first day, so marks from that
		// index on are laid onto the month's days from index 0.
		int st = indexOfDay(p, data.dayAt(1));
		int end = p.marks.size();
		
		if(st == -1) {
			// dan ne postoji, uzmi oznake od prvog dana
			st = indexOfEntry(data, p.start);
			
			// The period starts inside this month: marks from 0 go onto the days from the start
			// day on, so a start on the 28th of a 30-day month writes three marks and drops the
			// rest. If neither day is found, nothing is written.
			if(st != -1) {
				for(int i = 0; st < data.getDays().size() && i < end; i++, st++) {
					CalendarDay target = data.getDays().get(st);
					TextCell c = (TextCell)target.cells[0];
					DayMark dm = p.marks.get(i);
					c.extra = dm.mark;
					c.highlighted = dm.highlighted;
				}
			}
		} else { 
			int i = 0;
			// Stops when either the days or the remaining marks run out, so a period ending
			// mid-month leaves later days as they were.
			for(; i < data.getDays().size() && st < end; st++, i++) {
				CalendarDay target = data.getDays().get(i);
				// cells[0] must be a TextCell; any other cell type makes the cast throw
				// ClassCastException.
				TextCell c = (TextCell)target.cells[0];
				DayMark dm = p.marks.get(st);
				c.extra = dm.mark;
				c.highlighted = dm.highlighted;
			}
		}
	}
	
	/**
	 * Odredjuje koja oznaka ostaje: postojeca oznaka 5 uvijek ustupa novoj,
	 * inace ostaje veca od dvije.
	 * @param lower postojeca oznaka
	 * @param higher nova oznaka koju razmatramo
	 * @return oznaka koja ostaje.
	 */
	private static byte maxMark(byte lower, byte higher) {
		// E.g. existing 5 with new 0 gives 0, existing 2 with new 3 gives 3, existing 3 with new 1
		// keeps 3.
		if(lower == 5) {
			return higher;
		}
		return (lower < higher) ? (higher) : (lower);
	}
	
 	/**
 	 * Valid indexes are 0 to 9; the stored period is returned by reference.
 	 */
 	public FastPeriod getPeriod(int index) {
		return periods[index];
	}
		
	public void applyRules(DayData data) {
	 	
		// Baseline for every day: Wednesday and Friday 0, all others 5.
		for(int j=0; j<data.getDays().size(); j++) {
			CalendarDay target = data.getDays().get(j);
			TextCell c = (TextCell)target.cells[0];
			if(c.date.getWeekDay() == Calendar.WEDNESDAY || c.date.getWeekDay() == Calendar.FRIDAY) {
				c.extra = 0;
			} else {
				c.extra = 5;
			}
		}	
		 	
		// Applied in index order, so on a day two periods share, the higher index's mark remains.
		for(int i=0; i < periods.length; i++) {
			FastPeriod p = periods[i];
			if(inPeriod(data.getYear(), data.getMonth(), p.start, p.end) ||
					data.getYear() == p.start.year && data.getMonth() == p.start.month) {
				applyPeriod(data, p);
			}						
		}
		
		// Entries are fetched by month only; yearCode supplies the year when testing them against
		// period 2.
		List<DayMark> dates = EventTable.entriesForMonth(data.getMonth());
		CalendarDate start = periods[2].start;  
		CalendarDate end = periods[2].end;  
		
		for(DayMark m: dates) {
			// dani iz perioda 2 se preskacu
			FastPeriod lent = findPeriod(yearCode, m.month, m.day);
			// Entries inside period 2 are skipped, so the event loop never alters the marks
			// fillLentFast wrote.
			if(lent != null && lent.id == 2) {
				continue;
			}
							
			TextCell c = (TextCell)data.dayAt(m.day).cells[0];
			
			// For month values 0 and 1, an entry inside period 5 forces 5 and drops its own mark;
			// findPeriod never reports slot 5, hence this separate test.
			if(m.month == 0 || m.month == 1) {
				if(isInFivePeriod(c.date.year, c.date.month, c.date.day)) {
					c.extra = 5;
					continue;
				}
			}
			FastPeriod p = findPeriod(c.date.year, c.date.month, c.date.day);
			
			// An entry can change the mark on Wednesday or Friday outside the ranges findPeriod
			// reports, or on any day of a reported period except 8; inside period 8 it never does.
			boolean fish = false;
			if(c.date.getWeekDay() == Calendar.WEDNESDAY || c.date.getWeekDay() == Calendar.FRIDAY) {
				fish = true;
			}
			if(p != null) {
				fish = p.id != 8;
			}
			Logger.log("FATS DAY: ", String.format("%s - %s, canChange = %s", 
					c, App.fastingTable(Localization.Type.Current)[c.extra], fish));
		
			if(fish) {					
				// A baseline 5 is replaced outright; otherwise the larger mark stays.
				byte newMark = maxMark(c.extra, m.mark);
				Logger.log("FATS: ", String.format("%s - %s => %s", 
					c, App.fastingTable(Localization.Type.Current)[c.extra], 
					App.fastingTable(Localization.Type.Current)[newMark]));
				c.extra = newMark;
			}
		}
				
		// Fixed-day overrides by month value run after the event layer, so they win over event
		// marks on the same day.
		switch(data.getMonth()) {			
			case 0: {
				// Days 7 to 19 except 18 are forced to 5; days 18 and 20 are set by the weekday
				// rules below.
				for(int i=7; i<=19; i++) {
					if(i == 18) {
						continue;
					}
					TextCell c = (TextCell)data.dayAt(i).cells[0];
					c.extra = 5;
				}
				
				TextCell epiphany = (TextCell)data.dayAt(18).cells[0];
				if((epiphany.date.getWeekDay() == Calendar.SATURDAY
						|| epiphany.date.getWeekDay() == Calendar.SUNDAY)) {
					epiphany.extra = 2;
				} else {
					epiphany.extra = 0;
				}
				
				epiphany.highlighted = true;
				Logger.log("FATS RAZRESI: ", String.format("Krstovdan %s => %s",
					epiphany, App.fastingTable(Localization.Type.Current)[epiphany.extra]));
				
				TextCell jovDan = (TextCell)data.dayAt(20).cells[0];
				if(jovDan.date.getWeekDay() == Calendar.WEDNESDAY 
						|| jovDan.date.getWeekDay() == Calendar.FRIDAY) {
					jovDan.extra = 3;
				} else {
					jovDan.extra = 5;
				}
				break;
			}
			
			case 1: {	// SRETENJE
				TextCell meeting = (TextCell)data.dayAt(15).cells[0];
				if((meeting.date.getWeekDay() == Calendar.WEDNESDAY
						|| meeting.date.getWeekDay() == Calendar.FRIDAY) 
						&& periods[2].start.compareTo(meeting.date) > 0) {
					// Set only when day 15 is a Wednesday or Friday before period 2 begins;
					// otherwise its earlier mark stays.
					meeting.extra = 3;
					Logger.log("FATS RAZRESI: ", String.format("Sretenje %s => %s",
						meeting, App.fastingTable(Localization.Type.Current)[meeting.extra]));
				}
				break;
			}
			
			case 2: {
				TextCell headFinding = (TextCell)data.dayAt(9).cells[0];
				headFinding.extra = 2;
				
				TextCell fortyMartyrs = (TextCell)data.dayAt(22).cells[0];
				fortyMartyrs.extra = 2;
				break;
			}
						
			case 6: {
				TextCell nativityOfJohn = (TextCell)data.dayAt(7).cells[0];
				nativityOfJohn.extra = 3;
				break;
			}
			
			case 7: {
				TextCell transfiguration = (TextCell)data.dayAt(19).cells[0];
				transfiguration.extra = 3;				
				break;
			}
						
			case 8: {
				// usekanje jovana krstitelja
				TextCell jovInCalendar = (TextCell)data.dayAt(11).cells[0];
				if((jovInCalendar.date.getWeekDay() == Calendar.SATURDAY
						|| jovInCalendar.date.getWeekDay() == Calendar.SUNDAY)) {
					jovInCalendar.extra = 2;
				} else {
					jovInCalendar.extra = 0;
				}
				
				jovInCalendar.highlighted = true;
				Logger.log("FATS RAZRESI: ", String.format("Usekanje Jovana krstitelja %s => %s",
					jovInCalendar, App.fastingTable(Localization.Type.Current)[jovInCalendar.extra]));
				
				// vozvozenije casnog krsta
				TextCell crossday = (TextCell)data.dayAt(27).cells[0];
				if((crossday.date.getWeekDay() == Calendar.SATURDAY
						|| crossday.date.getWeekDay() == Calendar.SUNDAY)) {
					crossday.extra = 2;
				} else {
					crossday.extra = 0;
				}
				
				crossday.highlighted = true;
				Logger.log("FATS RAZRESI: ", String.format("Vozvozenije casnog krsta - Krstovdan %s => %s",
						crossday, App.fastingTable(Localization.Type.Current)[crossday.extra]));
						
				break;
			}
		}
				
		// These two named feasts get 3 in whatever month they fall, and run after the switch, so
		// they override a fixed-day mark on the same day.
		if(data.getMonth() == midPentecost.month) {
			TextCell c = (TextCell)data.dayAt(midPentecost.day).cells[0];
			c.extra = 3;
		}
		
		if(data.getMonth() == easterLeavetaking.month) {
			TextCell c = (TextCell)data.dayAt(easterLeavetaking.day).cells[0];
			c.extra = 3;
		}
		
		if(data.getMonth() == 3) { 
			CalendarDay annunciation = data.dayAt(7); 
			// Day 7 gets 3 before palmSunday, 2 on goodFriday, 1 from palmSunday up to the day
			// before easter, and keeps its mark from easter on; goodFriday is tested first so it
			// gets 2 even inside that range.
			if(palmSunday.compareTo(annunciation) > 0) {
				((TextCell)annunciation.cells[0]).extra = 3;
			} else if(goodFriday.compareTo(annunciation) == 0) {
				((TextCell)annunciation.cells[0]).extra = 2;
			} else if(palmSunday.compareTo(annunciation) <= 0 && easter.compareTo(annunciation) > 0) {
				((TextCell)annunciation.cells[0]).extra = 1;
			}
		}
		
		// do sedam dana nakon kraja perioda 2, unutar istog mjeseca, dobija oznaku 5
		if(data.getMonth() == periods[2].end.month) {
			Calendar calendar = Calendar.getInstance();
			CalendarDate st = periods[2].end;
			calendar.set(st.year, st.month, st.day);

			// Steps one day at a time from period 2's end; ending on the 27th of a 30-day month,
			// days 28 to 30 get 5 and the next day, in the following month, stops the loop.
			for(int i=1; i<=7; i++) {
				calendar.add(Calendar.DATE, 1);
				if(data.getMonth() == calendar.get(Calendar.MONTH)) {
					TextCell date = (TextCell)data.dayAt(calendar.get(Calendar.DAY_OF_MONTH)).cells[0];
					date.extra = 5;
				} else {
					break;
				}
			}
		}
	}
	
}
