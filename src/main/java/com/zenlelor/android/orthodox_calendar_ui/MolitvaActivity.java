/*
 * Lists the prayers from CalendarRepository; a tap loads the chosen prayer's HTML title and body
 * into a scrollable reader held in the inherited view flipper. Typeface and text sizes of both
 * text views follow the prayer font setting, with separate church-font dimensions for
 * ChurchCyrillic. currentIndex remembers the loaded prayer, so tapping it again only flips to the
 * reader without parsing its HTML again.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.orthodox_calendar_ui.view.adapter.ReadingAdapter;

import app.data.model.Article;
import app.data.model.CalendarRepository;

public class MolitvaActivity extends FlipperActivity {
	
	/**
	 * -1 matches no list position, so the first tap always loads a prayer.
	 */
	private int currentIndex = -1;
	private TextView body;
	private TextView title;
	private ScrollView sv;

	@Override
	protected com.talsarix.talsaRixLib.InHouseAds.InHAdSize getAdSize() {
		return com.talsarix.talsaRixLib.InHouseAds.InHAdSize.Banner;
	}

	@Override
	protected String getAdTitle() {
		return getResources().getString(R.string.ad_title);
	}

	@Override
	protected int getAdContainerId() {
		return R.id.ad_container;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.molitve);
		
		Analytics.logEvent("screen_open", "molitve", "open");
		
		if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin)
			setTitle(getResources().getString(R.string.molitva_title));
		
		flipper = (ViewFlipper)findViewById(R.id.flipper);
		
		sv = (ScrollView)findViewById(R.id.scrollView);		
		title = (TextView)findViewById(R.id.titleView);		
		body = (TextView)findViewById(R.id.bodyView);

        FontType fontType = OrthodoxApplication.getInstance().getMolitveFont();

        Typeface types = AppInfo.getTypefaceFor(fontType);
		
		title.setTypeface(types);
		// Sizes are pixel values from dimension resources, with the church sizes chosen only for
		// ChurchCyrillic.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(fontType == FontType.ChurchCyrillic 
                ? R.dimen.title_size_church : R.dimen.title_size));
		
		body.setTypeface(types);
		body.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(fontType == FontType.ChurchCyrillic 
                ? R.dimen.body_size_church : R.dimen.body_size));
		
		ListView list = (ListView)findViewById(R.id.listView);
		ReadingAdapter adapter = new ReadingAdapter(this, CalendarRepository.getInstance().getArticles());
		list.setAdapter(adapter);
		
		list.setOnItemClickListener(new ListView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                // The adapter's item id is used as an index into getArticles(). Ids must equal
                // positions in that same list.
                showPrayer((int)id);
			}			
		});
	}
	
	private void showPrayer(int id)
	{
        if (currentIndex != id) {
            currentIndex = id;

            Article prayer = CalendarRepository.getInstance().getArticles()
                    .get(id);


            title.setText(Html.fromHtml(prayer.title), TextView.BufferType.SPANNABLE);
            // Scroll resets to the top so a newly loaded prayer starts at its beginning.
            sv.scrollTo(0, 0);

            body.setText(Html.fromHtml(prayer.getContent()), TextView.BufferType.SPANNABLE);
            sv.scrollTo(0, 0);

            // The title sent to analytics is cut to its first 30 characters.
            Analytics.logEvent("molitva", String.format("id-%d", prayer.order),
                    prayer.title.length() > 30 ? prayer.title.substring(0, 30) : prayer.title
            );
        }

        // Runs even when the same prayer is tapped again, so the reader is shown every time;
        // currentPage is set before onPageChanged so the inherited handler sees page 1, and child
        // 1 of the flipper is then displayed.
        currentPage = 1;
        onPageChanged();
        flipper.setDisplayedChild(1);
	}
}
