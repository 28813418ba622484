/*
 * Checks that a ChannelSplashBase subclass puts its container in the content view on show and
 * empties and detaches it on hide. It also checks that the same container is reused after
 * re-creation and that destroying a shown ad reports a close again.
 */
package com.tencent.ad.xiaomi.channelAds.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class ChannelSplashBaseTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
    private val listener = ClosedAds()
    private val ad = ExampleSplashAd(activity, listener)

    @Test
    fun showPutsTheSplashContainerInTheContentView() {
        ad.CreateChannelAds("splash")
        ad.ShowChannelAds()
        val container = ad.GetAdView()!!
        // The container's id is looked up by resource name, so a splash_container id must exist in
        // the app's resources.
        assertEquals(activity.resources.getIdentifier("splash_container", "id", activity.packageName), container.id)
        assertSame(content, container.parent)
        assertEquals(View.VISIBLE, container.visibility)
    }

    @Test
    fun hideEmptiesAndReusesTheContainerAndDestroyCleansUp() {
        ad.CreateChannelAds("splash")
        ad.ShowChannelAds()
        val container = ad.GetAdView()!!
        // The added child checks that hiding clears the container's contents.
        container.addView(View(activity))
        ad.HideChannelAds()
        // Hiding twice still reports only one close.
        ad.HideChannelAds()
        assertEquals(0, container.childCount)
        assertNull(container.parent)
        assertEquals(listOf("splash"), listener.closed)
        ad.CreateChannelAds("splash")
        ad.ShowChannelAds()
        // Re-creating the ad reuses the same container instead of building a new one.
        assertSame(container, ad.GetAdView())
        assertSame(content, container.parent)
        ad.DestroyChannelAds()
        // Destroying while shown reports a second close and clears both flags and the activity.
        assertEquals(listOf("splash", "splash"), listener.closed)
        assertFalse(ad.isLoaded || ad.isShow)
        assertNull(ad.mActivity)
    }
}
