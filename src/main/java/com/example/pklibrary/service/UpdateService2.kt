/*
 * Downloads an APK in the background and opens the system installer once the download is complete.
 * onStartCommand picks a storage directory, creates the target file, records both in the shared
 * UpdateState and then starts DownloadThread. That thread reads the file length, starts five
 * BlockDownloader threads over equal ranges, and every second sends the summed progress to
 * DownloadProgressHandler on the main thread. The handler updates a progress notification and
 * calls installApk at 100 percent. Any failure posts a toast and stops the service.
 */
package com.example.pklibrary.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import app.util.NotificationHelper
import app.util.StoragePaths
import helper.JoinUtil
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.sql.DriverManager

class UpdateService2 : Service() {
    var downloadUrl: String? = null
    var appName: String? = null
    /**
     * Notification channel id, used for both the progress notification and the completion
     * notification.
     */
    var channelId: String = "com.acme.app.update"
    /**
     * The handler is created along with the service, so it binds to the main thread's Looper; the
     * download thread reaches the UI only by sending or posting through it.
     */
    var progressHandler: DownloadProgressHandler = DownloadProgressHandler()
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart after the process was killed brings no intent, so nothing to download.
        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        appName = intent.getStringExtra("Key_App_Name")
        downloadUrl = intent.getStringExtra("Key_Down_Url")
        // A missing name extra gives a file named null.apk, because string concatenation prints
        // null.
        val apkname = appName + ".apk"
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            UpdateState.storageMounted = true
            val pathname = JoinUtil.join(
                StringBuilder(),
                if (Build.VERSION.SDK_INT < 30) {
                    if (TextUtils.isEmpty(StoragePaths.updateDirName)) {
                        StoragePaths.externalDir
                    } else {
                        StoragePaths.externalDir + "/" + StoragePaths.updateDirName
                    }
                } else {
                    PkApplication.appContext!!.getExternalFilesDir(StoragePaths.updateDirName)!!.absolutePath
                }, "/"
            )
            UpdateState.dir = File(pathname)
            apkname.also { UpdateState.updateFile = File("${UpdateState.dir.toString()}/$it") }

            if (!UpdateState.dir.exists()) {
                UpdateState.dir.mkdirs()
            }
            if (!UpdateState.updateFile.exists()) {
                try {
                    UpdateState.updateFile.createNewFile()
                } catch (e: IOException) {
                    // If the file can't be created, the run is treated as if no storage were
                    // present, which leads to the toast and stopSelf below.
                    UpdateState.storageMounted = false
                    DriverManager.println("################################################")
                    e.printStackTrace()
                    DriverManager.println("################################################")
                }
            }
        } else {
            UpdateState.storageMounted = false
        }

        if (UpdateState.storageMounted) {
            DownloadThread(downloadUrl, UpdateState.updateFile!!).start()
        } else {
            Toast.makeText(this, R.string.insert_card, Toast.LENGTH_SHORT).show()
            stopSelf()
        }

        // The default return keeps the service sticky, so a restart arrives with the null intent
        // that is handled at the top.
        return super.onStartCommand(intent, flags, startId)
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun notifyDownloadFailed() {
        // Toast needs a thread with a Looper, so the work is posted to the main-thread handler
        // instead of running on the download thread.
        progressHandler.post {
            Toast.makeText(this@UpdateService2, "下载失败", Toast.LENGTH_SHORT).show()
            stopSelf()
        }
    }

    @SuppressLint("HandlerLeak")
    inner class DownloadProgressHandler : Handler() {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun handleMessage(msg: Message) {
            val size: Float = msg.data.getFloat("size")
            val progress: Float = msg.data.getFloat("progress")
            // Percent done, truncated: 512000 of 1024000 bytes gives 50, and only the full byte
            // count reaches 100, which starts the install.
            val x = (progress / size * 100).toInt()
            NotificationHelper.showProgressNotification(this@UpdateService2, appName!!, "正在下载", channelId, x)
            if (x == 100) {
                Toast.makeText(this@UpdateService2, "下载完成", Toast.LENGTH_SHORT).show()
                installApk(this@UpdateService2, appName!!)
            }
        }
    }

    // 打开安装界面并显示下载完成通知
    private fun installApk(context: Context, appName: String) {
        val uri = Uri.fromFile(UpdateState.updateFile)
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val packageName = Utils.getApp().packageName
            // From API 24 on, a file Uri can't be shared outside the app, so the APK is exposed
            // through the FileProvider authority packageName.fileprovider with temporary read
            // permission.
            val apkUri = FileProvider.getUriForFile(context, "$packageName.fileprovider", UpdateState.updateFile!!)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        }
        // This flag is required because the activity is started from a Service context rather than
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        try {
            // API 31 and later require an explicit mutability flag on every PendingIntent.
            val activity =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                ) else PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            NotificationHelper.showDownloadCompleteNotification(this, appName, channelId, activity)
        } catch (e: Exception) {
            // If the completion notification can't be shown, the progress notification is shown at
            // 100 instead.
            NotificationHelper.showProgressNotification(this, appName, "下载完成", channelId, 100)

        }
    }

    inner class DownloadThread(url: String?, targetFile: File) : Thread() {
        val threadCount = 5
        var blockSize = 0
        val targetFile: File
        val url: String?

        init {
            this.url = url
            this.targetFile = targetFile
        }

        override fun run() {
            val blocks = arrayOfNulls<BlockDownloader>(threadCount)
            try {
                val currentUrl = URL(url)
                val lengthConnection = currentUrl.openConnection()
                // This first connection only reads Content-Length and is closed at once; an
                // unknown length (-1) or zero aborts the download.
                val fileSize: Int = try {
                    lengthConnection.getContentLength()
                } finally {
                    (lengthConnection as? HttpURLConnection)?.disconnect()
                }
                if (fileSize <= 0) {
                    println("读取文件失败")
                    notifyDownloadFailed()
                    return
                }
                // 设置每条线程下载的大小
                blockSize = if (fileSize % threadCount == 0) {
                    fileSize / threadCount
                } else {
                    fileSize / threadCount + 1
                }

                for (threadId in 0 until threadCount) {
                    // Block ids start at 1, so the downloaders receive ids 1 through 5 while their
                    // thread names use 0 through 4.
                    blocks[threadId] = BlockDownloader(currentUrl, targetFile, blockSize, threadId + 1)
                    blocks[threadId]!!.name = "Thread:$threadId"
                    blocks[threadId]!!.start()
                }

                var finished = false
                // Polls once a second until every block reports finished, summing all downloaded
                // lengths again on each pass.
                while (!finished) {
                    var downloaded: Int = 0
                    finished = true

                    for (index in 0 until threadCount) {
                        downloaded += blocks[index]!!.downloadedLength
                        if (!blocks[index]!!.finished) {
                            finished = false
                        }
                    }
                    val ratio = downloaded / fileSize
                    val message: Message = Message()
                    message.data.putFloat("size", fileSize.toFloat())
                    message.data.putFloat("progress", downloaded.toFloat())
                    progressHandler.sendMessage(message)
                    sleep(1000L)
                }
                // A block that failed ends short of the file's size.
                if (blocks.sumOf { it!!.downloadedLength } < fileSize) notifyDownloadFailed()
            } catch (e: MalformedURLException) {
                println("################################################")
                e.printStackTrace()
                println("################################################")
                notifyDownloadFailed()
            } catch (e: IOException) {
                e.printStackTrace()
                notifyDownloadFailed()
            } catch (e: InterruptedException) {
                e.printStackTrace()
                notifyDownloadFailed()
            }
        }
    }
}
