// Stand-in for the maker's Region (lib.ads.core.config.geo): the app's market in its ad settings.
package lib.ads.core.config.geo;

public enum Region {
    RS
}
