/*
 * Checks the year model as the app assembles it. setUp opens the repository over the encrypted
 * assets, with the azbuka title order and the key provider, and gives CellBuilder a few
 * movable-feast styles. Each test then reads day cells from YearCache and compares them with the
 * repository's own day texts, fasting marks, moon phases and Easter markers.
 */
package app.calendar.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import app.calendar.cell.CellBuilder;
import app.calendar.cell.DayView;
import app.calendar.cell.TextCell;
import app.data.model.Article;
import app.data.model.CalendarRepository;
import app.data.model.Story;

import com.zenlelor.android.orthodox_calendar_base.Localization;
import com.zenlelor.android.pravoslavni_kalendar.search.SecretKeyProvider;
import com.zenlelor.android.pravoslavni_kalendar.search.TitleSearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The year model as the program joins it: the repository over the shipped encrypted assets, the
 * cell styles handed to CellBuilder, and the years taken from YearCache. Months are 0-based.
 */
@RunWith(RobolectricTestRunner.class)
public class YearModelTest {

  @Before
  public void setUp() {
    // Must run before any year is built, since cells and fileText both read the repository this
    // call sets up.
    CalendarRepository.init(RuntimeEnvironment.getApplication(), new TitleSearch(), new SecretKeyProvider());
    // Some of the rules App.getRuleSet hands to CellBuilder (kind as in holidaysAround)
    SparseArray<SpanStyle> rules = new SparseArray<>();
    // The third argument sets the cell's marker, which movableFeastsTakeTheirStyles expects to be
    // 1 for Palm Sunday.
    rules.put(22, new SpanStyle(SpanStyle.Placement.Replace, "Улазак Господа Исуса Христа у Јерусалим – Цвети", 1));
    rules.put(3, new SpanStyle(SpanStyle.Placement.Replace, "*Велика субота*"));
    rules.put(16, new SpanStyle(SpanStyle.Placement.OnEnd, " – *Задушнице*"));
    rules.put(18, new SpanStyle(SpanStyle.Placement.OnEnd, " – *Задушнице*"));
    CellBuilder.setStyles(rules);
  }

  private static TextCell cell(int year, int month, int day) {
    // Takes the first cell of a day; month is 0-based, so cell(2024, 3, 28) is 28 April 2024.
    return (TextCell) YearCache.forYear(year).getMonth(month).dayAt(day).cells[0];
  }

  private static String fileText(int month, int day) {
    // The day's raw text from the data file, so expected strings do not repeat the file contents.
    return CalendarRepository.getInstance().getDay(month, day).text;
  }

  @Test
  public void easterDatesJulianOnlyUpTo1582() {
    // Each marker line has a letter and a date. For 2024 all three lines appear; for 1582 only the
    // j line does, and for 325 there is none at all.
    assertEquals("g: 05.05.2024.\nj: 22.04.2024.\nk: 31.03.2024.", CalendarYear.markersFor(2024).toString());
    assertEquals("g: 16.04.2023.\nj: 03.04.2023.\nk: 09.04.2023.", CalendarYear.markersFor(2023).toString());
    assertEquals("j: 15.04.1582.\n", CalendarYear.markersFor(1582).toString());
    assertEquals("", CalendarYear.markersFor(325).toString());
    // markers.first is the date on the g line.
    assertEquals("05.05.2024.", YearCache.forYear(2024).markers.first.toString());
  }

  @Test
  public void movableFeastsTakeTheirStyles() {
    TextCell palmSunday = cell(2024, 3, 28);
    assertEquals("Улазак Господа Исуса Христа у Јерусалим – Цвети", palmSunday.getText());
    assertEquals(1, palmSunday.marker);
    // This Replace style still ends with " - " and the day's file text, while the one for Palm
    // Sunday (kind 22) leaves only its own title.
    assertEquals("*Велика субота* - " + fileText(4, 4), cell(2024, 4, 4).getText());
    // OnEnd styles append to the day's file text; here March 9 and October 5 get " – *Задушнице*".
    assertEquals(fileText(2, 9) + " – *Задушнице*", cell(2024, 2, 9).getText());
    assertEquals(fileText(9, 5) + " – *Задушнице*", cell(2024, 9, 5).getText());
  }

  @Test
  public void fastingMarks() {
    // The expected values read 0 for a day on water, 2 for oil, 3 for fish and 5 for Wednesday and
    // Thursday, as the comments state.
    assertEquals(0, cell(2024, 9, 16).extra); // Wednesday
    assertEquals(5, cell(2024, 9, 17).extra); // Thursday
    assertEquals(0, cell(2024, 11, 2).extra); // Nativity fast: Monday on water,
    assertEquals(2, cell(2024, 11, 3).extra); // Tuesday oil,
    assertEquals(3, cell(2024, 11, 7).extra); // Saturday fish
    assertEquals(5, cell(2024, 4, 8).extra); // Wednesday of Bright Week
  }

  @Test
  public void marchFirstToThirteenthShowThePreviousDayInACommonYear() {
    // In the common year 2025, 1 March shows the text for 29 February, and 13 March shows the
    // texts of the 12th and 13th joined by "; ". In leap year 2024, 1 March keeps its own text.
    assertEquals(fileText(1, 29), cell(2025, 2, 1).getText());
    assertEquals(fileText(2, 12) + "; " + fileText(2, 13), cell(2025, 2, 13).getText());
    assertEquals(fileText(2, 1), cell(2024, 2, 1).getText());
    // The Sunday label row borrows the date of its text too (Sunday 2 March 2025 shows 1 March)
    CalendarYear year = YearCache.forYear(2025);
    // Item 2 of March 2025 is the Sunday label row. Its date is day 1, the date its text comes
    // from, not the 2nd.
    Cell label = CellBuilder.cellsForMonth(year, 2).get(2);
    assertEquals(1, label.getMonthDay().day);
  }

  @Test
  public void moonPhases() {
    // Phase 4 marks a full moon and 0 a new moon.
    assertEquals(4, cell(2024, 0, 25).phase); // full moon 25 January 2024
    assertEquals(4, cell(2024, 8, 17).phase); // full moon in the night to 18 September 2024
    assertEquals(0, cell(2024, 9, 2).phase); // new moon 2 October 2024
  }

  @Test
  public void encryptedFilesGiveDaysSundaysFeastsAndPrayers() {
    TextCell christmas = cell(2024, 0, 7);
    assertEquals("*Рождество Христово* – Божић", christmas.getText());
    assertEquals(1, christmas.marker);
    DayView thomasSunday = (DayView) cell(2024, 4, 12);
    assertEquals("Томина недеља Антипасха (глас 1)", thomasSunday.toHtml(Localization.Type.Current).toString());
    // Story 4 is the one titled 19 December in Latin.
    Story nikoljdan = CalendarRepository.getInstance().getStories().get(4);
    assertEquals("19. decembar", nikoljdan.getNumberedTitle(Localization.Type.Latin));
    assertEquals("slava_picture", nikoljdan.extra);
    assertTrue(nikoljdan.getBody().startsWith("<b>Свети Никола</b>"));
    List<Article> prayers = CalendarRepository.getInstance().getArticles();
    // The titles start with б, о, с and ц, which is their azbuka order.
    assertEquals("[Богородице Дјево, Оче наш, Символ вере, Царе небески]", prayers.toString());
    // Pinning the last prayer and sorting again puts it first, since pinned prayers sort ahead of
    // the rest.
    prayers.get(3).pinned = true;
    CalendarRepository.getInstance().sortArticles();
    assertEquals("Царе небески", prayers.get(0).title);
  }

  @Test
  public void monthTitlesFollowTheKind() {
    // Index 1 is February in both tables: Cyrillic for Current and Latin for LatinYUSCII.
    assertEquals("Фебруар", App.monthTitleTable(Localization.Type.Current)[1]);
    assertEquals("Februar", App.monthTitleTable(Localization.Type.LatinYUSCII)[1]);
  }
}
