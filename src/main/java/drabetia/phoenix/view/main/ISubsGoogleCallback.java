package drabetia.phoenix.view.main;

import com.android.billingclient.api.SkuDetails;

public interface ISubsGoogleCallback {
  /**
   * Метод вызывается когда тыкнули на элемент списка подписок
   *
   * @param skuDetails информация о покупке
   */
  void onChooseSub(SkuDetails skuDetails);

  void openPromocode();
}
