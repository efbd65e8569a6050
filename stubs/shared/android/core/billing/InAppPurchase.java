// Stand-in for the maker's billing manager (shared.android.core.billing): no store behind it.
// Every product can be bought and stays unpaid.
package shared.android.core.billing;

import lib.tools.core.logging.Logger;

public class InAppPurchase {

    public enum Product {
        NoAds_10M
    }

    public boolean canPurchase(Product product) {
        return true;
    }

    /**
     * Nothing is charged, so the product stays unpaid.
     */
    public void purchase(Product product) {
        Logger.log("InAppPurchase", "purchase " + product + ": no store, stays unpaid");
    }
}
