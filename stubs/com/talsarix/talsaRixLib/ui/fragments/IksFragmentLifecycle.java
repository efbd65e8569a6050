// Stand-in for the maker's IksFragmentLifecycle (talsaRixLib): switches the host's screens
// (FragmentWrapper) in one container, one back stack entry per screen, named after it.
package com.talsarix.talsaRixLib.ui.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public abstract class IksFragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * One screen of the host: its class, type, slide direction and the callback it is given.
     */
    public static class WrapperEntry {
        public final String className;
        public final FragmentWrapper.FragmentType type;
        public final FragmentWrapper.FlyMode flyMode;
        public final FragmentWrapper.Callback callback;

        public WrapperEntry(String className, FragmentWrapper.FragmentType type, FragmentWrapper.FlyMode flyMode) {
            this(className, type, flyMode, null);
        }

        public WrapperEntry(String className, FragmentWrapper.FragmentType type, FragmentWrapper.FlyMode flyMode,
                            FragmentWrapper.Callback callback) {
            this.className = className;
            this.type = type;
            this.flyMode = flyMode;
            this.callback = callback;
        }
    }

    private final FragmentManager fragmentManager;
    /**
     * Each screen's last arguments by type name, handed to its next instance.
     */
    private final Map<String, Bundle> lastArguments = new HashMap<>();
    private FragmentWrapper current;

    public IksFragmentLifecycle(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int containerViewId();

    public abstract WrapperEntry[] getWrappers();

    public void onFragmentWrapperStarted(FragmentWrapper fragment) {
    }

    protected void onFragmentWrapperSwitch(FragmentWrapper fragment) {
    }

    public FragmentWrapper current() {
        return current;
    }

    /**
     * The live screen of that type, shown or kept in the back stack, else null.
     */
    public FragmentWrapper getFragmentWrapper(FragmentWrapper.FragmentType type) {
        Fragment fragment = fragmentManager.findFragmentByTag(type.name());
        return fragment instanceof FragmentWrapper ? (FragmentWrapper) fragment : null;
    }

    public void switchFragment(FragmentWrapper.FragmentType type) {
        switchFragment(type, null, null);
    }

    public void switchFragment(FragmentWrapper.FragmentType type, FragmentWrapper.FlyMode flyMode) {
        switchFragment(type, null, flyMode);
    }

    /**
     * Shows a new screen of that type. Null arguments keep the screen's last ones, a null mode
     * takes the entry's. An older back stack entry of the same screen is popped first, with all
     * above it, so each screen stands at most once in the stack.
     */
    public void switchFragment(FragmentWrapper.FragmentType type, Bundle args, FragmentWrapper.FlyMode flyMode) {
        WrapperEntry entry = findEntry(type);
        FragmentWrapper fragment = (FragmentWrapper) fragmentManager.getFragmentFactory()
                .instantiate(FragmentWrapper.class.getClassLoader(), entry.className);
        String name = type.name();
        if (args == null && lastArguments.get(name) != null)
            args = new Bundle(lastArguments.get(name));
        fragment.setArguments(args);
        fragment.setCallback(entry.callback);
        if (current != null) {
            current.flyMode = flyMode != null ? flyMode : entry.flyMode;
            fragment.flyMode = current.flyMode;
        }
        onFragmentWrapperSwitch(fragment);

        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (name.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            }
        }
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(containerViewId(), fragment, name)
                .addToBackStack(name)
                .commit();
        current = fragment;
    }

    /**
     * The last entry of that type: a host's extra entries, appended after its own, override them.
     */
    private WrapperEntry findEntry(FragmentWrapper.FragmentType type) {
        WrapperEntry found = null;
        for (WrapperEntry entry : getWrappers()) {
            if (entry.type == type)
                found = entry;
        }
        return found;
    }

    /**
     * Screens the FragmentManager recreates get their callback back here, and their arguments
     * are remembered.
     */
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        if (f instanceof FragmentWrapper) {
            FragmentWrapper wrapper = (FragmentWrapper) f;
            WrapperEntry entry = findEntry(wrapper.type());
            if (entry != null)
                wrapper.setCallback(entry.callback);
            onFragmentPaused(fm, f);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentWrapper && f.getId() == containerViewId()) {
            current = (FragmentWrapper) f;
            onFragmentWrapperStarted(current);
        }
    }

    /**
     * A screen stores its state in its arguments when paused (the calendar's month, for one).
     */
    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentWrapper && f.getArguments() != null)
            lastArguments.put(((FragmentWrapper) f).type().name(), f.getArguments());
    }
}
