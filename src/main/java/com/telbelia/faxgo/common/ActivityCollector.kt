/*
 * Keeps a registry of open activities, keyed by class, so callers can finish all of them or only
 * chosen ones. Each class maps to one activity, so adding a second instance of the same class
 * replaces the first entry. Callers must remove an activity when it finishes, or the map keeps
 * holding it.
 */
package com.telbelia.faxgo.common

import android.app.Activity

/**
 * activity 管理类, 注意finish的时候removeActivity
 */
class ActivityCollector {
    companion object {
        /**
         * LinkedHashMap keeps insertion order, so removeAllActivity calls finish on the oldest
         * entries first.
         */
        private val activities: HashMap<Class<*>, Activity> = LinkedHashMap()

        fun addActivity(activity: Activity, clz: Class<*>) {
            activities[clz] = activity
        }

        fun removeActivity(clz: Class<*>) {
            if (activities.containsKey(clz)) {
                activities.remove(clz)
            }
        }

        fun removeAllActivity() {
            if (activities.size > 0) {
                val set: Set<MutableMap.MutableEntry<Class<*>, Activity>> = activities.entries
                for ((_, value) in set) {
                    if (!value.isFinishing) {
                        value.finish()
                    }
                }
            }
            activities.clear()
        }

        fun finishActivityByActivityName(vararg cls: Class<*>) {
            for (c in cls) {
                if (activities.containsKey(c)) {
                    val o = activities[c]
                    if (!o!!.isDestroyed) {
                        activities[c]?.finish()
                    }
                    activities.remove(c)
                }
            }
        }
    }
}
