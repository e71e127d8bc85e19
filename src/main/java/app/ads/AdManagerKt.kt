/*
 * Decides whether ads are loaded and shown, using a module-level switch plus the
 * IS_FROM_PLAY_STORE and REMOVE_ADS_KEY preferences. At most one interstitial is cached in
 * interstitialAd: loadInterstitial fills it and attaches the full-screen callback,
 * showInterstitial displays it, and once it is shown the callback clears it and requests the next.
 * When the isStatusChanged preference is set and readDataFile returns non-empty content, both
 * banner functions inflate a local demo layout bound from that JSON instead, and its click opens
 * the store link. An AdView is only requested after setAdsEnabled(true), because adsEnabled starts
 * false.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson

/**
 * Starts false, so no AdMob request is made until setAdsEnabled(true) is called; the demo banner
 * path does not read this flag.
 */
private var adsEnabled: Boolean = false
/**
 * A non-null value means an interstitial is ready and blocks further loads; null lets
 * loadInterstitial request another.
 */
private var interstitialAd: InterstitialAd? = null

fun setAdsEnabled(isAdsEnabled: Boolean) {
    adsEnabled=isAdsEnabled
}

fun getAdsEnabled() = adsEnabled

fun setInterstitialAd(ad: InterstitialAd?) {
    interstitialAd = ad
}

/**
 * Requests an interstitial only when the install flag is true, ads are not removed, adsEnabled is
 * set and nothing is cached; otherwise it returns without effect. A failed load leaves the cache
 * null, so a later call can retry.
 */
fun loadInterstitial(context: Context) {
    val isFromPlayStore = AppPref.getInstance().sharedPreferences
        .getBoolean("IS_FROM_PLAY_STORE", false)

    if (isFromPlayStore) {
        val isRemoveAds = AppPref.getInstance().sharedPreferences
            .getBoolean("REMOVE_ADS_KEY", false)

        if (isRemoveAds || !adsEnabled) return

        // Returning here keeps a ready ad from being replaced by a new request.
        if (interstitialAd != null) return

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", adRequest,object :
            InterstitialAdLoadCallback(){
            override fun onAdLoaded(ad: InterstitialAd) {
                setInterstitialAd(ad)
                // This must run after the ad is stored, because setFullScreenCallback reads
                // interstitialAd; the same context is passed on for the reload that follows a
                // show.
                setFullScreenCallback(context)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                setInterstitialAd(null)
            }
        })
    }
}

/**
 * Does nothing when no interstitial is cached. Sets fromNotification to true while an ad is on
 * screen, and back to false when it is dismissed or fails to show.
 */
fun setFullScreenCallback(context: Context,){
    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            fromNotification = false
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            fromNotification = false
        }

        override fun onAdShowedFullScreenContent() {
            fromNotification = true
            // The cache is cleared before reloading because loadInterstitial returns early while
            // interstitialAd is non-null.
            setInterstitialAd(null)
            // Preload the next interstitial once the current one is consumed
            loadInterstitial(context)
        }
    }
}

/**
 * Applies the same flag checks as loading; with nothing cached the show call is skipped, and this
 * function never starts a load itself.
 */
fun showInterstitial(activity: Activity) {
    val isFromPlayStore = AppPref.getInstance().sharedPreferences
        .getBoolean("IS_FROM_PLAY_STORE", false)

    if (isFromPlayStore) {
        val isRemoveAds = AppPref.getInstance().sharedPreferences
            .getBoolean("REMOVE_ADS_KEY", false)

        if (isRemoveAds || !adsEnabled) return

        interstitialAd?.show(activity)
    }
}

/**
 * Picks between the demo banner and an adaptive AdView. If the install flag is false the container
 * is left as it is; if ads are removed or disabled it is hidden.
 */
fun showBanner(context: Context, container: ViewGroup?) {
    val isDemo = AppPref.getInstance().sharedPreferences
        .getBoolean("isStatusChanged", false)

    // The demo banner needs the data file; a repeated call replaces the banner shown.
    if (isDemo && readDataFile(context).isNotEmpty()) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_demo_banner, container, false)
        container?.removeAllViews()
        container?.addView(view)
        // Binding reads the data file a second time and parses it from scratch.
        bindDemoBanner(context, view)
        container?.isVisible = true
    }
    else {
        val isFromPlayStore = AppPref.getInstance().sharedPreferences
            .getBoolean("IS_FROM_PLAY_STORE", false)

        if (isFromPlayStore) {
            val isRemoveAds = AppPref.getInstance().sharedPreferences
                .getBoolean("REMOVE_ADS_KEY", false)

            if (!isRemoveAds && adsEnabled) {
                // An existing child means a banner is already present, so a repeated call neither
                // adds a second AdView nor sends a new request. A null container skips the banner
                // entirely.
                if (container != null && container.childCount==0) {
                    val adView = AdView(context)
                    adView.setAdSize(getAdaptiveBannerSize(context))
                    adView.adUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID"
                    container.removeAllViews()
                    container.addView(adView)
                    container.isVisible = true
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                    adView.adListener = object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            super.onAdFailedToLoad(error)
                            // Emptying the container lets the next showBanner call pass the
                            // childCount check and try again.
                            container.removeAllViews()
                        }

                        override fun onAdLoaded() {
                            // The flags are read again when the response arrives, since they may
                            // have changed after the request; in that case the container is hidden
                            // rather than the view removed.
                            val isRemoveAds = AppPref.getInstance().sharedPreferences
                                .getBoolean("REMOVE_ADS_KEY", false)

                            if (isRemoveAds || !getAdsEnabled()){
                                container.isVisible = false
                            }else{
                                container.isVisible = true
                                super.onAdLoaded()
                            }
                        }
                    }
                }
            }
            else {
                container?.isVisible = false
            }
        }
    }
}

/**
 * Follows the same flow as showBanner but with a fixed medium-rectangle size, and it makes the
 * container visible only inside onAdLoaded, not right after adding the view.
 */
fun showRectangleBanner(context: Context, container: RelativeLayout?) {
    val isDemo = AppPref.getInstance().sharedPreferences
        .getBoolean("isStatusChanged", false)

    if (isDemo && readDataFile(context).isNotEmpty()) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_demo_banner, container, false)
        container?.removeAllViews()
        container?.addView(view)
        bindDemoBanner(context, view)
        container?.isVisible = true
    }
    else {
        val isFromPlayStore = AppPref.getInstance().sharedPreferences
            .getBoolean("IS_FROM_PLAY_STORE", false)

        if (isFromPlayStore) {
            val isRemoveAds = AppPref.getInstance().sharedPreferences
                .getBoolean("REMOVE_ADS_KEY", false)

            if (!isRemoveAds && adsEnabled) {
                if (container != null && container.childCount==0) {
                    val adView = AdView(context)
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                    adView.adUnitId = "YOUR_ADMOB_MEDIUM_RECTANGLE_AD_UNIT_ID"
                    container.removeAllViews()
                    container.addView(adView)
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                    adView.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            val isRemoveAds = AppPref.getInstance().sharedPreferences
                                .getBoolean("REMOVE_ADS_KEY", false)

                            if (isRemoveAds || !getAdsEnabled()){
                                container.isVisible = false
                            }else{
                                container.isVisible = true
                                super.onAdLoaded()
                            }
                        }
                    }
                }
            }
            else {
                container?.isVisible = false
            }
        }
    }
}

/**
 * Returns the adaptive anchored banner size for the current orientation,
 * sized to the full screen width.
 */
private fun getAdaptiveBannerSize(context: Context): AdSize {
    val metrics = context.resources.displayMetrics
    // Converts pixels to dp and truncates the result. For example, 1080 px at density 2.625 gives
    // 411 dp.
    val widthDp = (metrics.widthPixels / metrics.density).toInt()

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp)
}

private fun bindDemoBanner(context: Context, view: View) {
    val rlMain: RelativeLayout = view.findViewById(R.id.rlMain)
    val ivLogo: ImageView = view.findViewById(R.id.ivLogo)
    val tvDescription: AppCompatTextView = view.findViewById(R.id.tvDescription)
    val tvName: AppCompatTextView = view.findViewById(R.id.tvName)
    val tvNavigate: AppCompatTextView = view.findViewById(R.id.tvNavigate)

    val data = readDataFile(context)
    // Parses the whole file into AdDataResponse. changeStatus may be null, and every field below
    // is read with ?., so an absent field leaves that view's text null.
    val changeStatusData = Gson().fromJson(data, AdDataResponse::class.java)
    val changeStatus = changeStatusData.changeStatus

    try {
        Glide.with(context).load(changeStatus?.appLogo).into(ivLogo)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    tvDescription.text = changeStatus?.description

    // Button text may hold "name##action"; split it across the two labels
    val buttonText = changeStatus?.buttonText
    // For example, "Install##Open" gives [Install, Open]. "Open##" trims to [Open], so it falls
    // through to the else branch, where tvNavigate shows the raw "Open##" and tvName keeps its
    // layout text.
    val parts: List<String>? = buttonText?.trimmedSplit("##")
    if (parts != null && parts.size == 2) {
        tvName.text = parts[0]
        tvNavigate.text = parts[1]
    }
    else{
        tvNavigate.text = changeStatus?.buttonText
    }
    // The listener captures the already parsed response, so later changes to the data file do not
    // affect a banner that is already bound.
    rlMain.setOnClickListener {
        onDemoBannerClick(changeStatusData,context,it)
    }
}

private fun onDemoBannerClick(adDataResponse: AdDataResponse,context: Context, view: View) {
    // If there is no playStoreUrl, the click does nothing.
    adDataResponse.changeStatus?.playStoreUrl?.let { openUrl(context,it) }
}

private fun openUrl(context: Context, url: String) {
    // An empty URL is skipped. Any exception from starting the view intent, such as having no
    // activity to handle it, is caught and ignored.
    if (url.isEmpty()) return

    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    } catch (e: Exception) {

    }
}

/**
 * Extension function for String to trim trailing empty strings from the split result.
 */
private fun String.trimmedSplit(regex: String): List<String> {
    // The argument is compiled as a regular expression, so characters such as '.' or '|' act as
    // regex syntax rather than literal text.
    val parts = this.split(regex.toRegex())

    var i = parts.size
    // Walks backwards past trailing empty strings. For example, ["a","",""] stops at i=1 and
    // returns ["a"], while "##" splits to ["",""] and returns an empty list.
    while (i > 0 && parts[i - 1].isEmpty()) i--

    return if (i == 0) listOf()  else parts.subList(0, i).toList()
}
