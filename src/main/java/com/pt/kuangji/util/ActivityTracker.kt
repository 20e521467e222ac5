package com.pt.kuangji.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the activities that are alive, in the order they were created, so the app can finish them
 * all at once on exit or when the session expires.
 */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {

    private val activities = ArrayList<Activity>()

    fun finishAllActivities() {
        // A copy, since each finish leads to onActivityDestroyed removing it from the list.
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = ActivityTracker()

        @JvmStatic
        fun getInstance(): ActivityTracker = instance

        @JvmStatic
        fun init(application: Application) {
            application.registerActivityLifecycleCallbacks(instance)
        }
    }
}
