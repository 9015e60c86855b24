// Stand-in for the ad service's rewarded video ad (see MobileAds); the screens only hold the type.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
