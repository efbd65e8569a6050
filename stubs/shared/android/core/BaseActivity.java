// Stand-in for the maker's BaseActivity (shared.android.core): the ad and billing host under
// the app's activities. Ads show nothing (the banner stays hidden); billing is InAppPurchase,
// which answers unpaid.
package shared.android.core;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lib.ads.core.AdsConfig;
import lib.tools.app.AppContext;
import shared.android.core.billing.InAppPurchase;

public abstract class BaseActivity extends AppCompatActivity {

    protected InAppPurchase billingManager;
    protected AdsConfig adsConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        adsConfig = AppContext.getAppInstance().getAdsConfig();
        billingManager = new InAppPurchase();
        super.onCreate(savedInstanceState);
    }

    /**
     * Called after the content is set: no ad is loaded, so the banner's place is hidden.
     */
    protected void initAds() {
        View banner = getBannerId() == 0 ? null : findViewById(getBannerId());
        if (banner != null)
            banner.setVisibility(View.GONE);
    }

    /**
     * Shows the text of getTooltipText, if any, as a hint to buy the product.
     */
    protected void showPurchaseHint(int amount) {
        String text = getTooltipText(amount);
        if (text != null)
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    protected String getTooltipText(int amount) {
        return null;
    }

    protected int getContentContainerId() {
        return 0;
    }

    protected int getBannerId() {
        return 0;
    }

    protected int getInterstitialId() {
        return 0;
    }

    protected void onPurchaseStateChanged(InAppPurchase.Product product) {
    }
}
