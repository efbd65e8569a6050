// Stand-in for the maker's AdsActivity (talsaRixLib in-house ads): the ad host of the older
// activities. It loads no ads: the ad container stays hidden.
package com.talsarix.talsaRixLib.InHouseAds;

import android.app.Activity;
import android.view.View;

public class AdsActivity extends Activity {

    protected boolean isAdsEnabled() {
        return true;
    }

    protected InHAdSize getAdSize() {
        return InHAdSize.Banner;
    }

    protected String getAdTitle() {
        return null;
    }

    protected int getAdContainerId() {
        return 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        View container = getAdContainerId() == 0 ? null : findViewById(getAdContainerId());
        if (container != null)
            container.setVisibility(View.GONE);
    }
}
