/*
 * Each constant carries a fixed width and height pair; for example, Banner is 320 by 50.
 */
package com.talsarix.talsaRixLib.InHouseAds;

public enum InHAdSize {
    Banner(320, 50),
    LargeBanner(320, 100),
    Leaderboard(728, 90);

    public final int width;
    public final int height;

    InHAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
