// Stand-in for the maker's AdUnit (lib.ads.core.openad): an ad network and unit id, as plain data.
package lib.ads.core.openad;

public class AdUnit {
    public final String network;
    public final String unitId;

    public AdUnit(String network, String unitId) {
        this.network = network;
        this.unitId = unitId;
    }
}
