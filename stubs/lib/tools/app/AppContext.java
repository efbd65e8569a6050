// Stand-in for the maker's AppContext (lib.tools.app): the Application base, reachable from
// anywhere, holding the app's ad settings.
package lib.tools.app;

import android.app.Application;
import android.content.Context;

import lib.ads.core.AdsConfig;

public abstract class AppContext extends Application {
    private static AppContext instance;
    private AdsConfig adsConfig;

    public AppContext() {
        instance = this;
    }

    public static AppContext getAppInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        adsConfig = createAdConfig();
    }

    /**
     * The app's ad settings; none by default.
     */
    protected AdsConfig createAdConfig() {
        return null;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }
}
