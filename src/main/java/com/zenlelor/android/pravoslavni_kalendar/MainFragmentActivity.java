/*
 * Hosts the app's fragments and adds the liturgy screen to the shared host: it registers the
 * liturgy and About wrappers, routes the btnJZ button to the liturgy screen, and fills the liturgy
 * menu entries. Menu actions change DisplaySettings and then ask the liturgy fragment to repaint.
 * Any selection made while the liturgy wrapper exists also invalidates the menu, so the next
 * onPrepareOptionsMenu reflects the new settings.
 */
package com.zenlelor.android.pravoslavni_kalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;
import com.talsarix.talsaRixLib.ui.fragments.IksFragmentLifecycle;
import com.zenlelor.android.orthodox_calendar_ui.FragmentHostActivity;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.common.Screen;
import com.zenlelor.android.pravoslavni_kalendar.readings.ReadingsDatabase;
import com.zenlelor.android.pravoslavni_kalendar.settings.DisplaySettings;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;

public class MainFragmentActivity extends FragmentHostActivity {
  @Override
  protected void navigateToSection(int btn) {
    if (R.id.btnJZ == btn) {
      getFragmentLifecycle().switchFragment(Screen.LiturgijaJZ);
    } else {
      super.navigateToSection(btn);
    }
  }

  @Override
  protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    // getInstance can be null before ReadingsDatabase.init has run, and the caches are cleared
    // only after the base intent handling has finished.
    if (ReadingsDatabase.getInstance() != null) {
      ReadingsDatabase.getInstance().clearCaches();
    }
  }

  @Override
  protected String getTooltipText(int amount) {
    OrthodoxApplication app = OrthodoxApplication.getInstance();
    boolean cyrillic = app.getAlphabet() == Alphabet.Cyrillic;
    // The alphabet picks between two tooltip strings, and amount is passed as the format argument.
    return getString(cyrillic? R.string.noads_tooltip_text : R.string.noads_tooltip_text_latin, amount);
  }

  @Override
  protected IksFragmentLifecycle.WrapperEntry[] getExtraWrappers() {
    // Both wrappers slide in from the right; the liturgy entry ties LiturgyFragment to
    // Screen.LiturgijaJZ, which onOptionsItemSelected relies on when it casts the wrapper.
    return new IksFragmentLifecycle.WrapperEntry[] {
      new IksFragmentLifecycle.WrapperEntry(LiturgyFragment.class.getName(), Screen.LiturgijaJZ,
          FragmentWrapper.FlyMode.FromRight),
      new IksFragmentLifecycle.WrapperEntry(About.class.getName(), Screen.About,
          FragmentWrapper.FlyMode.FromRight)
    };
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Other screens get the base menu untouched; the liturgy titles and states below are set only
    // while the liturgy screen is current.
    if (getFragmentLifecycle().current().type() != Screen.LiturgijaJZ) {
      return super.onPrepareOptionsMenu(menu);
    }

    OrthodoxApplication app = OrthodoxApplication.getInstance();
    boolean cyrillic = app.getAlphabet() == Alphabet.Cyrillic;

    MenuItem item = menu.findItem(R.id.mnm_zoom_out);
    // As far as this menu is concerned, the font scale runs from -4 to 5: zoom out is disabled at
    // -4 and zoom in at 5.
    item.setEnabled(DisplaySettings.getFontScale() != -4);
    item.setTitle(getResources().getString(
        cyrillic? R.string.str_menu_jz_zoom_out : R.string.str_menu_jz_zoom_out_latin));

    item = menu.findItem(R.id.mnm_zoom_in);
    item.setEnabled(DisplaySettings.getFontScale() != 5);
    item.setTitle(getResources().getString(
        cyrillic? R.string.str_menu_jz_zoom_in : R.string.str_menu_jz_zoom_in_latin));

    item = menu.findItem(R.id.mnm_stay_awake);
    if (DisplaySettings.isStayAwake()) {
      item.setIcon(R.drawable.lamp_on);
      item.setChecked(true);
    } else {
      item.setIcon(R.drawable.lamp_off);
      item.setChecked(false);
    }
    item.setTitle(getResources().getString(
        cyrillic? R.string.str_menu_jz_stay_awake : R.string.str_menu_jz_stay_awake_latin));

    item = menu.findItem(R.id.mnm_light);
    item.setTitle(getResources().getString(
        cyrillic? R.string.str_menu_jz_contrast : R.string.str_menu_jz_contrast_latin));

    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The wrapper is looked up by type rather than taken from the current screen, so these items
    // are handled whenever the liturgy wrapper exists.
    FragmentWrapper wrapper = getFragmentLifecycle().getFragmentWrapper(Screen.LiturgijaJZ);
    if (wrapper == null) {
      return super.onOptionsItemSelected(item);
    }
    LiturgyFragment liturgy = (LiturgyFragment) wrapper;
    // Invalidating here makes the next menu preparation show the updated zoom limits and
    // stay-awake state; it happens for every item once the wrapper exists, including items passed
    // on to the base class.
    invalidateOptionsMenu();
    if (item.getItemId() == R.id.mnm_light) {
      DisplaySettings.nextContrast();
      liturgy.applyBackground();
      return true;
    }

    if (item.getItemId() == R.id.mnm_zoom_in) {
      DisplaySettings.increaseFontScale();
      liturgy.refreshParagraphs();
      return true;
    }

    if (item.getItemId() == R.id.mnm_zoom_out) {
      DisplaySettings.decreaseFontScale();
      liturgy.refreshParagraphs();
      return true;
    }

    if (item.getItemId() == R.id.mnm_stay_awake) {
      // The stay-awake flag is toggled and then applied to the window straight away.
      DisplaySettings.setStayAwake(!DisplaySettings.isStayAwake());
      liturgy.applyKeepScreenOn();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
