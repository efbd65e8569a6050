// Stand-in for the maker's FragmentWrapper (talsaRixLib): the base of each screen that
// IksFragmentLifecycle switches in the host's container.
package com.talsarix.talsaRixLib.ui.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;

public abstract class FragmentWrapper extends Fragment {

    /**
     * Marker of the listeners a host hands to its screens.
     */
    public interface Callback {
    }

    /**
     * A screen's kind; its name also names the screen's back stack entry.
     */
    public interface FragmentType {
        String name();
    }

    /**
     * The side the incoming screen slides in from.
     */
    public enum FlyMode {
        FromLeft, FromRight
    }

    /**
     * Set by the subclasses in onViewCreated, and kept after the view is gone.
     */
    protected View rootView;
    /**
     * The slide of the next enter or exit animation, set by IksFragmentLifecycle.
     */
    FlyMode flyMode;

    public FragmentWrapper(int layoutId) {
        super(layoutId);
    }

    public abstract String getTitle();

    public abstract FragmentType type();

    /**
     * The view that must stay clear of the host's bottom area, or null.
     */
    protected abstract ViewGroup marginViewGroup();

    public void setCallback(Callback callback) {
    }

    /**
     * True when the screen consumed the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View root = rootView != null ? rootView : getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    protected boolean isDialogAllowed() {
        return isAdded() && isResumed() && !isRemoving() && !getChildFragmentManager().isStateSaved();
    }

    /**
     * The part of the screen below the host's content container (the banner's place) becomes the
     * bottom margin of marginViewGroup(). A height of 0 means "not measured yet" and is ignored.
     */
    public void updateBottomMargin(int contentHeight) {
        View root = rootView != null ? rootView : getView();
        ViewGroup group = root == null || contentHeight <= 0 ? null : marginViewGroup();
        if (group == null || !(group.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
            return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) group.getLayoutParams();
        int margin = Math.max(0, root.getHeight() - contentHeight);
        if (params.bottomMargin != margin) {
            params.bottomMargin = margin;
            group.requestLayout();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FlyMode mode = flyMode;
        flyMode = null;
        if (mode == null)
            return super.onCreateAnimation(transit, enter, nextAnim);
        // FromRight: the new screen comes in from the right and the old one leaves to the left.
        float side = mode == FlyMode.FromRight ? 1f : -1f;
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, enter ? side : 0f,
                Animation.RELATIVE_TO_PARENT, enter ? 0f : -side, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        slide.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        return slide;
    }
}
