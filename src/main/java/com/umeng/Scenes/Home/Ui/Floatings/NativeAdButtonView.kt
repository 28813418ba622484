package com.umeng.Scenes.Home.Ui.Floatings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Holds the configured view and is added hidden to the activity's content view at the configured
 * offset.
 */
class NativeAdButtonView(activity: Activity, config: FloatingButtonConfiguration) : FrameLayout(activity) {
    init {
        addView(config.view, LayoutParams(config.width, config.height))
        setOnClickListener(config.onClick)
        visibility = View.GONE
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.leftMargin = config.offsetX
        params.topMargin = config.offsetY
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(this, params)
    }

    fun ShowView() {
        visibility = View.VISIBLE
    }

    fun HideView() {
        visibility = View.GONE
    }
}
