package adloader

import android.app.Application
import app.ads.loadInterstitial
import app.ads.setAdsEnabled
import sdk.SdkInitializer

/** Applies the ad state to the app's ads; there is none until [SdkInitializer] has run. */
class AdLoader private constructor(private val app: Application) {

    fun updateAds(isFromPlayStore: Boolean, reload: Boolean, adsEnabled: Boolean) {
        setAdsEnabled(adsEnabled)
        // The enabled flag is always applied; an interstitial loads only when all three conditions
        // hold.
        if (reload && isFromPlayStore && adsEnabled) loadInterstitial(app)
    }

    companion object {
        private var adLoader: AdLoader? = null

        fun getInstance(app: Application): AdLoader? {
            // Null until the SDK has set its application, so callers skip ad updates.
            if (SdkInitializer.application == null) return null
            // One cached instance, replaced when a different Application is passed.
            return adLoader?.takeIf { it.app === app } ?: AdLoader(app).also { adLoader = it }
        }
    }
}
