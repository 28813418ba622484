/*
 * Stores the Application instance at creation so MainContext can serve as an app-wide context and
 * CommonMethod can report screen orientation.
 */
package com.tencent

import android.app.Application
import android.content.res.Configuration

class ACCA : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: ACCA

        /**
         * Throws before onCreate has run, because instance is lateinit and still unset.
         */
        fun MainContext(): ACCA {
            return instance
        }

        // "ScreenOrientation" gives 0 in portrait and 1 in landscape.
        fun CommonMethod(method: String): Int {
            val landscape = instance.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            return if (method == "ScreenOrientation" && landscape) 1 else 0
        }
    }
}
