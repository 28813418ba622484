/*
 * Sends a message to logcat at debug level under the ChannelAds tag.
 */
package com.tencent.utils

import android.util.Log

object LogUtil {
    fun Log(msg: String) {
        Log.d("ChannelAds", msg)
    }
}
