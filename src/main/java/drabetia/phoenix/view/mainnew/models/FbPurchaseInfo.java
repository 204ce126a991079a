/*
 * A plain bean for a purchase offer that pairs display settings with live Play Billing SkuDetails.
 * It is built with the no-argument constructor and filled through setters. Until a setter runs,
 * the string fields and SkuDetails are null, promoLocked is false and votes is 0.
 */
package drabetia.phoenix.view.mainnew.models;

import com.android.billingclient.api.SkuDetails;

public class FbPurchaseInfo {

    private String inAppId;
    private String cardColor;
    private boolean promoLocked;
    private String cornerImage;
    private String type;
    private String freePeriod;
    private SkuDetails liveSkuDetails;
    private int votes;

    public FbPurchaseInfo() {
    }

    public String getInAppId() {
    return inAppId;
    }

    public void setInAppId(String inAppId) {
        this.inAppId = inAppId;
    }

    public String getCardColor() {
        // Prepends "#" to the stored value, so a stored "FF0000" is returned as "#FF0000". If
        // cardColor was never set, the result is the string "#null", because string concatenation
        // renders null that way.
        return "#" + cardColor;
    }

    public void setCardColor(String cardColor) {
        this.cardColor = cardColor;
    }

    /**
     * Only the read side is named getPromoLocked rather than isPromoLocked, while the setter
     * follows the usual setPromoLocked form.
     */
    public boolean getPromoLocked() { return promoLocked; }

    public void setPromoLocked(boolean locked) {
        this.promoLocked = locked;
    }

    public String getCornerImage() {
        return cornerImage;
    }

    public void setCornerImage(String cornerImage) {
        this.cornerImage = cornerImage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFreePeriod() {
        return freePeriod;
    }

    public void setFreePeriod(String freePeriod) {
        this.freePeriod = freePeriod;
    }

    /**
     * The accessor names say SkuDetails, but the value is stored in the liveSkuDetails field.
     */
    public SkuDetails getSkuDetails() {
        return liveSkuDetails;
    }

    public void setSkuDetails(SkuDetails liveSkuDetails) {
        this.liveSkuDetails = liveSkuDetails;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public int getVotes() {
        return votes;
    }
}
