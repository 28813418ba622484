/*
 * Reads an activity's display width or height in pixels; passing null throws NullPointerException.
 */
package com.tencent.utils

import android.app.Activity

object Tools {
    fun getScreenWidthNew(activity: Activity?): Int {
        return activity!!.resources.displayMetrics.widthPixels
    }

    fun getScreenHeightNew(activity: Activity?): Int {
        return activity!!.resources.displayMetrics.heightPixels
    }
}
