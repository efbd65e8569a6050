package com.zenlelor.android.orthodox_calendar_ui;

import android.view.KeyEvent;
import android.widget.ViewFlipper;

import com.talsarix.talsaRixLib.InHouseAds.AdsActivity;

import com.zenlelor.android.orthodox_calendar_ui.util.AnimationFactory;

/**
 * Activity twin of FlipperFragment: a list page and a detail page in one flipper, which the
 * subclass assigns in onCreate.
 */
public abstract class FlipperActivity extends AdsActivity {
    protected ViewFlipper flipper;
    /**
     * 0 while the list is shown, 1 while the details are shown.
     */
    protected int currentPage = 0;

    /**
     * Called after currentPage is set and before the flipper moves, so the slide goes the right way.
     */
    protected void onPageChanged()
    {
        if (currentPage == 1) {
            flipper.setInAnimation(AnimationFactory.getSlideInRight());
            flipper.setOutAnimation(AnimationFactory.getSlideOutLeft());
        } else {
            flipper.setInAnimation(AnimationFactory.getSlideInLeft());
            flipper.setOutAnimation(AnimationFactory.getSlideOutRight());
        }
    }

    /**
     * Back on the details flips to the list; back on the list leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && currentPage == 1) {
            currentPage = 0;
            onPageChanged();
            flipper.setDisplayedChild(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
