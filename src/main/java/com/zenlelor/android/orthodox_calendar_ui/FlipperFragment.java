package com.zenlelor.android.orthodox_calendar_ui;

import android.view.KeyEvent;
import android.widget.ViewFlipper;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;

import com.zenlelor.android.orthodox_calendar_ui.util.AnimationFactory;

/**
 * Base for screens that use a ViewFlipper, where flipState 1 means a child other than 0 is shown.
 * onKeyDown turns a key press while flipped into a backward slide to child 0, resets the state and
 * calls onFlipBack. Subclasses must assign flipper before setting flipState to 1.
 */
public abstract class FlipperFragment extends FragmentWrapper {
    public FlipperFragment(int layoutId)  {
        super(layoutId);
    }

    protected ViewFlipper flipper;
    protected int flipState = 0;
    protected void onFlipBack() { }

    protected void setForwardAnimations()
    {
        flipper.setInAnimation(AnimationFactory.getSlideInRight());
        flipper.setOutAnimation(AnimationFactory.getSlideOutLeft());
    }

    protected void setBackAnimations()
    {
        flipper.setInAnimation(AnimationFactory.getSlideInLeft());
        flipper.setOutAnimation(AnimationFactory.getSlideOutRight());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is not checked: any key flips back and is consumed; otherwise false leaves
        // the event to the host.
        if (flipState == 1) {
            setBackAnimations();
            flipper.setDisplayedChild(0);
            flipState = 0;
            onFlipBack();
            return true;
        }
        return false;
    }



}
