// Stand-in for the maker's billing manager (shared.android.core.billing): no store behind it.
// Every product can be bought and stays unpaid; only setPurchased (a test's call) marks it bought.
package shared.android.core.billing;

import java.util.EnumSet;
import java.util.Set;

import lib.tools.core.logging.Logger;

public class InAppPurchase {

    public enum Product {
        NoAds_10M
    }

    public interface Listener {
        void onPurchaseStateChanged(Product product);
    }

    private final Set<Product> purchased = EnumSet.noneOf(Product.class);
    private final Listener listener;

    public InAppPurchase(Listener listener) {
        this.listener = listener;
    }

    public boolean canPurchase(Product product) {
        return !purchased.contains(product);
    }

    /**
     * Nothing is charged, so the product stays unpaid.
     */
    public void purchase(Product product) {
        Logger.log("InAppPurchase", "purchase " + product + ": no store, stays unpaid");
    }

    public void setPurchased(Product product) {
        purchased.add(product);
        listener.onPurchaseStateChanged(product);
    }
}
