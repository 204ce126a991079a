/*
 * Adds a Huawei IAP ProductInfo to the base subscription's titleRemoteConfig and skuId.
 * productInfo stays null until setProductInfo is called, so readers must handle null.
 */
package drabetia.phoenix.view.mainnew.models;

import com.huawei.hms.iap.entity.ProductInfo;

public class AppHuaweiSubscription extends AppSubscription{
    private ProductInfo productInfo;

    public AppHuaweiSubscription(String titleRemoteConfig, String skuId){
        super(titleRemoteConfig, skuId);
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
