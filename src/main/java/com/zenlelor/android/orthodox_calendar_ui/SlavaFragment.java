/*
 * Shows a list of stories from `CalendarRepository` on the first page of a flipper and one story's
 * details on the second page. `onViewCreated` binds the views and applies the typeface and text
 * sizes for the `getPraznikFont` setting once. It then gives the list a `NoteAdapter` over the
 * stories and routes item taps to `showDetails`. `showDetails` fills the icon, an optional
 * picture, the title, subtitle and HTML body, then sets `flipState` to 1 and flips forward.
 * `flipper`, `flipState` and `setForwardAnimations` come from `FlipperFragment`.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.orthodox_calendar_ui.common.DayIcons;
import com.zenlelor.android.orthodox_calendar_ui.common.Screen;
import com.zenlelor.android.orthodox_calendar_ui.view.adapter.NoteAdapter;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.cell.CellBuilder;
import app.data.model.CalendarRepository;
import app.data.model.Story;

public class SlavaFragment extends FlipperFragment {
    private ImageView iconView;
    private ImageView pictureView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView bodyView;
    private ScrollView scrollView;

    public SlavaFragment() {
        super(LayoutIds.fragmentSlava);
    }

    /**
     * `index` is used as a position in `getStories()`, the same list handed to `NoteAdapter` in
     * `onViewCreated`.
     */
    private void showDetails(final int index) {
        FontType script = OrthodoxApplication.getInstance().getPraznikFont();
        // The font setting is mapped to a `Localization.Type`, and that value selects the text
        // variant each story getter below returns.
        Localization.Type calendarKind = OrthodoxApplication.getInstance().resolveLocaleFont(script);
        Story story = CalendarRepository.getInstance().getStories().get(index);

        iconView.setImageResource(DayIcons.getSpecialIconFor(CellBuilder.previousDay(0, story.index, story.day)));

        if (story.extra != null && !story.extra.isEmpty()) {
            // `story.extra` is looked up as a drawable resource name in this package;
            // `getIdentifier` returns 0 when no such drawable exists.
            int resId = getResources().getIdentifier(story.extra, "drawable", requireContext().getPackageName());
            pictureView.setImageResource(resId);
            pictureView.setVisibility(View.VISIBLE);
        } else {
            // Clearing and hiding the picture keeps the previous story's picture from staying on
            // screen.
            pictureView.setImageResource(0);
            pictureView.setVisibility(View.GONE);
        }

        titleView.setText(story.getSpanned(calendarKind));
        subtitleView.setText(story.getNumberedTitle(calendarKind));

        // Scrolling to the top before and after the body text is replaced means a long previous
        // story's scroll offset does not carry over.
        scrollView.scrollTo(0, 0);
        bodyView.setText(story.getHtml(calendarKind), TextView.BufferType.SPANNABLE);
        scrollView.scrollTo(0, 0);

        // The label is cut to at most 30 characters; a 45-character text sends only its first 30,
        // and the id reads like "id-3_12" for index 3, day 12.
        Analytics.logEvent("praznik", String.format("id-%d_%d", story.index, story.day), story.text.length() > 30 ? story.text.substring(0, 30) : story.text);

        // Switch the flipper to the details page
        flipState = 1;
        // `flipState` is set before flipping, so `FlipperFragment` can tell the details page is
        // showing.
        setForwardAnimations();
        flipper.setDisplayedChild(1);
    }

    @Override
    public String getTitle() {
        Resources resources = requireContext().getResources();
        int stringId = OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin ? StringIds.feastsTitleLat : StringIds.feastsTitleCyr;

        return resources.getString(stringId);
    }

    @Override
    public FragmentWrapper.FragmentType type() {
        return Screen.Slava;
    }

    @Override
    protected ViewGroup marginViewGroup() {
        return flipper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentSlava, null);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        this.rootView = rootView;
        super.onViewCreated(rootView, savedInstanceState);
        Analytics.logEvent("screen_open", "praznici", "open");

        // The flipper is assigned here, so `marginViewGroup` and `showDetails` depend on
        // `onViewCreated` having run.
        flipper = (ViewFlipper) findViewById(ViewIds.flipper);

        iconView = (ImageView) findViewById(ViewIds.feastIcon);
        titleView = (TextView) findViewById(ViewIds.feastTitle);
        subtitleView = (TextView) findViewById(ViewIds.feastSubtitle);
        bodyView = (TextView) findViewById(ViewIds.feastText);
        pictureView = (ImageView) findViewById(ViewIds.feastPicture);

        FontType script = OrthodoxApplication.getInstance().getPraznikFont();
        Typeface typeface = AppInfo.getTypefaceFor(script);

        titleView.setTypeface(typeface);
        // `getDimension` already returns pixels, so `COMPLEX_UNIT_PX` applies the size without
        // scaling it a second time.
        float titleSize = getResources().getDimension(script == FontType.ChurchCyrillic ? Dimens.feastTitleSizeChurch : Dimens.feastTitleSize);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        subtitleView.setTypeface(typeface);
        float subtitleSize = getResources().getDimension(script == FontType.ChurchCyrillic ? Dimens.feastSubtitleSizeChurch : Dimens.feastSubtitleSize);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize);

        bodyView.setTypeface(typeface);
        float bodySize = getResources().getDimension(script == FontType.ChurchCyrillic ? Dimens.feastTextSizeChurch : Dimens.feastTextSize);
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodySize);

        scrollView = (ScrollView) findViewById(ViewIds.feastScroll);
        ListView listView = (ListView) findViewById(ViewIds.list);
        // The list shows the same stories `showDetails` indexes into.
        listView.setAdapter(new NoteAdapter(requireContext(), CalendarRepository.getInstance().getStories()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item id, not `position`, is passed on as the story index.
                showDetails((int) id);
            }
        });
    }
}
