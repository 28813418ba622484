/*
 * Checks how a ChannelNativeExpressBase subclass places, shows, hides and destroys its native view
 * for each ad type. The screen is 1080 by 2340 pixels, from the 360 by 780 dp xxhdpi qualifier.
 * Types 1 to 4 give the banner, interstitial, full width and floating layouts. ClosedAds records
 * every close report, so the tests can count them.
 */
package com.tencent.ad.xiaomi.channelAds.common

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.tencent.ad.interfaces.MChannelAdsListener
import com.umeng.Infrastructure.Services.Ads.AdSize
import com.umeng.Scenes.Home.Ui.Floatings.NativeAdButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Records each closed ad's info in call order, so tests can assert how many closes were reported
 * and for which unit.
 */
class ClosedAds : MChannelAdsListener {
    val closed = mutableListOf<String>()

    override fun onAdClosed(adsInfo: String) {
        closed += adsInfo
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class ChannelNativeExpressBaseTest {
    /**
     * JUnit makes a new test class instance for each test, so each test gets a fresh activity and
     * listener.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
    private val listener = ClosedAds()

    private fun create(type: Int, size: AdSize? = null): ExampleNativeAd {
        val ad = ExampleNativeAd(activity, listener)
        ad.CreateChannelAds("unit-$type", type, size)
        return ad
    }

    private fun params(ad: ExampleNativeAd) = ad.view!!.layoutParams as FrameLayout.LayoutParams

    @Test
    fun bannerGoesHiddenToTheBottomAndShows() {
        val ad = create(1)
        assertSame(content, ad.view!!.parent)
        assertEquals(View.GONE, ad.view!!.visibility)
        // The banner width of 1060 is the 1080 pixel screen width less 20, and the banner is
        // anchored at the bottom centre.
        assertEquals(listOf(1060, 160, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL),
            params(ad).let { listOf(it.width, it.height, it.gravity) })
        ad.ShowChannelAds()
        assertEquals(View.VISIBLE, ad.view!!.visibility)
    }

    @Test
    fun showWaitsForLoadAndReaddsADetachedView() {
        val ad = create(1)
        // With isLoaded cleared, ShowChannelAds leaves the view hidden; removing the view
        // afterwards checks that showing attaches it again.
        ad.isLoaded = false
        ad.ShowChannelAds()
        assertEquals(View.GONE, ad.view!!.visibility)
        ad.isLoaded = true
        content.removeView(ad.view)
        ad.ShowChannelAds()
        assertSame(content, ad.view!!.parent)
        assertEquals(View.VISIBLE, ad.view!!.visibility)
    }

    @Test
    fun hideClosesOnceAndTheNextViewIsNew() {
        val ad = create(1)
        val first = ad.view!!
        ad.ShowChannelAds()
        ad.HideChannelAds()
        // The second hide must not report again, so closed holds one entry.
        ad.HideChannelAds()
        assertEquals(listOf("unit-1"), listener.closed)
        assertNull(first.parent)
        ad.CreateChannelAds("unit-1", 1, null)
        assertNotSame(first, ad.view)
        val children = content.childCount
        // These two ads are destroyed without being shown, so the close count must stay at one and
        // both views must leave the content view.
        val unshown = listOf(create(1), create(4))
        unshown.forEach { it.DestroyChannelAds() }
        assertEquals(listOf(1, children), listOf(listener.closed.size, content.childCount))
        assertNull(unshown[0].mActivity)
    }

    @Test
    fun interstitialInPortraitWrapsTheWidthLessTwenty() {
        val params = params(create(2))
        // In portrait the width is 1080 less 20, and the height wraps its content.
        assertEquals(listOf(1060, WRAP_CONTENT, Gravity.CENTER), listOf(params.width, params.height, params.gravity))
    }

    @Test
    @Config(qualifiers = "+land")
    fun interstitialInLandscapeIsTheHeightLessTwentyHigh() {
        val params = params(create(2))
        // In landscape the screen is 1080 pixels high, so the ad is 1080 less 20 high and 1272
        // wide, which is 1.2 times 1060.
        assertEquals(listOf(1272, 1060), listOf(params.width, params.height))
    }

    @Test
    fun fullWidthAndGivenSizes() {
        val full = params(create(3))
        // Type 3 with no size takes the full 1080 pixel width; a given AdSize sets both dimensions
        // instead.
        assertEquals(listOf(1080, WRAP_CONTENT), listOf(full.width, full.height))
        val given = params(create(3, AdSize(300, 200)))
        assertEquals(listOf(300, 200), listOf(given.width, given.height))
    }

    @Test
    fun floatingSitsAtItsOffsetAndHidesAway() {
        val ad = create(4)
        val floating = ad.view!!.parent as NativeAdButtonView
        assertEquals(listOf(240, 240), params(ad).let { listOf(it.width, it.height) })
        val offset = floating.layoutParams as FrameLayout.LayoutParams
        // The offsets are 70 percent of 1080 and 60 percent of 2340.
        assertEquals(listOf(756, 1404), listOf(offset.leftMargin, offset.topMargin))
        assertSame(content, floating.parent)
        ad.ShowChannelAds()
        assertEquals(View.VISIBLE, floating.visibility)
        assertSame(floating, ad.GetAdView())
        ad.HideChannelAds()
        // Hiding removes the floating wrapper from the content view, not just the inner view.
        assertNull(floating.parent)
        assertEquals(listOf("unit-4"), listener.closed)
    }

    @Test
    fun getAdViewOnlyWhileInTheContainer() {
        val ad = create(1)
        assertSame(ad.view, ad.GetAdView())
        content.removeView(ad.view)
        // GetAdView returns null once the view is out of the content view, whether it was removed
        // directly or by hiding.
        assertNull(ad.GetAdView())
        ad.ShowChannelAds()
        assertNotNull(ad.GetAdView())
        ad.HideChannelAds()
        assertNull(ad.GetAdView())
    }
}
