/*
 * Holds in-app purchase product details keyed by the number of votes they buy, and exposes the
 * price and sale state as LiveData. setDetailsMap supplies both the map and the IPurchases that
 * carries out payments. Until it is called the map is empty, prices come out null and toPay does
 * nothing. getPrice publishes the price for a vote count, and getVotes maps a product SKU back to
 * its vote count.
 */
package ru.sollenix.drabetia.view.voting.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.view.voting.interfaces.IBuyingVotesCallback;
import ru.sollenix.drabetia.view.voting.interfaces.IPurchases;

public class BillingRepository {

  public static BillingRepository getInstance() {
    return LibApp.getBillingRepository();
  }

  /**
   * Key is a vote count; value is the product details for buying that many votes.
   */
  Map<Integer, SkuDetails> detailsMap = new HashMap<>();

  private MutableLiveData<String> livePrice = new MutableLiveData<>();
  private MutableLiveData<Boolean> liveShowingSale =  new MutableLiveData<>();
  private IPurchases iPurchases;

  public BillingRepository() {
      // Starts false so observers get a value before the first getPrice call.
      liveShowingSale.setValue(false);
  }

  public void setDetailsMap(IPurchases iPurchases, Map<Integer, SkuDetails> detailsMap) {
    this.iPurchases = iPurchases;
    this.detailsMap = detailsMap;
  }

  public int getMaxVotes() {
    // Returns the number of entries, not the largest key: keys 10 and 50 give 2.
    return detailsMap.values().size();
  }

  public void getPrice(int votes) {
    SkuDetails details = detailsMap.get(votes);
    // Only a request for exactly 10 votes turns the sale flag on. setValue must be called on the
    // main thread.
    if (votes == 10) {
        liveShowingSale.setValue(true);
    } else {
        liveShowingSale.setValue(false);
    }
    // Publishes null when no product is mapped to this count.
    livePrice.setValue(details != null ? details.getPrice() : null);
  }

  public int getVotes(String productSku) {
    for (int votes : detailsMap.keySet()) {
      SkuDetails skuDetails = detailsMap.get(votes);
      // Both SKUs are trimmed before comparing. The first matching key is returned, and a result
      // of 0 means no product has that SKU.
      if (skuDetails.getSku().trim().equals(productSku.trim())) {
        return votes;
      }
    }

    return 0;
  }

  public SkuDetails getSkuDetailsByVotes(int vote) {
    return detailsMap.get(vote);
  }

  public LiveData<String> livePrice() {
    return livePrice;
  }

  public LiveData<Boolean> liveShowingSale() {
      return liveShowingSale;
  }

  public void toPay(int votes, IBuyingVotesCallback iBuyingVotesCallback) {
    // Does nothing until setDetailsMap has provided an IPurchases; a count with no mapped product
    // passes null details.
    if (iPurchases != null) {
      iPurchases.pay(detailsMap.get(votes), iBuyingVotesCallback);
    }
  }
}
