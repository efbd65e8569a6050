/*
 * Drives Home into the Slava and Molitva screens and checks the list rows, the detail page a
 * tapped row opens, and the back key. Each test builds a fresh Walk, presses a Home button, taps
 * rows by position and reads views by id. Back first flips the detail page to the list and then
 * returns to Home. The Molitva tests check that starring a prayer on its detail page moves it to
 * the top of the list, that it keeps that place across restarts, and that unstarring returns it to
 * its place among the others.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_ui.ColorIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.pravoslavni_kalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Slava and Molitva, opened from Home. */
@RunWith(RobolectricTestRunner.class)
public class FeastAndPrayerScreenTest {

  @Test
  public void feastListDetailAndBack() {
    Walk w = new Walk().press(R.id.categorySlava);
    assertEquals("Славе", w.title());
    ListView list = w.view(ViewIds.list);
    View first = list.getChildAt(0);
    assertEquals("27. јануар", Walk.text(first, ViewIds.eventTitle));
    assertEquals("Свети Сава", Walk.text(first, ViewIds.eventSubtitle));
    assertNotNull(((ImageView) first.findViewById(ViewIds.eventIcon)).getDrawable());

    // Position 4 opens its detail page, which is the flipper's second child (index 1); the list
    // itself is child 0.
    Walk.tap(list, 4);
    ViewFlipper flipper = w.view(ViewIds.flipper);
    assertEquals(1, flipper.getDisplayedChild());
    assertEquals("Свети Николај Чудотворац – Никољдан", Walk.text(flipper, ViewIds.feastTitle));
    assertEquals("19. децембар", Walk.text(flipper, ViewIds.feastSubtitle));
    assertTrue(Walk.text(flipper, ViewIds.feastText).startsWith("Свети Никола, архиепископ Мирликијски"));
    assertNotNull(((ImageView) flipper.findViewById(ViewIds.feastIcon)).getDrawable());
    ImageView picture = flipper.findViewById(ViewIds.feastPicture);
    assertEquals(View.VISIBLE, picture.getVisibility());
    assertEquals(R.drawable.slava_picture, shadowOf(picture.getDrawable()).getCreatedFromResId());

    // The first back only flips to the list and the screen title stays; the second back leaves for
    // Home, where the liturgy button shows again.
    w.back();
    assertEquals(0, flipper.getDisplayedChild());
    assertEquals("Славе", w.title());
    w.back();
    assertEquals(View.VISIBLE, w.view(R.id.btnJZ).getVisibility());
  }

  /** The prayers as listed; a tinted (favourite) row is marked with a star. */
  private static List<String> prayers(Walk w) {
    // Builds the list as strings so that order and stars can be compared in one assertion: a row
    // whose background colour equals the pinned colour gets a leading "*", e.g. "*Символ вере".
    // The cast expects every row background to be a ColorDrawable.
    List<String> prayers = new ArrayList<>();
    int tint = w.activity.getResources().getColor(ColorIds.pinnedBackground);
    for (View row : Walk.rows(w.view(ViewIds.listView)))
      prayers.add((((ColorDrawable) row.getBackground()).getColor() == tint ? "*" : "") + Walk.text(row, ViewIds.htmlText));
    return prayers;
  }

  private static int star(Walk w) {
    // Yields the drawable resource the favourite button was created from, so a test can tell
    // star_outline from star_filled.
    return shadowOf(((ImageView) w.view(ViewIds.favoriteButton)).getDrawable()).getCreatedFromResId();
  }

  @Test
  public void starredPrayerStaysFirstAfterTwoRestarts() {
    Walk w = new Walk().press(R.id.categoryMolitva);
    assertEquals("Молитве", w.title());
    assertEquals(asList("Богородице Дјево", "Оче наш", "Символ вере", "Царе небески"), prayers(w));
    // Position 2 in the order asserted above is Символ вере.
    Walk.tap(w.view(ViewIds.listView), 2);
    assertEquals("Символ вере", Walk.text(w.view(ViewIds.flipper), ViewIds.titleView));
    assertTrue(Walk.text(w.view(ViewIds.flipper), ViewIds.bodyView).startsWith("Верујем у једнога Бога Оца"));
    assertEquals(R.drawable.star_outline, star(w));
    w.press(ViewIds.favoriteButton);
    assertEquals(R.drawable.star_filled, star(w));
    w.back();
    List<String> starred = asList("*Символ вере", "Богородице Дјево", "Оче наш", "Царе небески");
    assertEquals(starred, prayers(w));

    // Two restarts in a row, each reopening Molitva from Home, so the starred order has to be read
    // back each time and not only saved once.
    for (int start = 0; start < 2; start++) {
      w = w.restart().press(R.id.categoryMolitva);
      assertEquals(starred, prayers(w));
    }
  }

  @Test
  public void favouritesFirstInOrderAndUnstarredGoBack() {
    // The prayers' font is set before Home opens, which is why the expected texts below differ
    // from those of the other tests.
    OrthodoxApplication.getInstance().setMolitveFont(FontType.ChurchCyrillic);
    Walk w = new Walk().press(R.id.categoryMolitva);
    // Stars position 3 and then position 2. After the first star the list reads Care nebeski
    // first, so position 2 is then Oчe naш; the later star goes above the earlier one, giving the
    // order asserted next.
    for (int row : new int[] {3, 2}) {
      Walk.tap(w.view(ViewIds.listView), row);
      w.press(ViewIds.favoriteButton).back();
    }
    assertEquals(asList("*Oчe naш", "*Care nebeski", "Bogorodice Djevo", "Simvol vere"), prayers(w));
    Walk.tap(w.view(ViewIds.listView), 0);
    // the detail page in the prayers' font, the church font here
    TextView title = w.view(ViewIds.titleView);
    assertSame(AppInfo.getFont(), title.getTypeface());
    assertEquals("Oчe naш", title.getText().toString());
    // Unstarring the top prayer leaves Care nebeski first and puts Oчe naш back in its own place
    // after Bogorodice Djevo, not at the end.
    w.press(ViewIds.favoriteButton).back();
    assertEquals(asList("*Care nebeski", "Bogorodice Djevo", "Oчe naш", "Simvol vere"), prayers(w));
  }
}
