package com.melvitix.tools

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.melvitix.tools.utils.ActivityUtils

abstract class BaseApplication : Application() {

    /**
     * Where the app starts again when the system restores a screen into a new process.
     */
    abstract val rebootAfterRecycling: Class<out Activity>

    abstract fun init()

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // A saved state on the first screen of this process means the process was recycled:
                // the app's state is gone, so start over instead of restoring that screen.
                val recycled = savedInstanceState != null && ActivityUtils.getCurrentActivity() == null
                ActivityUtils.onCreated(activity)
                if (recycled && activity.javaClass != rebootAfterRecycling) {
                    activity.startActivity(
                        Intent(activity, rebootAfterRecycling)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    activity.finish()
                }
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                ActivityUtils.onResumed(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                ActivityUtils.onDestroyed(activity)
            }
        })
        init()
    }

    companion object {
        lateinit var instance: BaseApplication
            private set
    }
}
