// Stand-in for the maker's Reward (lib.ads.core.reward): a rewarded ad and what it grants, as
// plain data.
package lib.ads.core.reward;

public class Reward {

    public enum RewardType {
        NoAds_10M
    }

    public final RewardType type;
    public final String network;
    public final String unitId;

    public Reward(RewardType type, String network, String unitId) {
        this.type = type;
        this.network = network;
        this.unitId = unitId;
    }
}
