/*
 * Runs simple native and splash ad subclasses against a Robolectric activity and prints where each
 * ad's view ends up, following the create, show and hide order the base classes expect. The
 * example subclasses mark themselves loaded right after building their views, so showing works at
 * once.
 */
package com.tencent.ad.xiaomi.channelAds.common

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.tencent.ad.interfaces.MChannelAdsListener
import com.umeng.Infrastructure.Services.Ads.AdSize
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Stands in for a channel's native ad SDK: builds the view and reports it loaded, then shown.
class ExampleNativeAd(activity: Activity, listener: MChannelAdsListener) : ChannelNativeExpressBase(activity, listener) {
    /**
     * Exposes the base class's native view so checks can read its parent and layout params.
     */
    val view get() = mNativeInterstitialView

    /**
     * Calls super first so the base holds the unit id, type and size before CreateNativeView
     * builds the view from them.
     */
    override fun CreateChannelAds(adUnitId: String, nativeType: Int, adSize: AdSize?) {
        super.CreateChannelAds(adUnitId, nativeType, adSize)
        CreateNativeView()
        isLoaded = true
    }

    override fun ShowChannelAds() {
        super.ShowChannelAds()
        // isShow follows isLoaded, so an ad that has not loaded is never recorded as shown.
        isShow = isLoaded
    }

    override fun ShowChannelAds(obj: Array<Any>) {}
}

// Stands in for a channel's splash SDK: builds the container and reports it loaded, then shown.
class ExampleSplashAd(activity: Activity, listener: MChannelAdsListener) : ChannelSplashBase(activity, listener) {
    override fun CreateChannelAds(adUnitId: String) {
        super.CreateChannelAds(adUnitId)
        // Builds the container at creation, before any ShowChannelAds call.
        CreateContainer()
        isLoaded = true
    }

    override fun ShowChannelAds() {
        super.ShowChannelAds()
        isShow = true
    }
}

/** Run with `mvn test -Dtest=ChannelAdsExample`. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class ChannelAdsExample {
    @Test
    fun run() {
        // setup() drives the activity through create, start and resume, so its content view
        // exists.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = object : MChannelAdsListener {
            override fun onAdClosed(adsInfo: String) = println("onAdClosed $adsInfo")
        }
        // Prints size, gravity, margins, parent and visibility; the view must be attached under a
        // FrameLayout parent, or the casts fail.
        fun where(name: String, view: View?) {
            val params = view!!.layoutParams as FrameLayout.LayoutParams
            val parent = view.parent as View
            println("$name: ${params.width}x${params.height} gravity ${params.gravity} offset ${params.leftMargin}," +
                "${params.topMargin} in ${if (parent.id == android.R.id.content) "content view" else parent.javaClass.simpleName} shown ${view.isShown}")
        }
        val banner = ExampleNativeAd(activity, listener)
        banner.CreateChannelAds("banner-unit", 1, null)
        banner.ShowChannelAds()
        where("banner", banner.view)
        banner.HideChannelAds()
        val floating = ExampleNativeAd(activity, listener)
        // Type 4 wraps the ad view in a floating button, so both the ad view and the wrapper
        // returned by GetAdView are printed.
        floating.CreateChannelAds("floating-unit", 4, null)
        floating.ShowChannelAds()
        where("floating ad", floating.view)
        where("floating button", floating.GetAdView())
        floating.HideChannelAds()
        val splash = ExampleSplashAd(activity, listener)
        splash.CreateChannelAds("splash-unit")
        splash.ShowChannelAds()
        where("splash", splash.GetAdView())
        splash.HideChannelAds()
    }
}
