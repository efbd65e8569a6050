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
import com.zenlelor.android.orthodox_calendar_base.content.feasts.Feast;
import com.zenlelor.android.orthodox_calendar_base.content.feasts.FeastList;
import com.zenlelor.android.orthodox_calendar_base.model.calendar.data.ItemIndex;
import com.zenlelor.android.orthodox_calendar_ui.images.ImageResolver;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.util.VersionInfo;
import com.zenlelor.android.orthodox_calendar_ui.view.adapter.FeastAdapter;

/**
 * Activity listing slava feasts and showing the selected one
 */
public class SlavaActivity extends BaseActivity {

	private ScrollView scrollView;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView iconView;
	private ImageView pictureView;
	private TextView bodyView;

	@Override
	protected String getScreenTitle() {
		return getResources().getString(R.string.allslava_title);
	}
	
	@Override
	protected int getContainerId() {
		return R.id.generic_container;
	}
	
	@Override
	protected com.talsarix.talsaRixLib.InHouseAds.InHAdSize getAdSize() {
		return com.talsarix.talsaRixLib.InHouseAds.InHAdSize.Banner;
	}
	
	/**
	 * The index is looked up in FeastList's feast list. Font C alone selects the localization used
	 * for name, subtitle and body.
	 */
	private void showFeast(int index) {
		FontType f = Preferences.getInstance().getFontC();
		Localization.Type t = Preferences.getInstance().getLocalizationType(f);
		FeastList list = FeastList.getInstance();
		Feast feast = (Feast) list.getFeasts().get(index);
		iconView.setImageResource(ImageResolver.resolve(ItemIndex.of(0, 
				feast.groupId, feast.itemId)));
		// A null or empty imageName hides the portrait and clears the image left over from the
		// previous feast.
		if (feast.imageName != null && !feast.imageName.isEmpty()) {
			// getIdentifier returns 0 when no drawable has that name.
			int imageId = getResources().getIdentifier(feast.imageName, "drawable", 
					getPackageName());
			pictureView.setImageResource(imageId);
			pictureView.setVisibility(View.VISIBLE);
		} else {
			pictureView.setImageResource(0);
			pictureView.setVisibility(View.GONE);
		}
		titleView.setText(feast.getName(t));
		subtitleView.setText(feast.getSubtitle(t));
		// The scroll is reset on both sides of the body change, so a newly chosen feast starts at
		// the top.
		scrollView.scrollTo(0, 0);
		bodyView.setText(feast.getBody(t), TextView.BufferType.SPANNABLE);
		scrollView.scrollTo(0, 0);
		final String analyticsLabel = String.format("id-%d_%d", feast.groupId, feast.itemId);
		// The analytics label is cut to 30 characters. A 45-character name logs only its first 30.
		Analytics.logEvent("praznik", analyticsLabel, 
				feast.name.length() > 30 ? feast.name.substring(0, 30) :
					feast.name);
		// Page and flipper child are both set to 1, the details view.
		currentPage = 1;
		showDetails();
		flipper.setDisplayedChild(1);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slava);
		Analytics.logEvent("screen_open", "praznici", "open");		
        Preferences p = Preferences.getInstance();
        if (p.getAlphabet() == Alphabet.Latin) {
			setTitle(getResources().getString(R.string.allslava_title_latin));
		}
        // The inherited flipper must be assigned here, before any showFeast call.
        flipper = (ViewFlipper) findViewById(R.id.generic_flipper);
        iconView = (ImageView) findViewById(R.id.saint_icon);
        titleView = (TextView)findViewById(R.id.p_title);
        subtitleView = (TextView)findViewById(R.id.saint_subtitle);
        bodyView = (TextView)findViewById(R.id.reader_text);
        pictureView = (ImageView) findViewById(R.id.saint_portrait);
		// The typeface and sizes are read once, from font C. A later font change takes effect only
		// when the activity is recreated.
		FontType f = Preferences.getInstance().getFontC();
		Typeface churchTypeface = VersionInfo.typefaceFor(f);
		titleView.setTypeface(churchTypeface);
		// getDimension returns pixels, hence COMPLEX_UNIT_PX below. The _ch dimensions apply only
		// to ChurchCyrillic.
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
		ListView listView = (ListView)findViewById(R.id.slava_list);
		listView.setAdapter(new FeastAdapter(this, FeastList.getInstance().getFeasts()));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The row id is used, not the list position.
				showFeast((int) id);
			}
		});
    }
}
