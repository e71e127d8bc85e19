/*
 * Ties in-app billing for the single "ad_free" product to ad setup and user consent, and adds
 * shared screen helpers for subclasses. A billing client is built lazily by the connectivity
 * receiver, by startBillingConnection or by queryProductDetails. Purchase results from the
 * purchase flow and from queries pass through handlePurchases and the acknowledge listener, which
 * write REMOVE_ADS_KEY, IS_PURCHASE_PENDING and EEA_USER to AppPref. When the restore path finds
 * no owned ad_free purchase, it falls through to the consent request, and most branches end in
 * onFlowComplete, which notifies the subclass completion listener on the UI thread. Toast,
 * permission, server-ad and navigation helpers sit alongside the billing code.
 */
package app.billing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.common.module.model.AdDataResponse
import com.common.module.model.AdsOfThisCategory
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.application.BaseApplication
import com.symedor.notificationinbox.datalayers.retrofit.ApiInterface
import com.symedor.notificationinbox.datalayers.retrofit.RetrofitProvider
import com.symedor.notificationinbox.datalayers.serverad.OnAdLoaded
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.GsonBuilder
import listeners.CompleteListener
import adloader.AdLoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.ads.deleteDataFile
import app.ads.getAdsEnabled
import app.ads.isNetworkConnected
import app.ads.resetPushTokenIfAdsRemoved
import app.ads.setAdsEnabled
import app.ads.showInterstitial
import app.ads.writeDataFile

/**
 * Implements both purchase listeners so that results of a purchase flow (onPurchasesUpdated) and
 * of queryPurchases (onQueryPurchasesResponse) both end up in handlePurchases.
 */
abstract class BaseBillingActivity : AppCompatActivity(), PurchasesUpdatedListener,
    PurchasesResponseListener {

    /**
     * A null return makes onCreate set no content view, so the subclass builds its own layout.
     */
    abstract fun getLayoutId(): Int?
    open fun getCompletionListener(): CompleteListener? = null

    /**
     * Only the connectivity receiver, startBillingConnection and queryProductDetails create it;
     * queryPurchases, restorePurchases and handlePurchases use it directly, so one of those paths
     * must run first.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Holds the last toast made by showToast so the next call can cancel it before showing
     * another.
     */
    private var toast: Toast? = null

    /**
     * The setter is private to this class, and requestPermissions passes this array as it stands.
     */
    var permissions: Array<String> = arrayOf()
        private set
    /**
     * Passed to ActivityCompat.requestPermissions, so permission results for that request come
     * back with 1210.
     */
    val requestCode: Int = 1210

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLayoutId is called again on the next line, so a subclass should return the same value
        // on every call.
        if (getLayoutId() == null) return
        getLayoutId()?.let { setContentView(it) }
    }

    override fun onResume() {
        super.onResume()
        // refreshOnResume lives in the companion object, so any screen can set it; clearing it
        // first makes the ad refresh run once per set.
        if (refreshOnResume) {
            refreshOnResume = false
            AdLoader.getInstance(BaseApplication.instance)?.let { adLoader ->
                val isFromPlayStore = AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
                val adFree = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                // The last argument is true only when no ad-free purchase is stored and
                // getAdsEnabled() returns true; for example, once REMOVE_ADS_KEY is true the
                // result is false whatever getAdsEnabled returns.
                adLoader.updateAds(isFromPlayStore, true, !adFree && getAdsEnabled())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so the receiver only runs while the activity
        // is started.
        registerConnectivityReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(connectivityReceiver)
    }

    /**
     * On each broadcast it returns early when an ad-free purchase is stored or getAdsEnabled() is
     * true; otherwise it creates the client if needed and, on a new connection that sets up OK,
     * calls restorePurchases.
     */
    private var connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isPurchased = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (isPurchased || getAdsEnabled()) return
            if (!::billingClient.isInitialized) {
                billingClient = BillingClient.newBuilder(this@BaseBillingActivity)
                    .setListener(this@BaseBillingActivity)
                    .enablePendingPurchases()
                    .build()
            }
            // A client that is already ready gets no restore call here; only a fresh connection
            // leads to restorePurchases.
            if (!billingClient.isReady) {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            restorePurchases()
                        }
                    }

                    // Disconnects are not handled; the client then reports not ready, so a later
                    // broadcast reconnects it.
                    override fun onBillingServiceDisconnected() {}
                })
            }
        }
    }

    private fun registerConnectivityReceiver() {
        val filter = IntentFilter()
        // Each matching broadcast, for a network change or for a Wi-Fi state change, runs the
        // receiver once.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        registerReceiver(connectivityReceiver, filter)
    }

    /**
     * Builds a new client every time, replacing any earlier one; on successful setup it queries
     * owned purchases, whose results reach onQueryPurchasesResponse.
     */
    fun startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Requests details for the one-time ("INAPP") product "ad_free"; when the client is not ready
     * it connects and calls itself again after a successful setup, so the query runs on the second
     * pass, while a failed setup ends the attempt.
     */
    fun queryProductDetails() {
        val params: QueryProductDetailsParams
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }
        if (billingClient.isReady) {
            params = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("ad_free")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()
            // The details go to onProductDetailsResponse, which starts the purchase flow.
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                onProductDetailsResponse(billingResult, productDetailsList)
            }
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        queryProductDetails()
                    }
                }

                override fun onBillingServiceDisconnected() {}
            })
        }
    }

    /**
     * Fetches the server ad configuration, caches it in the data file
     * and reports the result to [adLoader].
     */
    fun loadServerAds(adLoader: OnAdLoaded?) {
        // Without a network connection it reports false at once and makes no request.
        if (isNetworkConnected()) {
            val apiInterface = RetrofitProvider.createAdService(ApiInterface::class.java)
            apiInterface.getServerAdsUsingAppKey("YOUR_APP_KEY")
                .enqueue(object : Callback<AdDataResponse?> {
                    override fun onResponse(
                        call: Call<AdDataResponse?>,
                        response: Response<AdDataResponse?>
                    ) {
                        // A null body, for example from an error response, is reported as false.
                        val adDataResponse = response.body()
                        if (adDataResponse != null) {
                            try {
                                val adList = adDataResponse.data
                                if (adList != null) {
                                    // Only the first entry of the data list is read; an empty list
                                    // throws here and is caught below, reporting false.
                                    val adData = adList[0]
                                    val isError = adDataResponse.isError
                                    if (!isError) {
                                        val ads: ArrayList<AdsOfThisCategory>? =
                                            adData.adsOfThisCategory
                                        // Written before the ads check, so the flag is stored even
                                        // when this category has no ads.
                                        AppPref.getInstance().setValue(
                                            "isStatusChanged",
                                            adDataResponse.changeStatus != null
                                        )

                                        if (ads != null) {
                                            // The old file is deleted and the whole response, not
                                            // just the ad list, is written as Gson JSON.
                                            deleteDataFile(baseContext)
                                            writeDataFile(
                                                baseContext, GsonBuilder().create().toJson(adDataResponse)
                                            )
                                            adLoader?.adLoad(true)
                                        } else {
                                            adLoader?.adLoad(false)
                                        }
                                    } else {
                                        adLoader?.adLoad(false)
                                    }
                                } else adLoader?.adLoad(false)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                adLoader?.adLoad(false)
                            }
                        } else adLoader?.adLoad(false)
                    }

                    // Network and conversion failures are reported as false.
                    override fun onFailure(call: Call<AdDataResponse?>, t: Throwable) {
                        adLoader?.adLoad(false)
                    }
                })
        } else adLoader?.adLoad(false)
    }

    /**
     * The library shows the form only when it is required; the callback runs in both cases, with
     * formError null when nothing failed.
     */
    private fun showConsentIfRequired(consentInformation: ConsentInformation) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            this
        ) { formError -> onConsentFormDismissed(consentInformation, formError) }
    }

    private fun onConsentFormDismissed(
        consentInformation: ConsentInformation,
        formError: FormError?
    ) {
        // Stores true for every status except NOT_REQUIRED, so both REQUIRED and OBTAINED give
        // true; formError is not read, so these values are written even when the form failed.
        AppPref.getInstance().setValue(
            "EEA_USER",
            consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
        )
        // canRequestAds decides whether ads are turned on.
        setAdsEnabled(consentInformation.canRequestAds())
        onFlowComplete()
    }

    /**
     * A failed consent-info update writes nothing and only signals completion.
     */
    private fun onConsentRequestFailed(formError: FormError?) {
        onFlowComplete()
    }

    /**
     * Results arrive at this activity's onQueryPurchasesResponse; subclasses may override the
     * query.
     */
    open fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(params, this)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // OK with a purchase list goes to handlePurchases, while OK with null does nothing and
        // signals no completion; ITEM_ALREADY_OWNED queries again to pick up the owned purchase;
        // any other code, such as a user cancel, just completes.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) handlePurchases(purchases)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchases()
            else -> onFlowComplete()
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        // The result code is not checked, and an empty list does nothing, so no completion is
        // signalled for it.
        handlePurchases(purchases)
    }

    /**
     * Unlike handlePurchases, this counts a PURCHASED ad_free purchase as owned whether or not it
     * is acknowledged.
     */
    private fun restorePurchases() {
        if (billingClient.isReady) {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()

            billingClient.queryPurchasesAsync(params, object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                    billingResult: BillingResult,
                    purchases: MutableList<Purchase>
                ) {
                    // forEach is inline, so the return below leaves onQueryPurchasesResponse
                    // itself and skips requestConsent after the first owned purchase.
                    purchases.forEach { purchase ->
                        if (purchase.products.contains("ad_free") &&
                            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                        ) {
                            setAdsEnabled(false)
                            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                            resetPushTokenIfAdsRemoved()
                            onFlowComplete()
                            return
                        }
                    }
                    // Reached only when no purchased ad_free item was found, including an empty
                    // list.
                    requestConsent()
                }
            })
        } else {
            // A client that is not ready completes the flow without restoring.
            onFlowComplete()
        }
    }

    private fun requestConsent() {
        // The consent check runs only when the stored IS_FROM_PLAY_STORE flag is true; otherwise
        // the flow completes at once.
        val isFromPlayStore = AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (isFromPlayStore) {
            val consentRequestParameters = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(this)
            // The success callback goes to showConsentIfRequired and the failure callback to
            // onConsentRequestFailed; both end in onFlowComplete.
            consentInformation.requestConsentInfoUpdate(
                this,
                consentRequestParameters,
                { showConsentIfRequired(consentInformation) },
                { onConsentRequestFailed(it) }
            )
        } else {
            onFlowComplete()
        }
    }

    /**
     * Only purchases that include "ad_free" are acted on: an unacknowledged PURCHASED one is
     * acknowledged, and its flags are written later in onAcknowledged; an acknowledged one gets
     * its flags written now; UNSPECIFIED_STATE clears them; PENDING marks a pending purchase. The
     * pending and unspecified branches signal no completion, and completion can fire once per
     * acknowledged purchase.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            run {
                if (purchase.products.contains("ad_free") &&
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                ) {
                    // An unacknowledged purchase writes no flags here; onAcknowledged writes them
                    // once the acknowledgement returns OK.
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            acknowledgeListener
                        )
                    } else {
                        AppPref.getInstance().setValue(
                            "EEA_USER",
                            false
                        )
                        setAdsEnabled(false)
                        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
                        resetPushTokenIfAdsRemoved()
                        onFlowComplete()
                    }
                } else if (purchase.products.contains("ad_free") &&
                    purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE
                ) {
                    // This can clear an ad-free flag that was stored earlier.
                    AppPref.getInstance().setValue(
                        "REMOVE_ADS_KEY",
                        false
                    )
                    AppPref.getInstance().setValue(
                        "IS_PURCHASE_PENDING",
                        false
                    )
                } else if (purchase.products.contains("ad_free") &&
                    purchase.purchaseState == Purchase.PurchaseState.PENDING
                ) {
                    // Only the pending flag is set; REMOVE_ADS_KEY is left as it was.
                    AppPref.getInstance().setValue(
                        "IS_PURCHASE_PENDING",
                        true
                    )
                }
            }
        }
    }

    /**
     * One listener instance is reused for every acknowledgement.
     */
    private val acknowledgeListener =
        AcknowledgePurchaseResponseListener { billingResult -> onAcknowledged(billingResult) }

    private fun onAcknowledged(billingResult: BillingResult) {
        // Any other code writes nothing and does not complete, so the purchase stays
        // unacknowledged and handlePurchases tries again on the next query that returns it.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AppPref.getInstance().setValue(
                "EEA_USER",
                false
            )
            setAdsEnabled(false)
            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
            resetPushTokenIfAdsRemoved()
            AppPref.getInstance().setValue(
                "IS_PURCHASE_PENDING",
                false
            )
            onFlowComplete()
        }
    }

    private fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        // A non-OK result is dropped without signalling completion; each returned entry with id
        // "ad_free" launches a flow, whose result reaches onPurchasesUpdated.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (productDetails in productDetailsList) {
                if ("ad_free" == productDetails.productId) {
                    val productDetailsParamsList =
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                        )

                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()
                    billingClient.launchBillingFlow(this, billingFlowParams)
                }
            }
        }
    }

    /**
     * When the form closes, onConsentFormClosed reads the current consent info; unlike
     * onConsentFormDismissed, that path does not write EEA_USER.
     */
    private fun showConsentForm(consentForm: ConsentForm) {
        consentForm.show(
            this
        ) { formError -> onConsentFormClosed(formError) }
    }

    private fun onConsentFormClosed(formError: FormError?) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        setAdsEnabled(consentInformation.canRequestAds())
        onFlowComplete()
    }

    /**
     * A form that fails to load only signals completion.
     */
    private fun onConsentLoadFailed(formError: FormError?) {
        onFlowComplete()
    }

    open fun onFlowComplete() {
        // Posting to the UI thread means the listener runs on the main thread whichever thread
        // calls this.
        runOnUiThread { notifyComplete() }
    }

    private fun notifyComplete() {
        // With no listener from the subclass, nothing happens.
        getCompletionListener()?.onComplete()
    }

    fun showToast(
        message: String,
        show: Boolean = false,
        duration: Int = Toast.LENGTH_LONG,
        gravity: Int = Gravity.CENTER
    ) {
        // The current toast is cancelled even when show is false, so a call with the default
        // show=false only hides it.
        cancelToast()
        if (show) {
            this.toast = Toast.makeText(this, message, duration).apply {
                setGravity(gravity, 0, 0)
                show()
            }
        }
    }

    private fun cancelToast() {
        toast?.cancel()
    }

    fun requestPermissions() {
        // Uses the permissions array and request code 1210.
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    open fun loadConsentForm() {
        // This loads and shows the form without first checking whether consent is required.
        UserMessagingPlatform.loadConsentForm(
            this,
            { consentForm -> showConsentForm(consentForm) },
            { formError -> onConsentLoadFailed(formError) }
        )
    }

    /**
     * With a view it runs a shared-element transition and ignores the animation and interstitial
     * flags; otherwise it starts the screen with the given animations, optionally shows an
     * interstitial and optionally finishes. Any exception, such as a missing target activity, is
     * logged and swallowed.
     */
    fun navigateToDifferentScreen(
        nextScreenIntent: Intent,
        view: View?=null,
        sharedElementName: String="",
        shouldOverrideAnimation: Boolean=true,
        shouldFinishCurrentActivity: Boolean=false,
        needToShowInterstitialAds :Boolean = false,
        enterAnimation: Int=R.anim.enter_from_right,
        exitAnimation: Int=R.anim.exit_to_left
    ) {
        try {
            if (view != null) {
                val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, view,
                    sharedElementName
                )
                startActivity(nextScreenIntent, activityOptions.toBundle())
                if (shouldFinishCurrentActivity) finish()
            } else {
                startActivity(nextScreenIntent)
                if (shouldOverrideAnimation) {
                    // Called right after startActivity, so the enter and exit animations apply to
                    // this transition.
                    overridePendingTransition(enterAnimation, exitAnimation)
                }
                if (needToShowInterstitialAds){
                    showInterstitial(this)
                }

                if (shouldFinishCurrentActivity) finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These values are shared by every instance of every subclass for the life of the process.
     */
    companion object {
        var refreshOnResume = false
        var isHomeClick = false
        /**
         * Private, so other code can only change it through setChildActivityOpen.
         */
        private var childActivityOpen = false

        fun setChildActivityOpen(open: Boolean) {
            childActivityOpen = open
        }
    }

}
