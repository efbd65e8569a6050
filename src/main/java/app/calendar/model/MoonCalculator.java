/*
 * Static moon calculations: toJulianDay turns a Calendar into a Julian day, moonIllumination turns
 * that into a signed percent via solveKepler and arctan, and lunarDayIndex gives a 0 to 7 index
 * from the date alone. An instance stores a Calendar; setCalendar derives julianDay then
 * moonPhase, while getLunarDay reads only the Calendar. moonAge is static, so each
 * moonIllumination call overwrites the value shared by all instances.
 */
package app.calendar.model;

import java.util.Calendar;

public class MoonCalculator {

    public static final int CUMULATIVE_DAYS[] = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public static final int GREGORIAN_CUTOVER[] = {1582, 10, 5, 14};

    private static double moonAge;

    private Calendar calendar;

    private double julianDay;

    private double moonPhase;

    public MoonCalculator(Calendar calendar) {
        this.calendar = calendar;
    }

    public static double normalizeDegrees(double degrees) {
        // Wraps any angle into [0, 360); -30 gives 330.
        return degrees - Math.floor(degrees / 360) * 360;
    }

    public static double toDegrees(double radians) {
        return radians * (180 / Math.PI);
    }

    public static double toRadians(double degrees) {
        return degrees * (Math.PI / 180);
    }

    // Approximates atan by range reduction and a rational term.
    public static double arctan(double x) {
        int neg = 0;
        if (x < 0) {
            x = -x;
            neg = 1;
        }
        int inv = 0;
        if (x > 1) {
            x = 1 / x;
            inv = 1;
        }
        int twos = 0;
        // Each pass applies tan(a - 30°) = (x√3 - 1)/(x + √3) until x is at most π/12, and the
        // later loop adds π/6 back per pass; negatives fold by symmetry, and x above 1 goes
        // through π/2 minus the result.
        while (x > (Math.PI / 12)) {
            twos++;
            x = (x * Math.sqrt(3) - 1) * (1 / (x + Math.sqrt(3)));
        }
        double x2 = x * x;
        x = x * (0.55913709 / (1.4087812 + x2) + 0.60310579 - x2 * 0.05160454);
        while (twos > 0) {
            twos--;
            x = x + Math.PI / 6;
        }
        if (inv == 1) {
            x = Math.PI / 2 - x;
        }
        if (neg == 1) {
            x = -x;
        }
        return x;
    }

    public static double toJulianDay(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        int yd = year;
        int md = month + 1;
        int dd = date;
        // January and February count as months 13 and 14 of the previous year. For 2000-01-01 at
        // midnight: a -13, b 2452653, c 428, giving 2451544.5.
        if (md <= 2) {
            yd = year - 1;
            md = md + 12;
        }
        long a = 0;
        // Calendar months are zero-based, so the cutover month is index 9.
        if (year >= GREGORIAN_CUTOVER[0] &&
                (year != GREGORIAN_CUTOVER[0] || month >= GREGORIAN_CUTOVER[1] - 1) &&
                (year != GREGORIAN_CUTOVER[0] || month != GREGORIAN_CUTOVER[1] - 1 || date >= GREGORIAN_CUTOVER[2])) {
            // The correction a applies only from 5 October 1582 on; earlier dates keep a at 0.
            a = yd / 100;
            a = 2 - a + a / 4;
        }
        long b = (long) (365.25 * (long) (yd + 4716));
        long c = (long) (30.6001 * (md + 1));
        return b + c + dd + a - 1524.5 + (seconds + (minutes + hours * 60L) * 60L) / 86400.0;
    }

    // Moon phase index in the range 0..7.
    private static int lunarDayIndex(Calendar calendar) {
        int md[] = {-1, -1, 30, 58, 89, 119, 150, 180, 211, 242, 272, 303, 333};
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        double moonPhase = day + hours / 24 + minutes / (24 * 60) + seconds / (24 * 60 * 60);
        if (month < 0 || month > 12) {
            month = 0;
        }
        // md holds day-of-year offsets by 1-based month, so 1 January gives 0; leap years add a
        // day after February.
        moonPhase += md[month];

        if (month > 2 && isLeapYear(year)) {
            moonPhase = moonPhase + 1;
        }

        int century = year / 100 + 1;
        int goldenNumber = year % 19 + 1;
        int epact = (11 * goldenNumber + 20 + (8 * century + 5) / 25 - 5 - (3 * century / 4 - 12)) % 30;
        // A non-positive epact is raised by 30, and 24, or 25 with a golden number above 11, moves
        // up by one.
        if (epact <= 0) {
            epact += 30;
        }
        if ((epact == 25 && goldenNumber > 11) || epact == 24) {
            epact += 1;
        }
        // The remainder is at most 176, so dividing by 22 gives 0 to 8, and the mask maps 8 back
        // to 0.
        return (((int) moonPhase + epact) * 6 + 11) % 177 / 22 & 7;
    }

    private static boolean isLeapYear(int year) {
        return year % 4 == 0 && (year % 400 == 0 || year % 100 != 0);
    }

    public static double solveKepler(double m) {
        final double e = 0.016718;
        m = toRadians(m);
        double lastDelta, e1 = m;
        do {
            // Newton step for E - e·sin E = M in radians; stops once the last correction is within
            // 1e-6.
            lastDelta = e1 - e * Math.sin(e1) - m;
            e1 -= lastDelta / (1 - e * Math.cos(e1));
        } while ((Math.abs(lastDelta) - 1.e-6) > 0);
        return e1;
    }

    public static double moonIllumination(double jd) {
        double d = jd - 2444238.5;
        double Ms = normalizeDegrees(normalizeDegrees(0.9856473320990837 * d) + 278.83354 - 282.596403);
        double Ec = solveKepler(Ms);
        double Lambdasun = normalizeDegrees(2 * toDegrees(arctan(Math.sqrt(1.0340044870138985) * Math.tan(Ec / 2))) + 282.596403);
        double l = normalizeDegrees(13.1763966 * d + 64.975464);
        double Mm = normalizeDegrees(l - 0.1114041 * d - 349.383063);
        double evection = 1.2739 * Math.sin(toRadians(2 * (l - Lambdasun) - Mm));
        double Ae = 0.1858 * Math.sin(toRadians(Ms));
        double A3 = 0.37 * Math.sin(toRadians(Ms));
        double Mmprime = Mm + evection - Ae - A3;
        double ec = 6.2886 * Math.sin(toRadians(Mmprime));
        double a4 = 0.214 * Math.sin(toRadians(2 * Mmprime));
        double Lambdamoon = l + evection + ec - Ae + a4;
        double V = 0.6583 * Math.sin(toRadians(2 * (Lambdamoon - Lambdasun)));
        double MoonSunTheta = Lambdamoon + V - Lambdasun;
        // θ of 90 gives 50, and θ of 270 also gives 50 but is negated below because its wrapped
        // angle exceeds 180, so the sign separates the two halves of the cycle.
        double MoonPercentIllumination = (1 - Math.cos(toRadians(MoonSunTheta))) / 2 * 100;
        if (0 < normalizeDegrees(MoonSunTheta) - 180) {
            MoonPercentIllumination = -MoonPercentIllumination;
        }
        moonAge = normalizeDegrees(MoonSunTheta) / 360 * 29.53058868;
        return MoonPercentIllumination;
    }

    public int getLunarDay() {
        return lunarDayIndex(calendar);
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        // julianDay must come first since moonPhase is derived from it; both stay 0 until this
        // runs.
        julianDay = toJulianDay(calendar);
        moonPhase = moonIllumination(julianDay);
    }
}
