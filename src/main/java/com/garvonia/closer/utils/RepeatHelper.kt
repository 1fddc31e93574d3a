/*
 * Runs a callback on the main thread once a second, counting down, and returns the handler that
 * schedules it.
 */
package com.garvonia.closer.utils

import android.os.Handler
import android.os.Looper

object RepeatHelper {
    fun repeatDelayed(times: Int, todo: (count: Int) -> Unit): Handler {
        val handler = Handler(Looper.getMainLooper())
        var leftCounts = times
        handler.postDelayed(object : Runnable {
            override fun run() {
                todo(leftCounts)
                // With times = 2 the callback sees 2, 1 and 0, so it runs times + 1 times; a
                // negative count runs it once.
                if (leftCounts > 0) {
                    --leftCounts
                    handler.postDelayed(this, 1000)
                }
            }
        }, 1000)
        return handler
    }
}
