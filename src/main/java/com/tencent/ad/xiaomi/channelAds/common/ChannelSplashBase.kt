/*
 * Manages the splash ad container. CreateContainer inflates the ad_splash_channel layout once and
 * keeps its splash_container view. ShowChannelAds moves that container into adsContainer on the UI
 * thread, and HideChannelAds empties and detaches it and then reports the close. DestroyChannelAds
 * runs the hide before the base cleanup.
 */
package com.tencent.ad.xiaomi.channelAds.common

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.ThreadUtils

abstract class ChannelSplashBase : ChannelAdsBase {

    /**
     * Kept across show and hide; hiding empties the container but keeps the reference, so a later
     * show reuses it.
     */
    protected var SplashContainer: ViewGroup? = null

    constructor(activity: Activity, listener: MChannelAdsListener) : super(activity, listener)
    override fun ShowChannelAds(obj: Array<Any>) {}
    override fun CustomizeMethod() {}
    override fun GetAdView(): ViewGroup? {
        return SplashContainer
    }

    override fun CreateChannelAds(adUnitId: String) {
        super.CreateChannelAds(adUnitId)
    }

    protected fun CreateContainer(){
        if (SplashContainer == null) {
            val inflater = LayoutInflater.from(mActivity)
            // The layout and id are looked up by name at runtime, so both resources must exist in
            // the app package.
            val group = inflater.inflate(mActivity!!.resources.getIdentifier("ad_splash_channel", "layout", mActivity!!.packageName), null)
            SplashContainer = group.findViewById(mActivity!!.resources.getIdentifier("splash_container", "id", mActivity!!.packageName))
        }
    }

    override fun IsLoaded(): Boolean {
        return isLoaded
    }

    override fun ShowChannelAds() {
        ThreadUtils.runOnUIThread {
            if (SplashContainer != null) {
                // Detaches the container from any earlier parent first, because addView throws if
                // the child already has a parent.
                if (SplashContainer!!.parent != null) {
                    (SplashContainer!!.parent as ViewGroup).removeView(SplashContainer)
                }
            }
            adsContainer.addView(SplashContainer)
            SplashContainer!!.setVisibility(View.VISIBLE)
        }
    }

    override fun HideChannelAds() {
        if (!isShow) return
        isLoaded = false
        isShow = false
        ThreadUtils.runOnUIThread {
            if (SplashContainer != null) {
                // Removes the ad's child views but keeps the container itself for reuse.
                SplashContainer!!.removeAllViews()
                if (SplashContainer!!.parent != null) {
                    (SplashContainer!!.parent as ViewGroup).removeView(SplashContainer)
                }
            }
            adListener.onAdClosed(GetAdsInfo())
        }
    }

    override fun DestroyChannelAds() {
        HideChannelAds()
        super.DestroyChannelAds()
    }
}
