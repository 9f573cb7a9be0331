/*
 * Builds a screen's view binding by hand and pre-fills its IP field with the device's Wi-Fi
 * address. onCreate looks up each child view by resource ID in a fixed order. It builds
 * ActivitySocketBinding only when all six are found, and otherwise throws an exception naming the
 * first missing ID. appendLog keeps the whole log in one StringBuilder and then runs a LogRunnable
 * on the UI thread. binding is set in onCreate and cleared in onDestroy.
 */
package com.example.pktest

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.Editable
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.binding.ActivitySocketBinding
import app.listeners.NavClickListener2
import app.listeners.OperationClickListener
import util.LogRunnable

class SocketActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val initialState = 0
    }

    @JvmField var binding: ActivitySocketBinding? = null

    /**
     * Grows for the activity's lifetime; entries are separated by single newlines, with none
     * before the first.
     */
    var log = StringBuilder()

    fun appendLog(message: String) {
        if (log.isNotEmpty()) {
            log.append("\n")
        }
        log.append(message)

        // runOnUiThread runs the LogRunnable at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(LogRunnable(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492943, null, false)
        // 找不到子视图时报告的 ID
        var missingId = 2131297063
        val operationButton = ViewBindings.findChildViewById<Button>(view, 2131297063)
        if (operationButton != null) {
            missingId = 2131297150
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131297150)
            if (textView != null) {
                missingId = 2131297172
                val editText = ViewBindings.findChildViewById<EditText>(view, 2131297172)
                if (editText != null) {
                    missingId = 2131297240
                    val ipEditText = ViewBindings.findChildViewById<EditText>(view, 2131297240)
                    if (ipEditText != null) {
                        missingId = 2131297241
                        val extraEditText = ViewBindings.findChildViewById<EditText>(view, 2131297241)
                        if (extraEditText != null) {
                            missingId = 2131297423
                            val navButton = ViewBindings.findChildViewById<Button>(view, 2131297423)
                            if (navButton != null) {
                                // The inflated root must be a LinearLayout; any other type throws
                                // ClassCastException here.
                                val root = view as LinearLayout
                                binding = ActivitySocketBinding(
                                    root,
                                    operationButton,
                                    textView,
                                    editText,
                                    ipEditText,
                                    extraEditText,
                                    navButton
                                )
                                setContentView(root)

                                binding!!.navButton.setOnClickListener(NavClickListener2(this, 12))
                                binding!!.operationButton.setOnClickListener(OperationClickListener(this, 8))

                                //ip address
                                val connectionManager =
                                    this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                                // activeNetworkInfo is null when no default network is active, and
                                // then the IP field keeps its layout text.
                                val net_info = connectionManager.activeNetworkInfo
                                var sampleIP: String
                                if (net_info != null && net_info.isAvailable) {
                                    try {
                                        val wifiManager =
                                            this.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                        val wifiInfo = wifiManager.connectionInfo
                                        val ipAddress = wifiInfo.ipAddress
                                        sampleIP = ("${ipAddress and 0xFF}." +
                                                "${(ipAddress shr 8) and 0xFF}." +
                                                "${(ipAddress shr 16) and 0xFF}." +
                                                "${(ipAddress shr 24) and 0xFF}")
                                    } catch (ex: Exception) {
                                        // The error text ends with the exception message, or with
                                        // null when the exception has none.
                                        sampleIP = "获取IP出错鸟!!!!" +
                                                "请保证是WIFI,或者请重新打开网络!\n" + ex.message
                                    }
                                    binding!!.ipEditText.setText(Editable.Factory().newEditable(sampleIP))
                                }
                                // Returning here skips the throw below, which is reached only when
                                // a lookup came back null.
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so the destroyed view tree is no longer referenced from this activity.
        binding = null
    }
}
