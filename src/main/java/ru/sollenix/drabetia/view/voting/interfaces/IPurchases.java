package ru.sollenix.drabetia.view.voting.interfaces;

import com.android.billingclient.api.SkuDetails;

/**
 * Buys a vote pack. The votes are credited on the server, which answers through onSuccessPay or
 * onFailurePay.
 */
public interface IPurchases {
  void pay(SkuDetails skuDetails, IBuyingVotesCallback iBuyingVotesCallback);
  void onSuccessPay();
  void onFailurePay(String message);
}
