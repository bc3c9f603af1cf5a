package com.melvitix.tools.utils

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Live activities of the app, the most recently created or resumed last. Fed by BaseApplication.
 */
object ActivityUtils {

    private val activities = CopyOnWriteArrayList<Activity>()

    val currentActivity: Activity?
        @JvmName("currentActivity") get() = activities.lastOrNull()

    fun getCurrentActivity(): Activity? = currentActivity

    fun exist(cls: Class<out Activity>): Boolean = activities.any { it.javaClass == cls }

    /**
     * Finishes the other instances of the activity's class.
     */
    fun closeRepeat(activity: Activity) {
        activities.filter { it !== activity && it.javaClass == activity.javaClass }.forEach { it.finish() }
    }

    internal fun onCreated(activity: Activity) {
        activities.add(activity)
    }

    internal fun onResumed(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    internal fun onDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
