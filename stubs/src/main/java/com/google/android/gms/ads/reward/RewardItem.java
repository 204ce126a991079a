// Stand-in for Google Mobile Ads' RewardItem (pre-v20 API): the reward for a watched video; never
// given here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
