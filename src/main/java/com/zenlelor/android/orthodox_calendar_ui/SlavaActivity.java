/*
 * Lists the stories from CalendarRepository and, on a tap, shows the chosen one on the flipper's
 * second page with its icon, optional portrait, title, subtitle and HTML body. onCreate fixes the
 * typeface and text sizes from the feast font once. It then connects the list to showFeast, which
 * fills the detail views, sets currentPage, calls onPageChanged and switches the flipper to child
 * 1. The three overrides supply the ad title, container and size to FlipperActivity.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import com.zenlelor.android.orthodox_calendar_ui.common.DayIcons;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.orthodox_calendar_ui.view.adapter.NoteAdapter;

import app.calendar.cell.CellBuilder;
import app.data.model.CalendarRepository;
import app.data.model.Story;

/**
 * Activity listing slava feasts and showing the selected one
 */
public class SlavaActivity extends FlipperActivity {

	private ScrollView scrollView;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView iconView;
	private ImageView pictureView;
	private TextView bodyView;

	@Override
	protected String getAdTitle() {
		// The ad title always uses the Cyrillic string, even when the screen title is switched to
		// Latin.
		return getResources().getString(R.string.allslava_title_cyrillic);
	}
	
	@Override
	protected int getAdContainerId() {
		return R.id.ad_container;
	}
	
	@Override
	protected com.talsarix.talsaRixLib.InHouseAds.InHAdSize getAdSize() {
		return com.talsarix.talsaRixLib.InHouseAds.InHAdSize.Banner;
	}
	
	/**
	 * The index is looked up in the feast list. The feast font alone selects the localization used
	 * for name, subtitle and body.
	 */
	private void showFeast(int index) {
		// The localization type comes from the feast font through resolveLocaleFont, not from the
		// alphabet setting.
		FontType f = OrthodoxApplication.getInstance().getPraznikFont();
		Localization.Type t = OrthodoxApplication.getInstance().resolveLocaleFont(f);
		CalendarRepository repository = CalendarRepository.getInstance();
		Story feast = repository.getStories().get(index);
		// The icon is picked by DayIcons.getSpecialIconFor from the CellBuilder.previousDay value
		// for the story's index and day.
		iconView.setImageResource(DayIcons.getSpecialIconFor(CellBuilder.previousDay(0, 
				feast.index, feast.day)));
		// A null or empty extra hides the portrait and clears the image left over from the
		// previous feast.
		if (feast.extra != null && !feast.extra.isEmpty()) {
			// extra names a drawable resource, and getIdentifier returns 0 when no drawable by
			// that name exists, which leaves the visible portrait empty.
			int imageId = getResources().getIdentifier(feast.extra, "drawable", 
					getPackageName());
			pictureView.setImageResource(imageId);
			pictureView.setVisibility(View.VISIBLE);
		} else {
			pictureView.setImageResource(0);
			pictureView.setVisibility(View.GONE);
		}
		titleView.setText(feast.getSpanned(t));
		subtitleView.setText(feast.getNumberedTitle(t));
		// Scrolling to the top both before and after the body text changes makes each new feast
		// open at its beginning.
		scrollView.scrollTo(0, 0);
		bodyView.setText(feast.getHtml(t), TextView.BufferType.SPANNABLE);
		scrollView.scrollTo(0, 0);
		// Example: index 3 and day 12 give the label "id-3_12", and only the first 30 characters
		// of the text are logged.
		final String analyticsLabel = String.format("id-%d_%d", feast.index, feast.day);
		Analytics.logEvent("praznik", analyticsLabel, 
				feast.text.length() > 30 ? feast.text.substring(0, 30) :
					feast.text);
		// The page index is set before onPageChanged so the base class sees the detail page, then
		// the flipper shows it.
		currentPage = 1;
		onPageChanged();
		flipper.setDisplayedChild(1);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slava);
		Analytics.logEvent("screen_open", "praznici", "open");		
        OrthodoxApplication p = OrthodoxApplication.getInstance();
        if (p.getAlphabet() == Alphabet.Latin) {
			setTitle(getResources().getString(R.string.allslava_title_latin));
		}
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        iconView = (ImageView) findViewById(R.id.saint_icon);
        titleView = (TextView)findViewById(R.id.p_title);
        subtitleView = (TextView)findViewById(R.id.saint_subtitle);
        bodyView = (TextView)findViewById(R.id.reader_text);
        pictureView = (ImageView) findViewById(R.id.saint_portrait);
		// The typeface and sizes are read once, from the feast font. A later font change takes effect
		// only when the activity is recreated.
		FontType f = OrthodoxApplication.getInstance().getPraznikFont();
		Typeface churchTypeface = AppInfo.getTypefaceFor(f);
		titleView.setTypeface(churchTypeface);
		float titleSize = getResources().getDimension(
				f == FontType.ChurchCyrillic ? 
						R.dimen.saint_title_text_size_ch : 
							R.dimen.saint_title_text_size);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		subtitleView.setTypeface(churchTypeface);
		titleSize = getResources().getDimension(
				f == FontType.ChurchCyrillic ? 
						R.dimen.subtitle_text_size_ch : 
							R.dimen.subtitle_text_size);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		bodyView.setTypeface(churchTypeface);
		titleSize = getResources().getDimension(
				f == FontType.ChurchCyrillic ? 
						R.dimen.reader_text_size_ch : 
							R.dimen.reader_text_size);
		bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		
		scrollView = (ScrollView)findViewById(R.id.saint_scroller);
		ListView listView = (ListView)findViewById(R.id.list);
		listView.setAdapter(new NoteAdapter(this, CalendarRepository.getInstance().getStories()));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The row id, not the position, serves as the story index, so NoteAdapter's item
				// ids must match indexes in getStories.
				showFeast((int) id);
			}
		});
    }
}
