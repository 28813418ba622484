/*
 * Single callback through which ad classes report a closed ad by its info string.
 */
package com.tencent.ad.interfaces

interface MChannelAdsListener {
    fun onAdClosed(adsInfo: String)
}
