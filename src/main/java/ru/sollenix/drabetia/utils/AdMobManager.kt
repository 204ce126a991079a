/*
 * Loads one interstitial ad and later shows it, then calls the supplied OnFinishListener. initAd
 * starts MobileAds and requests an ad for bannerKey. The result arrives asynchronously into
 * interstitialAd, and load failures go to AnalyticEvents. showAd reads that field, so initAd must
 * run first for any ad to appear.
 */
package ru.sollenix.drabetia.utils

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import ru.sollenix.drabetia.view.AnalyticEvents
import ru.sollenix.drabetia.view.game.OnFinishListener

class AdMobManager(private val context: Context,private val bannerKey:String) {
    private var interstitialAd: InterstitialAd? = null
    fun initAd(){
        MobileAds.initialize(context) {
        }

        InterstitialAd.load(
            context,
            bannerKey,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {

                // The error's domain, code and message are packed into one exception text;
                // interstitialAd stays null, so showAd goes straight to finish.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    AnalyticEvents.getInstance().exception(Exception(
                        """
                    domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}
                """.trimIndent()
                    ))

                    super.onAdFailedToLoad(adError)
                }

                // This runs after the asynchronous load, so a showAd call made before this point
                // finds null.
                override fun onAdLoaded(ad:  InterstitialAd) {
                    interstitialAd = ad
                    super.onAdLoaded(ad)
                }
            }
        )
    }

    fun showAd(activity: Activity,onFinishListener: OnFinishListener){
        // Without a loaded ad the flow continues at once, so the caller is not left waiting.
        if (interstitialAd == null){
            onFinishListener.finish()
        }else
            interstitialAd?.let {
                it.show(activity)
                // Both the dismiss path and the show-failure path call finish, so the caller moves
                // on either way.
                it.fullScreenContentCallback = object: FullScreenContentCallback(){
                    override fun onAdDismissedFullScreenContent() {
                        onFinishListener.finish()
                        super.onAdDismissedFullScreenContent()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        AnalyticEvents.getInstance().exception(Exception(adError.message))
                        onFinishListener.finish()
                        super.onAdFailedToShowFullScreenContent(adError)
                    }
                }
            }

    }
}
