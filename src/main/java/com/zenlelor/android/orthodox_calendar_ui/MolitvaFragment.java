/*
 * Shows a list of articles from CalendarRepository and flips to a detail page when one is tapped,
 * transliterating the title and body for the chosen prayer font. When the view is created, stored
 * favorite ids are first applied as pinned flags and the list is sorted, and only then is the
 * ReadingAdapter built over the repository's articles. The star button toggles pinned on the shown
 * article, saves it through the Molitva DAO and marks the fragment dirty. Flipping back re-sorts
 * the articles and refreshes the adapter only when that flag is set, so pin changes reorder the
 * list on return.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;
import com.zenlelor.android.orthodox_calendar_base.model.dao.room.AppDatabase;
import com.zenlelor.android.orthodox_calendar_base.model.dao.room.MolitvaEntity;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.orthodox_calendar_ui.view.adapter.ReadingAdapter;
import com.zenlelor.android.orthodox_calendar_ui.common.Screen;
import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.data.model.Article;
import app.data.model.CalendarRepository;

import java.util.List;

public class MolitvaFragment extends FlipperFragment {
    private ScrollView scrollView;
    private TextView titleView;
    private TextView bodyView;
    private ImageView favoriteButton;

    public MolitvaFragment() {
        super(LayoutIds.molitve);
    }

    /**
     * Article on the detail page; null until the first tap, and while null toggleFavorite does
     * nothing.
     */
    Article currentItem = null;

    private void toggleFavorite(View view) {
        if(currentItem == null) {
            return;
        }

        // The flag flips in memory first, then the whole article is copied into a new entity via
        // readFrom and inserted.
        currentItem.pinned = !currentItem.pinned;

        MolitvaEntity molitvaEntity = new MolitvaEntity();
        molitvaEntity.readFrom(currentItem);
        AppDatabase.getInstance().getMolitvaDao()
                .insert(molitvaEntity);
        // The list is not re-sorted here; onFlipBack does it when this flag is set.
        dirty = true;


        favoriteButton.setImageResource(currentItem.pinned?DrawableIds.STAR_FILLED:DrawableIds.STAR_OUTLINE);
    }

    private void showItem(Article item) {
        // Re-tapping the same article skips rebinding the text and logging, but the flip below
        // still runs.
        if( currentItem != item ) {
            currentItem = item;
            // The transliteration kind comes from the prayer font setting; title and body are
            // transliterated before being parsed as HTML.
            Localization.Type kind = OrthodoxApplication.getInstance().resolveLocaleFont(OrthodoxApplication.getInstance().getMolitveFont());
            titleView.setText(Html.fromHtml(Localization.transliterate(item.title, kind)), TextView.BufferType.SPANNABLE);
            scrollView.scrollTo(0, 0);

            bodyView.setText(Html.fromHtml(Localization.transliterate(item.getContent(), kind)), TextView.BufferType.SPANNABLE);
            scrollView.scrollTo(0, 0);

            if(item.pinned)
                favoriteButton.setImageResource(DrawableIds.STAR_FILLED);
            else
                favoriteButton.setImageResource(DrawableIds.STAR_OUTLINE);

            // For order 12 the label is "id-12"; a 45-character title is logged as its first 30
            // characters.
            String label = String.format("id-%d", item.order);
            String title = item.title.length() > 30 ?
                    item.title.substring(0, 30) :
                    item.title;

            Analytics.logEvent("molitva", label, title);
        }

        // Child 1 of the flipper is the detail page; it is shown with forward animations.
        this.flipState = 1;
        setForwardAnimations();
        flipper.setDisplayedChild(flipState);
    }

    // Flags the articles whose ids were stored as favorites, then re-sorts the list
    private void markFavorites(){
        List<Article> articles = CalendarRepository.getInstance().getArticles();
        List<Integer> favorites = AppDatabase.getInstance().getMolitvaDao().getFavoriteIds();

        // Runs after the favorite ids have been read into the local list, so clearing does not
        // affect the flags set below.
        AppDatabase.getInstance().getMolitvaDao().clearAll(false);

        // With no favorites, flags and order are left untouched; otherwise each article takes
        // pinned on its first matching id and the list is sorted once.
        if(favorites.size() > 0) {
            for (Article a : articles) {
                for (Integer id :
                        favorites) {
                    if (a.order == id) {
                        a.pinned = true;
                        break;
                    }
                }
            }

            CalendarRepository.getInstance().sortArticles();
        }
    }

    /**
     * Set by toggleFavorite and cleared by onFlipBack, so several toggles cause only one re-sort.
     */
    private boolean dirty = false;
    @Override
    protected void onFlipBack(){
        if(dirty) {
            dirty = false;
            // Sorts first so notifyDataSetChanged redraws the list in the new order.
            CalendarRepository.getInstance().sortArticles();
            ((ReadingAdapter) ((ListView) findViewById(ViewIds.listView)).getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public String getTitle() {
        // The Latin alphabet setting selects the Latin title string; every other alphabet gets the
        // default one.
        if(OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin)
            return requireContext().getResources().getString(StringIds.molitveTitleLatin);
        else
            return requireContext().getResources().getString(StringIds.molitveTitle);
    }

    @Override
    protected ViewGroup marginViewGroup() {
        // flipper is assigned in onViewCreated, so this returns null before the view exists.
        return flipper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root receives no container layout params.
        View rv = inflater.inflate(LayoutIds.molitve, null);

        return rv;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // rootView is assigned before super.onViewCreated runs and before the view lookups below.
        rootView = view;
        super.onViewCreated(view, savedInstanceState);

        Analytics.logEvent("screen_open", "molitve", "open");

        flipper = findViewById(ViewIds.flipper);

        scrollView = findViewById(ViewIds.scrollView);

        titleView = findViewById(ViewIds.titleView);
        bodyView = findViewById(ViewIds.bodyView);

        FontType script = OrthodoxApplication.getInstance().getMolitveFont();

        Typeface type = AppInfo.getTypefaceFor(script);
        titleView.setTypeface(type);
        // Only ChurchCyrillic gets the church dimensions; any other font uses the Latin ones,
        // applied in pixels since getDimension returns pixels.
        float size = getResources().getDimension( script == FontType.ChurchCyrillic ? Dimens.titleSizeChurch : Dimens.titleSizeLatin );
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        bodyView.setTypeface(type);
        size = getResources().getDimension( script == FontType.ChurchCyrillic ? Dimens.bodySizeChurch : Dimens.bodySizeLatin );
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        // Must run before the adapter is built so the first list already shows pins in sorted
        // order.
        markFavorites();

        ListView readingListView = findViewById(ViewIds.listView);
        ReadingAdapter readingAdapter = new ReadingAdapter(requireContext(), CalendarRepository.getInstance().getArticles());
        readingListView.setAdapter(readingAdapter);
        readingListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                ReadingAdapter readingAdapter = (ReadingAdapter) parent.getAdapter();
                // The row id, not the position, is passed to getTypedItem.
                Article item = readingAdapter.getTypedItem((int) id);
                showItem(item);
            }
        });

        favoriteButton = findViewById(ViewIds.favoriteButton);
        favoriteButton.setOnClickListener(v -> toggleFavorite(v));
    }

    @Override
    public FragmentWrapper.FragmentType type() {
        return Screen.Molitva;
    }
}
