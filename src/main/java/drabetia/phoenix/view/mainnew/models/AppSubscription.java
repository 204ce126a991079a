/*
 * Holds a subscription's titleRemoteConfig and skuId strings. Both are set in the constructor and
 * can be changed through setters. The store-specific subclasses extend it with their own product
 * details.
 */
package drabetia.phoenix.view.mainnew.models;

public class AppSubscription {
    private String titleRemoteConfig;
    private String skuId;


    public AppSubscription(String titleRemoteConfig, String skuId){
        this.titleRemoteConfig = titleRemoteConfig;
        this.skuId = skuId;
    }

    public String getTitleRemoteConfig() {
        return titleRemoteConfig;
    }

    public void setTitleRemoteConfig(String titleRemoteConfig) {
        this.titleRemoteConfig = titleRemoteConfig;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
