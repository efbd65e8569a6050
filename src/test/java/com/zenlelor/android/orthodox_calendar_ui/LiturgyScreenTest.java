/*
 * Opens the liturgy from Home and checks its first paragraph's size under the zoom menu items, the
 * dark background and the keep-screen-on choice. Sizes are compared as pixels converted from sp
 * with the activity's display metrics, to within 0.01. After a restart the same size and toggles
 * must come back, so they are stored and not only applied.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlelor.android.pravoslavni_kalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Liturgy, opened from Home by its button. */
@RunWith(RobolectricTestRunner.class)
public class LiturgyScreenTest {

  private static TextView firstParagraph(Walk w) {
    // The first list child is the first paragraph, read as a TextView.
    return (TextView) ((ListView) w.view(R.id.paragraphList)).getChildAt(0);
  }

  private static float sp(Walk w, int sp) {
    // Converts sp to pixels in the same way getTextSize reports them, so 18 sp matches the default
    // paragraph size at any screen density.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, w.activity.getResources().getDisplayMetrics());
  }

  private static void assertDarkAndAwake(Walk w) {
    // Checks what the user sees and what the window does together: the root's colour,
    // FLAG_KEEP_SCREEN_ON set in the window flags, and the menu item checked with the lamp_on
    // icon.
    assertEquals(w.activity.getResources().getColor(R.color.jz_bg_dark), ((ColorDrawable) w.view(R.id.root).getBackground()).getColor());
    assertTrue((w.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    MenuItem awake = w.shownMenu().findItem(R.id.mnm_stay_awake);
    assertEquals("Екран увек укључен", awake.getTitle().toString());
    assertTrue(awake.isChecked());
    assertEquals(R.drawable.lamp_on, shadowOf(awake.getIcon()).getCreatedFromResId());
  }

  @Test
  public void textGrowsOnZoomAndTheChoicesStayAfterARestart() {
    Walk w = new Walk().press(R.id.btnJZ);
    assertEquals("Света Литургија", w.title());
    assertEquals("Свештеник: Благословено Царство Оца и Сина и Светога Духа, сада и увек и у векове векова.",
        firstParagraph(w).getText().toString());
    // The default size is 18 sp; one zoom-in step adds 2, giving 20.
    assertEquals(sp(w, 18), firstParagraph(w).getTextSize(), 0.01);
    w.menu(R.id.mnm_zoom_in);
    assertEquals(sp(w, 20), firstParagraph(w).getTextSize(), 0.01);
    assertEquals(R.drawable.lamp_off, shadowOf(w.shownMenu().findItem(R.id.mnm_stay_awake).getIcon()).getCreatedFromResId());
    // Turns on the dark background and then the stay-awake item, both checked by
    // assertDarkAndAwake.
    w.menu(R.id.mnm_light).menu(R.id.mnm_stay_awake);
    assertDarkAndAwake(w);

    w = w.restart().press(R.id.btnJZ);
    assertEquals(sp(w, 20), firstParagraph(w).getTextSize(), 0.01);
    assertDarkAndAwake(w);
  }

  @Test
  public void zoomStopsAtItsEndsWithItsItemDisabled() {
    Walk w = new Walk().press(R.id.btnJZ);
    // Ten steps down from 18 sp would pass the lower end; the size stops at 10 sp after four steps
    // of 2, and the extra presses change nothing.
    for (int i = 0; i < 10; i++)
      w.menu(R.id.mnm_zoom_out);
    assertEquals(sp(w, 10), firstParagraph(w).getTextSize(), 0.01);
    assertEquals(false, w.shownMenu().findItem(R.id.mnm_zoom_out).isEnabled());
    assertEquals(true, w.shownMenu().findItem(R.id.mnm_zoom_in).isEnabled());
    // Ten steps up from 10 sp stop at 28 sp after nine steps of 2, with zoom-in disabled and
    // zoom-out enabled again.
    for (int i = 0; i < 10; i++)
      w.menu(R.id.mnm_zoom_in);
    assertEquals(sp(w, 28), firstParagraph(w).getTextSize(), 0.01);
    assertEquals(true, w.shownMenu().findItem(R.id.mnm_zoom_out).isEnabled());
    assertEquals(false, w.shownMenu().findItem(R.id.mnm_zoom_in).isEnabled());
  }
}
