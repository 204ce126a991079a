/*
 * Prepares the subscription screen. createView builds a PricesDescAdapter from the repository's
 * price descriptions plus one plural string, then passes it to the IPurchasesView together with
 * the repository's purchase list. setVotesToSubscribe later forwards a vote count to that adapter,
 * so it does nothing until createView has run.
 */
package drabetia.phoenix.view.mainnew.purchasesScreen;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.repository.PurchaseInformationRepository;
import drabetia.phoenix.view.mainnew.adapters.PricesDescAdapter;

public class SubscriptionPresenter {

    private IPurchasesView iPurchasesView;
    private PurchaseInformationRepository purchaseInformationRepository;
    private PricesDescAdapter pricesDescAdapter = null;


    public SubscriptionPresenter(IPurchasesView iPurchasesView, PurchaseInformationRepository purchaseInformationRepository) {
        this.iPurchasesView = iPurchasesView;
        this.purchaseInformationRepository = purchaseInformationRepository;

    }


    public void createView(){

        // Copied into a local ArrayList so the add below only changes this list.
        List<String> items = new ArrayList<>(purchaseInformationRepository.getListPricesDesc());

        // Quantity 0 selects the plural form, and the second 0 fills the string's format argument.
        String votesAsGift = LibApp.context().getResources().getQuantityString
                (R.plurals.votes_as_gift, 0, 0);

        items.add(votesAsGift);

        if(!items.isEmpty())
            pricesDescAdapter = new PricesDescAdapter(items);

        iPurchasesView.viewCreated(pricesDescAdapter, purchaseInformationRepository.getListFbPurchases());
    }

    public void setVotesToSubscribe(int votesToSubscribe){
        // Before createView the adapter is still null, so early calls are dropped rather than
        // stored.
        if(pricesDescAdapter != null){
            pricesDescAdapter.setVotesSubscribe(votesToSubscribe);
        }
    }

}
