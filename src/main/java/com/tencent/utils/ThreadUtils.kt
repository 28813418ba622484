package com.tencent.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    // Runs at once on the main thread, else posts to the main looper.
    fun runOnUIThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run()
        else Handler(Looper.getMainLooper()).post(task)
    }
}
