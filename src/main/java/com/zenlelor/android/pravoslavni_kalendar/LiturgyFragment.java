/*
 * Shows the liturgy readings from ReadingsDatabase in a list, colouring the background by the
 * contrast setting and holding the screen on while the stay-awake setting is set. The host
 * activity calls applyBackground, refreshParagraphs and applyKeepScreenOn after it changes display
 * settings, and each of them rereads those settings.
 */
package com.zenlelor.android.pravoslavni_kalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.pravoslavni_kalendar.adapters.ReadingAdapter;
import com.zenlelor.android.pravoslavni_kalendar.readings.ReadingsDatabase;
import com.zenlelor.android.pravoslavni_kalendar.settings.DisplaySettings;
import com.zenlelor.android.orthodox_calendar_ui.common.Screen;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;

public class LiturgyFragment extends FragmentWrapper {
  private ListView paragraphList;
  private ViewGroup rootLayout;

  public LiturgyFragment() {
    super(R.layout.jz_activity_liturgija);
  }

  protected void applyKeepScreenOn() {
    // Requires the fragment to be attached, since it reaches the window through getActivity().
    if (DisplaySettings.isStayAwake()) {
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  @Override
  public String getTitle() {
    OrthodoxApplication app = OrthodoxApplication.getInstance();
    return getResources().getString(
        app.getAlphabet() == Alphabet.Latin? R.string.str_jz_title_latin : R.string.str_jz_title);
  }

  public void refreshParagraphs() {
    if (paragraphList == null) {
      return;
    }

    // A new adapter over the current entries is built on each refresh, and the first visible
    // position is reapplied afterward so the list does not jump back to the top.
    int pos = paragraphList.getFirstVisiblePosition();
    ReadingAdapter ra = new ReadingAdapter(getContext(), ReadingsDatabase.getInstance().getEntries());
    paragraphList.setAdapter(ra);
    paragraphList.setSelection(pos);
  }

  protected void applyBackground() {
    // Contrast 0 selects the light colour and any other value the dark one; the reading caches are
    // then cleared and the list rebuilt, but only once the database instance exists.
    rootLayout.setBackgroundColor(getResources().getColor(
        DisplaySettings.getContrast() == 0? R.color.jz_bg_light : R.color.jz_bg_dark));
    if (ReadingsDatabase.getInstance() != null) {
      ReadingsDatabase.getInstance().clearCaches();
      refreshParagraphs();
    }
  }

  @Override
  protected ViewGroup marginViewGroup() {
    return paragraphList;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.jz_activity_liturgija, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    rootView = view;

    // Both singletons are initialized before applyBackground, which reads the contrast and the
    // database. At that point paragraphList is still null, so its refreshParagraphs call returns
    // early, and the list is filled by the explicit refresh below.
    DisplaySettings.init(getContext());
    ReadingsDatabase.init(getContext());

    rootLayout = (ViewGroup) findViewById(R.id.root);
    applyBackground();

    paragraphList = (ListView) findViewById(R.id.paragraphList);
    applyKeepScreenOn();
    refreshParagraphs();
  }

  @Override
  public FragmentType type() {
    return Screen.LiturgijaJZ;
  }
}
