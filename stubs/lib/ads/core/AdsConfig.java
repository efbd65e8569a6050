// Stand-in for the maker's AdsConfig (lib.ads.core): the app's ad settings, as plain data. The
// ad stand-ins show nothing, so no one reads them but the No ads menu item (its icon).
package lib.ads.core;

import java.util.List;

import lib.ads.core.config.geo.Region;
import lib.ads.core.openad.AdUnit;
import lib.ads.core.reward.Reward;

public abstract class AdsConfig {

    /**
     * Drawable of the No ads menu item; 0 for none.
     */
    public int noAdsIcon;

    public enum Provider {
        MA
    }

    public static abstract class AppInfo {
        public abstract int getId();

        public abstract Region getRegion();
    }

    public static class Banner {
        public final String network;
        public final String unitId;

        public Banner(String network, String unitId) {
            this.network = network;
            this.unitId = unitId;
        }
    }

    public static abstract class BannerConfig {
        public String tag;

        public abstract boolean isEnabled();

        public abstract List<Banner> getBanners();
    }

    public static abstract class OpenAdConfig {
        public abstract boolean isEnabled();

        public abstract AdUnit getAdUnit();
    }

    public static abstract class RewardConfig {
        public abstract boolean isEnabled();

        public abstract List<Reward> getRewards();
    }

    public abstract AppInfo getAppInfo();

    public abstract OpenAdConfig getOpenAdConfig();

    public abstract BannerConfig getBannerConfig();

    public abstract Provider getProvider();

    public abstract RewardConfig getRewardConfig();
}
