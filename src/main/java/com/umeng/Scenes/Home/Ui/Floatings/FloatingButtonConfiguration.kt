/*
 * Inputs for NativeAdButtonView: the view, its pixel size, its margin offset and its click
 * handler.
 */
package com.umeng.Scenes.Home.Ui.Floatings

import android.view.View

class FloatingButtonConfiguration(
    val view: View?,
    val width: Int,
    val height: Int,
    val offsetX: Int,
    val offsetY: Int,
    val onClick: View.OnClickListener?
)
