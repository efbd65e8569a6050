/*
 * Hosts the calendar screens as fragment wrappers managed by one IksFragmentLifecycle. It routes
 * home-screen taps, options-menu items, back presses and settings results into screen switches,
 * and it builds the options menu for whichever wrapper is current. onCreate registers the
 * lifecycle before the superclass restores fragments. The first onResumeFragments after a cold
 * start picks the opening screen. Every started wrapper gets its title, a rebuilt menu and a
 * bottom margin taken from the content container's height, and a layout listener keeps that margin
 * current.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import shared.android.core.BaseActivity;
import shared.android.core.PromptDialog;
import lib.tools.app.analytics.Tracker;
import shared.android.core.billing.InAppPurchase;
import lib.tools.core.logging.Logger;
import shared.android.core.share.ShareHelper;
import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.AppType;
import com.zenlelor.android.orthodox_calendar_base.Localization;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;
import com.talsarix.talsaRixLib.ui.fragments.IksFragmentLifecycle;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.common.Screen;

import java.util.Arrays;

/**
 * Abstract so subclasses can append screens through getExtraWrappers and extend navigateToSection
 * with more section ids.
 */
public abstract class FragmentHostActivity extends BaseActivity {
    private static final String logTag = FragmentHostActivity.class.getSimpleName();
    /**
     * Resolved lazily by getContentHeight. The layout listener is attached only on the call that
     * first finds the view, so it is added once per activity instance.
     */
    private FrameLayout contentContainer = null;
    /**
     * Ensures the purchase hint is scheduled at most once per activity instance, however often the
     * menu is prepared.
     */
    private boolean noAdsPromptShown;
    /**
     * True only when onCreate got no saved state. onResumeFragments clears it on first use, so the
     * opening screen is chosen once and a recreated activity keeps its restored fragments.
     */
    private boolean coldStart;
    /**
     * Handed to the Home wrapper entry; every id it receives goes through dispatchNavigation to
     * navigateToSection.
     */
    private HomeFragment.HomeListener navigationListener = (id) -> {
        dispatchNavigation(id);
    };
    /**
     * Handed to the Settings wrapper entry; the Intent it reports is processed by handleIntent.
     */
    private SettingsFragment.SettingsCallback intentListener = new SettingsFragment.SettingsCallback() {
        @Override
        public void onResult(Intent intent) {
            handleIntent(intent);
        }
    };
    /**
     * Created once per activity instance. onCreateOptionsMenu and onPrepareOptionsMenu call
     * current() without a null check, so they depend on a wrapper having started.
     */
    private IksFragmentLifecycle fragmentLifecycle;

    /**
     * Finds the placed widget ids for each of the two provider classes and calls onUpdate on a new
     * provider instance with them. Any exception is caught and dropped, so a widget failure never
     * stops onCreate or handleIntent.
     */
    private void updateWidgets() {

        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(this.getApplication());
            int[] ids = manager.getAppWidgetIds(new ComponentName(this.getApplication(), KalendarProvider_4x1.class));
            KalendarProvider_4x1 calendarProvider_4x1 = new KalendarProvider_4x1();
            calendarProvider_4x1.onUpdate(FragmentHostActivity.this, AppWidgetManager.getInstance(FragmentHostActivity.this), ids);
            ids = manager.getAppWidgetIds(new ComponentName(this.getApplication(), KalendarProvider_2x1.class));
            KalendarProvider_2x1 calendarProvider_2x1 = new KalendarProvider_2x1();
            calendarProvider_2x1.onUpdate(FragmentHostActivity.this, AppWidgetManager.getInstance(FragmentHostActivity.this), ids);
        } catch (Exception ex) {
        }

    }

    /**
     * If the lifecycle already exists it is only registered again. Otherwise it is built and then
     * registered. The true flag makes it observe child fragments as well. It runs before
     * super.onCreate, so fragments restored there are already observed.
     */
    private synchronized void setupFragmentLifecycle() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        Logger.log(logTag, "[LC] appFragmentLifecycle==NULL" + (fragmentLifecycle == null));
        if (fragmentLifecycle != null) {
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycle, true);
            return;
        }
        fragmentLifecycle = new IksFragmentLifecycle(fragmentManager) {

            // Copies the wrapper's arguments into a new Bundle (or starts an empty one), so the
            // screen_name and action keys added for the "fw" event never change the fragment's own
            // arguments.
            private void logWrapperEvent(FragmentWrapper w, String eventType) {
                Bundle bundle = w.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                } else {
                    bundle = new Bundle(bundle);
                }
                bundle.putString("screen_name", w.type().name());
                bundle.putString("action", eventType);
                Tracker.getInstance().getLogger().logEvent("fw", bundle);
            }

            @Override
            public int containerViewId() {
                // All wrappers are placed in this container view.
                return R.id.fragment_container;
            }

            @Override
            public WrapperEntry[] getWrappers() {
                // Home flies in from the left, and every built-in screen after it flies in from
                // the right.
                FragmentWrapper.FlyMode flyMode = FragmentWrapper.FlyMode.FromRight;
                final WrapperEntry[] w = new WrapperEntry[]{
                        new WrapperEntry(HomeFragment.class.getName(), Screen.Home, FragmentWrapper.FlyMode.FromLeft, navigationListener),
                        new WrapperEntry(CalendarFragment.class.getName(), Screen.Kalendar, flyMode),
                        new WrapperEntry(EasterFragment.class.getName(), Screen.Vaskrs, flyMode),
                        new WrapperEntry(SlavaFragment.class.getName(), Screen.Slava, flyMode),
                        new WrapperEntry(MolitvaFragment.class.getName(), Screen.Molitva, flyMode),
                        new WrapperEntry(PostoviFragment.class.getName(), Screen.Postovi, flyMode),
                        new WrapperEntry(SettingsFragment.class.getName(), Screen.Settings, flyMode, intentListener),
                        new WrapperEntry(AboutFragment.class.getName(), Screen.About, flyMode)
                };
                // Extras follow the eight built-in entries. With two extras the result has ten
                // entries, and the extras sit at indexes 8 and 9. A null or empty result returns
                // the built-in array unchanged.
                final WrapperEntry[] extra = getExtraWrappers();
                if (extra == null || extra.length == 0) {
                    return w;
                }
                // copyOf pads the new tail with nulls, and arraycopy then overwrites that tail
                // with the extras.
                WrapperEntry[] retVal = Arrays.copyOf(w, w.length + extra.length);
                System.arraycopy(extra, 0, retVal, w.length, extra.length);

                return retVal;
            }

            @Override
            public void onFragmentWrapperStarted(FragmentWrapper fragment) {

                Logger.log(logTag, "[LC] onFragmentWrapperStarted: " + fragment.type().name());
                logWrapperEvent(fragment, "fw_started");

                // The menu is invalidated because onCreateOptionsMenu picks its resource from the
                // current screen type. The margin is 0 if the container isn't found yet; a delayed
                // retry then supplies the real value.
                setTitle(fragment.getTitle());
                invalidateOptionsMenu();
                fragment.updateBottomMargin(getContentHeight());
            }

            @Override
            protected void onFragmentWrapperSwitch(FragmentWrapper fragmentWrapper) {
                // Switching only logs an analytics event; title, menu and margin are updated when
                // the new wrapper starts.
                Logger.log(logTag, "[LC] onFragmentWrapperSwitch");
                logWrapperEvent(fragmentWrapper, "fw_switch");
            }
        };
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycle, true);
    }

    private void showNoAdsDialog() {
        // When the app alphabet is Latin, title and message are transliterated. Confirming starts
        // the NoAds_10M purchase, and cancelling does nothing.
        String noAdsTitle = getResources().getString(StringIds.noAdsTitle);
        String noAdsMsg = getResources().getString(StringIds.noAdsMessage);
        if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
            noAdsTitle = Localization.toLatin(noAdsTitle);
            noAdsMsg = Localization.toLatin(noAdsMsg);
        }
        PromptDialog.create(this, new PromptDialog.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                billingManager.purchase(InAppPurchase.Product.NoAds_10M);
            }
        }, "", noAdsTitle, noAdsMsg, 0.65f).show();
    }

    /**
     * Returns the content container's measured height. It may be 0 before the first measure pass,
     * and the layout listener corrects that afterwards.
     */
    private int getContentHeight() {
        if (contentContainer == null) {
            contentContainer = findViewById(getContentContainerId());
            if (contentContainer == null) {
                // The retry calls updateCurrentBottomMargin, which calls this method again. It
                // keeps retrying every 600 ms while the container is missing and a current wrapper
                // exists.
                scheduleBottomMarginUpdate();
                return 0;
            }
            contentContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The height comes from the layout bounds. For example, top 200 and bottom
                    // 1800 give a margin of 1600 for the current wrapper.
                    int newHeight = bottom - top;
                    if (fragmentLifecycle.current() != null) {
                        fragmentLifecycle.current().updateBottomMargin(newHeight);
                    }
                }
            });
        }
        return contentContainer.getMeasuredHeight();
    }

    private void scheduleBottomMarginUpdate() {
        // Posting to the main looper keeps the retry on the UI thread, where views and fragments
        // may be touched.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            updateCurrentBottomMargin();
        }, 600);

    }

    /**
     * Logs a screen_open event for Home when the launch Intent carries a widgetType extra.
     */
    private void handleWidgetIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String msg = intent.getStringExtra("widgetType");
            if (msg != null) {
                // The extra is removed before logging. onResume calls this on every resume, so
                // without the removal the same launch would be counted again.
                intent.removeExtra("widgetType");
                Logger.log(logTag, "RESUME from_widget:" + msg);
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", Screen.Home.name());
                bundle.putString("action", "from_widget");
                bundle.putString("value", msg);
                Tracker.getInstance().getLogger().logEvent("screen_open", bundle);
            }
        }
    }

    /**
     * Does nothing when no wrapper is current, which is also what ends the retry loop in
     * getContentHeight.
     */
    private void updateCurrentBottomMargin() {
        if (fragmentLifecycle.current() != null) {
            fragmentLifecycle.current().updateBottomMargin(getContentHeight());
        }
    }

    private void dispatchNavigation(int id) {
        navigateToSection(id);
    }

    /**
     * Only four section ids switch screens, and any other id is ignored. Kalendar is opened with
     * an empty Bundle, while the others use the shorter overload.
     */
    protected void navigateToSection(int id) {
        if (id == R.id.categoryKalendar) {
            fragmentLifecycle.switchFragment(Screen.Kalendar, new Bundle(), null);
        } else if (id == R.id.categorySlava) {
            fragmentLifecycle.switchFragment(Screen.Slava);
        } else if (id == R.id.categoryMolitva) {
            fragmentLifecycle.switchFragment(Screen.Molitva);
        } else if (id == R.id.categoryVaskrs) {
            fragmentLifecycle.switchFragment(Screen.Vaskrs);
        }
    }

    /**
     * Returns early if no Home wrapper exists yet. Otherwise the typeface is reapplied on every
     * result, and a true "alphabet" extra also retitles the current screen and refreshes the
     * home-screen widgets.
     */
    protected void handleIntent(Intent data) {
        HomeFragment hf = (HomeFragment) fragmentLifecycle.getFragmentWrapper(Screen.Home);
        if (hf == null) return;
        hf.applyTypeface();
        if (data != null && data.getBooleanExtra("alphabet", false)) {
            setTitle(fragmentLifecycle.current().getTitle());
            updateWidgets();
        }
    }

    @Override
    protected void onResumeFragments() {
        Logger.log(logTag, "[LC] onResumeFragments");
        // The switch runs after super.onResumeFragments and only once, because coldStart is
        // cleared first.
        super.onResumeFragments();
        Logger.log(logTag, "[LC] isColdstart=" + coldStart);
        if (coldStart) {
            coldStart = false;
            // An Intent from Navigator names the screen to open on instead of Home.
            String screen = getIntent().getStringExtra(Navigator.EXTRA_SCREEN);
            // A non-null extra must be the exact name of a Screen constant, or valueOf throws
            // IllegalArgumentException.
            fragmentLifecycle.switchFragment(screen == null ? Screen.Home : Screen.valueOf(screen));
        }
    }

    /**
     * No extra screens by default; an override returning null is also treated as none.
     */
    protected IksFragmentLifecycle.WrapperEntry[] getExtraWrappers() {
        return new IksFragmentLifecycle.WrapperEntry[0];
    }

    @Override
    protected int getContentContainerId() {
        return R.id.host_content;
    }

    @Override
    protected void onPurchaseStateChanged(InAppPurchase.Product product) {
        // Rebuilding the menu makes onPrepareOptionsMenu recompute the NoAds item's visibility
        // after a purchase changes.
        invalidateOptionsMenu();
    }

    @Override
    protected int getBannerId() {
        return R.id.ad_host_banner_id;
    }

    @Override
    protected int getInterstitialId() {
        return R.id.ad_host_interstitial_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Logger.log(logTag, "[LC] onCreate, savedInstanceState=" + savedInstanceState);
        // Must run before super.onCreate so fragments restored from savedInstanceState already
        // report to the lifecycle.
        setupFragmentLifecycle();

        super.onCreate(savedInstanceState);

        coldStart = savedInstanceState == null;
        // The layout is set before widgets and ads are updated, and after coldStart is known.
        setContentView(R.layout.activity_home2);

        updateWidgets();

        initAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        int resource = -1;
        FragmentWrapper.FragmentType screen = fragmentLifecycle.current().type();
        if (screen == Screen.Home) {
            resource = R.menu.menu_home;
        } else if (screen == Screen.Kalendar) {
            resource = R.menu.menu_calendar;
        } else if (screen == Screen.Vaskrs) {
            resource = R.menu.menu_easter;
        } else if (screen == Screen.LiturgijaJZ) {
            resource = R.menu.menu_liturgija_jz;
        } else {
            Logger.log(logTag, "onCreateOptionsMenu UNKNOWN");
            return true;
        }
        inflater.inflate(resource, menu);

        return true;
    }


    @Override
    public void onDestroy() {
        Logger.log(logTag, "[LC] onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragmentLifecycle.current() != null) {
                Logger.log(logTag, "[LC] KEYCODE_BACK");
                if (fragmentLifecycle.current().onKeyDown(keyCode, event)) {
                    Logger.log(logTag, "[LC] KEYCODE_BACK Handled: " + fragmentLifecycle.current().type().name());
                    return true;
                }

                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 1
                        && fragmentLifecycle.current().type() == Screen.Postovi) {
                    // Reads the entry one below the top. With back stack [Home, Kalendar, Postovi]
                    // the count is 3, index 1 is named Kalendar, and Kalendar reopens flying from
                    // the left.
                    String backName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName();
                    if (Screen.Kalendar.toString().equals(backName)) {
                        fragmentLifecycle.switchFragment(Screen.Kalendar, FragmentWrapper.FlyMode.FromLeft);
                        return true;
                    }
                }
                if (fragmentLifecycle.current().type() != Screen.Home) {
                    fragmentLifecycle.switchFragment(Screen.Home);
                    return true;
                }

            }
            // The dialog strings are transliterated to Latin when that alphabet is active.
            String quitApp = getResources().getString(StringIds.quitTitle);
            String areYouSure = getResources().getString(StringIds.quitMessage);
            String yes = getResources().getString(StringIds.yes);
            String no = getResources().getString(StringIds.no);
            if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
                quitApp = Localization.toLatin(quitApp);
                areYouSure = Localization.toLatin(areYouSure);
                yes = Localization.toLatin(yes);
                no = Localization.toLatin(no);
            }
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(quitApp)
                    .setMessage(areYouSure)
                    .setPositiveButton(yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // "Yes" finishes the activity and then ends the process with status 0;
                            // "No" only dismisses the dialog.
                            finish();
                            Runtime.getRuntime().exit(0);
                        }

                    })
                    .setNegativeButton(no, null)
                    .show();
            return true;
        }

        // Only the back key is intercepted; every other key goes to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // NoAds is handled only when billing exists and the product is still purchasable. If a
        // NoAds tap fails these checks, no later branch matches it and it falls through to the
        // superclass.
        if ((item.getItemId() == R.id.menuNoAds)
                && billingManager != null
                && billingManager.canPurchase(InAppPurchase.Product.NoAds_10M)) {
            // For the RS language an explanatory prompt comes first, and other languages go
            // straight to the purchase.
            if (OrthodoxApplication.getInstance().getLanguage() == AppType.RS) {
                showNoAdsDialog();
            } else {
                billingManager.purchase(InAppPurchase.Product.NoAds_10M);
            }
            return true;
        } else if (item.getItemId() == R.id.menuPostovi) {
            fragmentLifecycle.switchFragment(Screen.Postovi);
            return true;
        } else if (item.getItemId() == R.id.menuSettings) {
            fragmentLifecycle.switchFragment(Screen.Settings);
            return true;
        } else if (item.getItemId() == R.id.menuAbout) {
            fragmentLifecycle.switchFragment(Screen.About);
            return true;
        } else if (item.getItemId() == R.id.menuInviteFriends) {
            ShareHelper.InviteResult shareResult = OrthodoxApplication.getInstance().getCalendarConfig().inviteFriends(this, "Podeli ...", null);
            // Each listed result logs its own analytics label; results not listed log nothing.
            switch (shareResult) {
                case Sms:
                    Analytics.logEvent("main_menu_option", "invite-friends", "share-sms");
                    break;
                case Email:
                    Analytics.logEvent("main_menu_option", "invite-friends", "share-email");
                    break;
                case Error:
                    Analytics.logEvent("main_menu_option", "invite-friends", "share-error");
                    break;
            }
            return true;
        } else if (item.getItemId() == R.id.menuShareFacebook) {
            OrthodoxApplication.getInstance().getCalendarConfig().shareFacebook(this);
            Analytics.logEvent("main_menu_option", "facebook", "facebook");
            return true;
        } else if (item.getItemId() == R.id.menuShareTwitter) {
            OrthodoxApplication.getInstance().getCalendarConfig().shareTwitter(this);
            Analytics.logEvent("main_menu_option", "twitter", "twitter");
            return true;
        } else if (item.getItemId() == R.id.menuShareMore) {
            ShareHelper.ShareResult shareResult = OrthodoxApplication.getInstance().getCalendarConfig().shareMore(this, "Podeli ...");
            switch (shareResult) {
                case Ok:
                    Analytics.logEvent("main_menu_option", "share-more", "share-more");
                    break;
                case Error:
                    Analytics.logEvent("main_menu_option", "share-more", "share-error");
                    break;
            }
            return true;
        } else if (item.getItemId() == R.id.menuRate) {
            OrthodoxApplication.getInstance().getCalendarConfig().rate(this);
            Analytics.logEvent("main_menu_option", "rate", "rate");
            return true;
        } else if (item.getItemId() == R.id.menuMoreApps) {
            OrthodoxApplication.getInstance().getCalendarConfig().moreApps(this);
            Analytics.logEvent("main_menu_option", "more-apps", "more-apps");
            return true;
        } else if (item.getItemId() == R.id.viewConfig) {
            // The cast is guarded by the type check, so the view-type dialog only appears while
            // the calendar screen is current.
            if (fragmentLifecycle.current().type() == Screen.Kalendar) {
                ((CalendarFragment) fragmentLifecycle.current()).showViewTypeDialog();
            }
            return true;
        } else if (item.getItemId() == R.id.menuYearConfig) {
            (new YearDialog()).show(getSupportFragmentManager(), YearDialog.TAG);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        Logger.log(logTag, "[LC] onPause");
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean cyr = OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Cyrillic;
        if (fragmentLifecycle.current().type() == Screen.Home) {
            menu.findItem(R.id.menuPostovi).setTitle(getResources().getString(cyr ? StringIds.postoviTitle : StringIds.postoviTitleLatin));
            menu.findItem(R.id.menuSettings).setTitle(getResources().getString(cyr ? StringIds.settingsTitleCyr : StringIds.settingsTitleLat));
            menu.findItem(R.id.menuRate).setTitle(getResources().getString(cyr ? StringIds.rateCyr : StringIds.rateLat));
            menu.findItem(R.id.menuShare).setTitle(getResources().getString(cyr ? StringIds.shareCyr : StringIds.shareLat));
            menu.findItem(R.id.menuShareMore).setTitle(getResources().getString(cyr ? StringIds.shareMoreCyr : StringIds.shareMoreLat));
            menu.findItem(R.id.menuAbout).setTitle(getResources().getString(cyr ? StringIds.aboutTitle : StringIds.aboutTitleLatin));
            menu.findItem(R.id.menuMoreApps).setTitle(getResources().getString(cyr ? StringIds.moreAppsCyr : StringIds.moreAppsLat));
        }
        // NoAds may be absent from the inflated menu, hence the null check. Without billing it is
        // hidden. Otherwise it is visible only while the product can be purchased.
        MenuItem item = menu.findItem(R.id.menuNoAds);
        if (item != null) {
            if (billingManager == null) {
                item.setVisible(false);
            } else {
                item.setIcon(adsConfig.noAdsIcon);
                boolean visible = billingManager.canPurchase(InAppPurchase.Product.NoAds_10M);
                item.setVisible(visible);
                if (visible && !noAdsPromptShown) {
                    noAdsPromptShown = true;
                    // The hint appears 2000 ms after the item is first shown, and only if the user
                    // is still on Home by then.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (fragmentLifecycle.current() != null
                                    && fragmentLifecycle.current().type() == Screen.Home) {
                                showPurchaseHint(10);
                            }
                        }
                    }, 2000);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        Logger.log(logTag, "[LC] onRestart");
        super.onRestart();
    }

    @Override
    public void onResume() {
        Logger.log(logTag, "[LC] onResume");
        super.onResume();
        // Runs after super.onResume on every resume; the removed extra makes repeats harmless.
        handleWidgetIntent();

    }

    @Override
    protected void onStart() {
        Logger.log(logTag, "[LC] onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Logger.log(logTag, "[LC] onStop");
        super.onStop();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * Lets subclasses switch screens and query the current wrapper. It is null until onCreate has
     * run.
     */
    protected IksFragmentLifecycle getFragmentLifecycle() {
        return fragmentLifecycle;
    }

}
