/*
 * Tells whether the calling thread's Looper differs from Android's main Looper.
 */
package com.cynera.threading;

import android.os.Looper;

public final class ThreadUtils {

  public static boolean isCurrentThreadBackgroundThread() {
    return Looper.getMainLooper() != Looper.myLooper();
  }
}
