// Stand-in for Huawei IAP's ProductInfo: a product on sale. The stand-in store lists none; only
// test code in this package makes one.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;
    private final String price;

    ProductInfo(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }
}
