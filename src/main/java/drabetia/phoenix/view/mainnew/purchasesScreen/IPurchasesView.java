/*
 * Callback through which the subscription presenter hands the view its price-description adapter
 * and the list of purchase records to show.
 */
package drabetia.phoenix.view.mainnew.purchasesScreen;

import java.util.List;

import drabetia.phoenix.view.mainnew.adapters.PricesDescAdapter;
import drabetia.phoenix.view.mainnew.models.FbPurchaseInfo;

public interface IPurchasesView {
    void viewCreated(PricesDescAdapter pricesDescAdapter, List<FbPurchaseInfo> subscriptions);
}
