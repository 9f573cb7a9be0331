/*
 * Records analytics events by writing one info-level line to the Android log under the tag
 * "EventTracker". Every public entry point, on the object and on the nested Analytics object,
 * passes its arguments to the single private record function. Nothing is stored or sent, so each
 * call returns as soon as the line is written.
 */
package app.analytics

import android.util.Log

/**
 * Analytics facade: each call records one event (category, name and an optional value). Events
 * are only written to the log; nothing waits for them.
 */
object EventTracker {
    fun onEvent(category: String, name: String) = record(category, name, null)

    fun logEvent(category: String, name: String) = record(category, name, null)

    fun trackEvent(category: String, name: String) = record(category, name, null)

    fun track(category: String, name: String) = record(category, name, null)

    fun logEventWithValue(category: String, name: String, value: Any?) = record(category, name, value)

    fun trackEventWithValue(category: String, name: String, value: Any?) = record(category, name, value)

    private fun record(category: String, name: String, value: Any?) {
        // A null value drops the suffix, so ("quiz", "open", null) logs "quiz/open" while ("quiz",
        // "open", 3) logs "quiz/open: 3".
        Log.i("EventTracker", if (value == null) "$category/$name" else "$category/$name: $value")
    }

    object Analytics {
        @JvmStatic
        fun trackEvent(category: String, name: String, value: Any?) = record(category, name, value)

        /**
         * JvmOverloads also gives Java callers a two-argument onEvent, which passes null as the
         * value.
         */
        @JvmStatic
        @JvmOverloads
        fun onEvent(category: String, name: String, value: Any? = null) = record(category, name, value)

        @JvmStatic
        fun track(category: String, name: String) = record(category, name, null)
    }
}
