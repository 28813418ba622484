/*
 * Base for channel ad classes. It holds the activity, the close listener, the content view used as
 * the ad container, the load and show flags and the ad unit id. Building, showing and hiding the
 * ad view are left to subclasses.
 */
package com.tencent.ad.xiaomi.channelAds.common

import android.app.Activity
import android.view.ViewGroup
import com.tencent.ad.interfaces.MChannelAdsListener

abstract class ChannelAdsBase(activity: Activity, listener: MChannelAdsListener) {
    var mActivity: Activity? = activity

    protected val adListener = listener

    // Every ad view goes into the activity's content view.
    protected val adsContainer: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!

    var isLoaded = false

    var isShow = false

    private var adUnitId = ""

    /**
     * Overrides must call super so that GetAdsInfo reports this unit id.
     */
    open fun CreateChannelAds(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun GetAdsInfo(): String {
        return adUnitId
    }

    abstract fun GetAdView(): ViewGroup?

    abstract fun IsLoaded(): Boolean

    abstract fun ShowChannelAds()

    abstract fun ShowChannelAds(obj: Array<Any>)

    abstract fun HideChannelAds()

    abstract fun CustomizeMethod()

    /**
     * Resets both flags and releases the activity; the listener and the unit id are kept.
     */
    open fun DestroyChannelAds() {
        isLoaded = false
        isShow = false
        mActivity = null
    }
}
