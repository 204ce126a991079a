/*
 * Single callback, reward(), which RewardedAdsController calls after a qualifying ad closes.
 */
package drabetia.phoenix.view.ads;

public interface RewardAdsListener {
    void reward();
}
