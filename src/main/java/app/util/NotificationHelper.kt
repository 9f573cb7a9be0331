/*
 * Builds and posts download notifications. A NotificationManager is fetched from the context once
 * and then cached. Every builder call first registers a channel under the given channel id. Both
 * show methods post under one fixed id, so each new notice replaces the one before it. The
 * progress notice is meant to be posted again with rising values and alerts only once; the
 * completion notice fills the bar and adds a tap action.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import com.example.pklibrary.R

object NotificationHelper {
    /**
     * Stays null until getNotificationManager first runs with a context; after that, every method
     * reuses this instance.
     */
    var notificationManager: NotificationManager? = null

    /**
     * Fills the cache from the given context on the first call and returns the cached manager on
     * every later call.
     */
    fun getNotificationManager(context: Context): NotificationManager {
        if (notificationManager == null) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager!!
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationBuilder(context: Context, title: String, content: String, channelId: String): Notification.Builder {
        // On API 26 and later, a channel must exist before a notification can be posted on it.
        // Creating a channel with an id that already exists does not change its importance, lights
        // or vibration, so the settings below only take effect the first time a given id is
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(channelId, "houdafk", importance).apply {
                canBypassDnd()
                enableLights(true)
                lockscreenVisibility = Notification.VISIBILITY_SECRET
                lightColor = Color.RED
                canShowBadge()
                enableVibration(true)
                // Passing null for the sound gives a silent channel, while vibration and lights
                // stay on.
                setSound(null, null)
                group
                setBypassDnd(true)
                setVibrationPattern(longArrayOf(100, 100, 200))
                shouldShowLights()
            }
            getNotificationManager(context).createNotificationChannel(notificationChannel)
        }

        // Only the API 26+ branch sets the channel id; the else branch builds the same notice
        // without one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context)
                .setAutoCancel(true)
                .setChannelId(channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_icon)
        } else {
            Notification.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_icon)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun showProgressNotification(context: Context, title: String, content: String, channelId: String, progress: Int) {
        // The bar is scaled out of 100, so a progress of 45 shows it 45% full; setWhen stamps each
        // update with the current time.
        createNotificationBuilder(context, title, content, channelId).apply {
            setOnlyAlertOnce(true) // 保证在循环后不会每次都提示
            setDefaults(8)
            setProgress(100, progress, false)
            setWhen(System.currentTimeMillis())
        }.build().also {
            // Uses the same id 1013 as the completion notice, so each update replaces the previous
            // bar instead of adding a new one.
            getNotificationManager(context).notify(1013, it)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun showDownloadCompleteNotification(context: Context, title: String, channelId: String, pendingIntent: PendingIntent?) {
        createNotificationBuilder(context, title, "下载完成", channelId).apply {
            setOnlyAlertOnce(true)
            setDefaults(8)
            // The bar is set full at 100 of 100. Auto-cancel from the builder removes the notice
            // when it is tapped, and a null pendingIntent leaves it with no tap action.
            setProgress(100, 100, false)
            setWhen(System.currentTimeMillis())
            setContentIntent(pendingIntent)
        }.build().also {
            getNotificationManager(context).notify(1013, it)
        }
    }
}
