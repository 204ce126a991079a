package drabetia.phoenix.view.main;

import com.huawei.hms.iap.entity.ProductInfo;

public interface ISubsHuaweiCallback {
  /**
   * Метод вызывается когда тыкнули на элемент списка подписок
   * @param productInfo информация о покупке
   */
  void onChooseSub(ProductInfo productInfo);
}
