/*
 * Weakly holds an activity; toString gives its class name, or empty once collected.
 */
package com.synovo.pay.bean

import android.app.Activity
import java.lang.ref.WeakReference

class WeakActivityReference(activity: Activity):WeakReference<Activity>(activity) {
    override fun toString(): String {
        return get()?.javaClass?.name ?: ""
    }
}
