/* STAND-IN for Google Play services' Preconditions (play-services-basement, not in the offline Maven repository). */
package com.google.android.gms.common.internal

import android.os.Looper

object Preconditions {
    @JvmStatic
    fun checkNotMainThread(message: String) {
        check(Looper.getMainLooper()?.thread !== Thread.currentThread()) { message }
    }

    /** There is no Google API handler thread in this stand-in, so there is nothing to check. */
    @JvmStatic
    fun checkNotGoogleApiHandlerThread() {}

    @JvmStatic
    fun <T> checkNotNull(reference: T?, message: Any): T = reference ?: throw NullPointerException(message.toString())
}
