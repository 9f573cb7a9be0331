package util

import com.example.pktest.SocketActivity

/** Shows SocketActivity's log so far in its log view (kind 1, the only one); run on the UI thread. */
class LogRunnable(private val activity: SocketActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.binding?.logText?.text = activity.log
    }
}
