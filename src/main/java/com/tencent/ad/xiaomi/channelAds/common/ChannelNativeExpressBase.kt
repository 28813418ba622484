/*
 * Provides the view handling for native express ads. CreateChannelAds records the ad unit, native
 * type and optional size. CreateNativeView then builds a white RelativeLayout on the UI thread and
 * sizes it by type. It either adds the view hidden to adsContainer or, for type 4, wraps it in a
 * floating NativeAdButtonView. ShowChannelAds reveals the view or floating button only once
 * isLoaded is true, while HideChannelAds clears both flags, detaches and drops the views and
 * reports the close. mNativeType and mAdSize must be set before CreateNativeView, which reads them
 * to lay out the view.
 */
package com.tencent.ad.xiaomi.channelAds.common

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.ACCA
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.tencent.utils.Tools
import com.umeng.Infrastructure.Services.Ads.AdSize
import com.umeng.Infrastructure.Services.Ads.AdsConfig
import com.umeng.Scenes.Home.Ui.Floatings.FloatingButtonConfiguration
import com.umeng.Scenes.Home.Ui.Floatings.NativeAdButtonView
import java.util.Locale

abstract class ChannelNativeExpressBase : ChannelAdsBase {
    /**
     * Picks the layout in CreateNativeView: 1 uses the Banner size config, 4 the FloatingNative
     * config, and 2 and 3 are computed from the screen; it stays 0 unless the three-argument
     * CreateChannelAds sets it.
     */
    protected var mNativeType = 0

    /**
     * Root view that the ad content goes into; CreateNativeView creates it lazily and
     * HideChannelAds sets it back to null.
     */
    protected var mNativeInterstitialView: ViewGroup? = null

    protected var mLayoutParams: ViewGroup.LayoutParams? = null

    protected var mAdSize:AdSize? = null

    /**
     * Set only for type 4, where it wraps mNativeInterstitialView and is what ShowChannelAds and
     * HideChannelAds act on.
     */
    protected var floating: NativeAdButtonView? = null

    constructor(activity: Activity, listener: MChannelAdsListener) : super(activity, listener) {}

    // Walks up from the ad view to the ancestor that is a direct child of the ads container
    override fun GetAdView(): ViewGroup? {
        if (mNativeInterstitialView != null) {
            var parent = mNativeInterstitialView
            do {
                if (parent!!.parent == adsContainer) {
                    return parent
                }
                // The as? cast yields null when the parent is not a ViewGroup, which ends the loop
                // and returns null for a view outside adsContainer.
                parent = parent.parent as? ViewGroup
            } while (parent != null)
        }
        return null
    }

    override fun IsLoaded(): Boolean {
        return isLoaded
    }

    /**
     * A null adSize lets CreateNativeView derive the size from nativeType. Any other value is used
     * as given.
     */
    open fun CreateChannelAds(adUnitId: String, nativeType:Int, adSize: AdSize?) {
        super.CreateChannelAds(adUnitId)
        mAdSize = adSize
        mNativeType  = nativeType
    }

    override fun CreateChannelAds(adUnitId: String) {
        super.CreateChannelAds(adUnitId)
    }

    protected fun CreateNativeView() {
        // The null check makes repeat calls do nothing until HideChannelAds clears the view.
        ThreadUtils.runOnUIThread {
            if (mNativeInterstitialView == null) {
                val context = ACCA.MainContext()
                mNativeInterstitialView = RelativeLayout(context)
                val screenWidth = Tools.getScreenWidthNew(mActivity)
                val screenHeight = Tools.getScreenHeightNew(mActivity)
                if(mAdSize == null){
                    if (mNativeType == 1) {
                        mAdSize = AdsConfig.GetAdSizeConfig("Banner")
                        // A negative configured height falls back to 160.
                        if (mAdSize!!.height < 0) {
                            mAdSize!!.height = 160
                        }
                        // Width is the shorter screen side minus 20, e.g. 1080x2340 gives 1060, so
                        // the width is the same in either orientation.
                        mAdSize!!.width =
                            (if (screenWidth < screenHeight) screenWidth else screenHeight) - 20
                    } else if (mNativeType == 4) {
                        // Cleared here and rebuilt below once the view exists.
                        floating = null

                        mAdSize = AdsConfig.GetAdSizeConfig("FloatingNative")
                        mAdSize!!.width = 240
                        mAdSize!!.height = 240
                    } else if (mNativeType == 2) {
                        val w: Int
                        var h: Int
                        // Orientation 0 uses screen width minus 20 and lets the height wrap the
                        // content; the 80% height only feeds the log check.
                        if(ACCA.CommonMethod("ScreenOrientation") ==0){
                            w = (screenWidth - 20)
                            h = (screenHeight * 0.8f).toInt()
                            if(w > h){
                                LogUtil.Log(String.format(Locale.getDefault(),"超出屏幕 %d,%d", w, h))
                            }
                            h = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        else{
                            // Otherwise the height is screen height minus 20 and the width 1.2
                            // times that, e.g. a 1080-high screen gives 1272 by 1060.
                            h = (screenHeight - 20)
                            w = (h  * 1.2f).toInt()
                        }
                        mAdSize = AdSize(w, h)
                    } else if (mNativeType == 3) {
                        // Full screen width, with the height wrapping the content.
                        mAdSize = AdSize(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                }

                // mAdSize must be non-null here, either from CreateChannelAds or from one of the
                // four type branches above.
                mLayoutParams =
                    FrameLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height)
                if (mNativeType != 4) {
                    if (mNativeType == 1) {
                        (mLayoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        // A Banner config pos of "top" moves the banner to the top edge; any other
                        // value keeps it at the bottom.
                        if (AdsConfig.GetAdSizeConfig("Banner").pos == "top") {
                            (mLayoutParams as FrameLayout.LayoutParams).gravity =
                                Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        }
                    } else {
                        (mLayoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                    }
                    mNativeInterstitialView!!.setBackgroundColor(Color.WHITE)
                    // Added but hidden, so ShowChannelAds only has to switch visibility.
                    adsContainer!!.addView(mNativeInterstitialView, mLayoutParams)
                    mNativeInterstitialView!!.setVisibility(View.GONE)
                } else {
                    // x and y are percentages of the screen, e.g. x 25 on a 1080-wide screen gives
                    // an offset of 270.
                    val offsetX = (screenWidth * (mAdSize!!.x / 100.0f)).toInt()
                    val offsetY = (screenHeight * (mAdSize!!.y / 100.0f)).toInt()
                    // The view is emptied and detached so the floating button can take it as its
                    // content.
                    if (mNativeInterstitialView!!.parent != null) {
                        mNativeInterstitialView!!.removeAllViews()
                        (mNativeInterstitialView!!.parent as ViewGroup).removeView(
                            mNativeInterstitialView
                        )
                    }
                    floating = NativeAdButtonView(
                        mActivity!!,FloatingButtonConfiguration(
                            mNativeInterstitialView,
                            mAdSize!!.width,
                            mAdSize!!.height,
                            offsetX,
                            offsetY,
                            null)
                    )
                }
            }
        }
    }

    override fun ShowChannelAds() {
        // Returns without effect until isLoaded is true.
        if (!IsLoaded()) {
            return
        }
        ThreadUtils.runOnUIThread {
            if (mNativeType != 4) {
                // Re-adds the view if it was detached after creation.
                if (mNativeInterstitialView!!.parent == null) adsContainer.addView(
                    mNativeInterstitialView, mLayoutParams
                )
                mNativeInterstitialView!!.setVisibility(View.VISIBLE)
            } else {
                floating!!.ShowView()
            }
        }
    }

    override fun HideChannelAds() {
        // Only a shown ad is hidden, so this call does nothing when isShow is false, including the
        // hide step of DestroyChannelAds.
        if (!isShow) return
        if (mNativeInterstitialView != null) mNativeInterstitialView!!.alpha =
            1f
        isShow = false
        // Clearing isLoaded makes a later ShowChannelAds return early until the ad is loaded
        // again.
        isLoaded = false
        ThreadUtils.runOnUIThread {
            if (mNativeInterstitialView != null) {
                mNativeInterstitialView!!.setVisibility(View.GONE)
                if (mNativeInterstitialView!!.parent != null) {
                    (mNativeInterstitialView!!.parent as ViewGroup).removeView(
                        mNativeInterstitialView
                    )
                }
                // Dropping the reference makes the next CreateNativeView build a new view.
                mNativeInterstitialView = null
            }
            // onAdClosed fires after the view has been removed.
            adListener.onAdClosed(GetAdsInfo())
            //如果是悬浮原生广告，把根节点删除
            if (floating != null) {
                floating!!.HideView()
                if (floating!!.parent != null) {
                    (floating!!.parent as ViewGroup).removeView(floating)
                }
                floating = null
            }
        }
    }

    /**
     * Hides a shown ad, detaches a view that was never shown and runs the base cleanup.
     */
    override fun DestroyChannelAds() {
        HideChannelAds()
        // Removes a view still under adsContainer, which happens when HideChannelAds returned
        // early because the ad was never shown.
        ThreadUtils.runOnUIThread { GetAdView()?.let { adsContainer.removeView(it) } }
        super.DestroyChannelAds()
    }

    override fun CustomizeMethod() {}
}
