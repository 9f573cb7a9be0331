package com.example.pklibrary

import android.app.Application
import android.content.Context
import app.util.UserStore

/**
 * The application. Its companion holds the session state that the screens share: login, token,
 * the study mode and the current template's data. onCreate restores the login and the study mode
 * of the stored user through UserStore.
 */
class PkApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        isLogin = UserStore.getUserInfo(this) != null
        ztms = UserStore.getUserZtms(this)
    }

    companion object {
        @JvmField
        var instance: PkApplication? = null

        @JvmField
        var appContext: Context? = null

        @JvmField
        var isLogin = false

        @JvmField
        var token: String? = null

        /** The user's study mode (ztms): "1" pass mode (通关模式), "2" free mode (自由模式). */
        @JvmField
        var ztms = "1"

        /** Free mode: every knowledge point is open, and the free-mode endpoints and texts apply. */
        @JvmStatic
        var isVip: Boolean
            get() = ztms == "2"
            set(value) {
                ztms = if (value) "2" else "1"
            }

        /** The bought course has expired, so buying again renews it. */
        @JvmField
        var needRenew = false

        var examDate: String? = null
        var validDate: String? = null
        var currentTemplate: String? = null
        var currentTemplateId: String? = null

        /** The study-notice masks may show (each still only once). */
        var masksEnabled = true

        /** Counts the privacy agreement as accepted without showing it; off, so a first start shows it. */
        var skipAgreement = false

        // The other names that callers give the states above.
        val isLoggedIn get() = isLogin

        fun isLogin() = isLogin

        val extraId get() = token

        val isFree get() = isVip

        var isAuthorized
            get() = isVip
            set(value) {
                isVip = value
            }

        var hasUserInfo
            get() = isVip
            set(value) {
                isVip = value
            }

        @JvmName("isVipMode")
        fun isVip() = isVip

        fun isUnlock() = isVip

        @JvmStatic
        fun isUnlockAll() = isVip

        fun isLearnMode() = isVip

        fun isSecondLearnType() = isVip

        var isExpired
            get() = needRenew
            set(value) {
                needRenew = value
            }

        fun getUserName() = currentTemplate

        fun getExpireDate() = validDate
    }
}
