/*
 * Keeps user and account state in a SharedPreferences file named "pk_sp", which is opened by
 * whichever of getPreference or putPreference first runs with a context. Reads and writes pick
 * their typed call from the runtime type of the default or the value, and the other methods are
 * thin wrappers over fixed keys. The logged-in user is stored as a Moshi JSON string under
 * "userInfo": saveUserInfo writes it and getUserInfo parses it back, and the id, mobile and ztms
 * lookups read from that result. getPermissionState combines the "userPermissions" string with the
 * trial list under "userTrialLaw".
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import model.DeviceReporter
import cn.jpush.android.api.JPushInterface
import com.example.pklibrary.PkApplication
import com.example.pklibrary.bean.UserInfoBean
import com.squareup.moshi.JsonAdapter

object UserStore {
    @JvmField
    var sharedPrefs: SharedPreferences? = null
    /**
     * All three aliases return the same field, which is null until a read or write has opened the
     * file.
     */
    val sharedPreferences get() = sharedPrefs
    val prefs get() = sharedPrefs
    val preferences get() = sharedPrefs

    /**
     * Returns the stored value with the same type as defValue, or defValue if the key is absent. A
     * null default, or a type not listed below such as Double, matches no branch and returns null.
     * If the key holds a different type, the getter throws ClassCastException, which is printed,
     * and null is returned.
     */
    fun <T> getPreference(key: String?, defValue: T, context: Context): T? {
        // The lock only covers opening the file; the read itself runs outside it.
        synchronized(this) {
            if (sharedPrefs == null) {
                sharedPrefs = context.getSharedPreferences("pk_sp", Context.MODE_PRIVATE)
            }
        }
        var t: T? = null
        try {
            when (defValue) {
                is String -> {
                    val value = sharedPrefs?.getString(key, defValue)
                    @Suppress("UNCHECKED_CAST")
                    t = value as T
                }
                is Boolean -> {
                    val value = sharedPrefs?.getBoolean(key, defValue)
                    @Suppress("UNCHECKED_CAST")
                    t = value as T
                }
                is Int -> {
                    val value = sharedPrefs?.getInt(key, defValue)
                    @Suppress("UNCHECKED_CAST")
                    t = value as T
                }
                is Float -> {
                    val value = sharedPrefs?.getFloat(key, defValue)
                    @Suppress("UNCHECKED_CAST")
                    t = value as T
                }
                is Long -> {
                    val value = sharedPrefs?.getLong(key, defValue)
                    @Suppress("UNCHECKED_CAST")
                    t = value as T
                }
            }
        } catch (e: ClassCastException) {
            println("################################################")
            e.printStackTrace()
            println("################################################")
        }
        return t
    }

    /**
     * Writes according to the runtime type of value. A null or an unlisted type matches no branch,
     * so apply commits an empty edit and an existing key is never removed. apply saves in the
     * background.
     */
    fun <T> putPreference(key: String?, value: T?, context: Context) {
        synchronized(this) {
            if (sharedPrefs == null) {
                sharedPrefs = context.getSharedPreferences("pk_sp", Context.MODE_PRIVATE)
            }
            val editor = sharedPrefs!!.edit()
            when (value) {
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Float -> editor.putFloat(key, value)
                is Long -> editor.putLong(key, value)
            }
            editor.apply()
        }
    }

    @JvmStatic
    @Synchronized
    fun setUserPermissions(context: Context, user_ps: String?) {
        putPreference("userPermissions", user_ps, context)
    }

    fun getBigVipProduct(context: Context): String? {
        return getPreference("KEY_PRODUCT_BIG_VIP", "", context)
    }

    /**
     * Returns the stored string unchanged unless it contains "4". Otherwise the result is "1" when
     * a trial list exists and law is either empty or found in that list, and "" in every other
     * case. For example, stored "34" with trial "a,b" gives "1" for law "b" and "" for law "c".
     */
    fun getPermissionState(mContext: Context, law: String): String {
        var user_ps = getPreference("userPermissions", "", mContext) ?: ""
        if (!user_ps.contains("4")) {
            return user_ps
        }
        val trialLaw = getTrialLaw(mContext)
        // contains is a substring test on the whole trial string, not a match on separate entries.
        user_ps = if (trialLaw.isNotEmpty() && (law.isEmpty() || trialLaw.contains(law))) "1" else ""
        return user_ps
    }

    fun <T> setPreference(key: String?, value: T?, context: Context) = putPreference(key, value, context)

    fun getTrialLaw(o_id: Context): String {
        return getPreference("userTrialLaw", "", o_id) ?: ""
    }

    /**
     * Falls back to "1" when no user is stored or the stored user's ztms is null.
     */
    fun getUserZtms(o_id: Context): String {
        val userInfo = getUserInfo(o_id)
        return userInfo?.ztms ?: "1"
    }

    fun getLearnType(context: Context) = getUserZtms(context)

    fun getUserId(context: Context) = getUserInfo(context)?.id

    /** The account is the user's mobile number. */
    fun getAccount(context: Context) = getUserInfo(context)?.mobile

    /**
     * Returns null when "userInfo" is empty or missing, or when parsing throws; a new adapter is
     * built from JsonUtil.moshi on every call.
     */
    fun getUserInfo(mContext: Context): UserInfoBean? {
        val newData = getPreference("userInfo", "", mContext)
        val userBean: UserInfoBean?
        if (newData.isNullOrEmpty()) {
            return null
        }
        val jsonAdapter: JsonAdapter<UserInfoBean> = JsonUtil.moshi.adapter(UserInfoBean::class.java)
        return try {
            userBean = jsonAdapter.fromJson(newData)
            userBean
        } catch (e: Exception) {
            println("################################################")
            e.printStackTrace()
            println("################################################")
            null
        }
    }

    @SuppressLint("HardwareIds")
    @Synchronized
    fun saveUserInfo(mContext: Context, it: UserInfoBean?) {
        // A null user only clears the login flag. The stored userInfo and deviceId are kept, so
        // getUserInfo still returns the previous user afterwards.
        if (it == null) {
            PkApplication.isLogin = false
        } else {
            // ANDROID_ID is used when the device provides it. When it is null or empty, the
            // current time in milliseconds is stored instead, so a new value is made on each
            // login.
            var deviceId = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = "${System.currentTimeMillis()}"
            }
            putPreference("deviceId", deviceId, mContext)
            DeviceReporter().reportDeviceId(deviceId)
            // Registers the user's id as the push alias for this device.
            JPushInterface.setAlias(mContext, 3, it.id)
            PkApplication.isLogin = true
            PkApplication.ztms = it.ztms ?: "1"
            // The user JSON is saved last, after the device report, the push alias and the
            // in-memory login state; PkApplication.ztms uses the same "1" fallback as getUserZtms.
            putPreference("userInfo", JsonUtil.toJson(JsonUtil.moshi.adapter(UserInfoBean::class.java), it), mContext)
        }
    }


    /**
     * 获取会员购买产品id
     */
    fun getVipProduct(mContext: Context): String? {
        return getPreference("KEY_PRODUCT_VIP", "", mContext)
    }

    /**
     * 记录最后显示日期
     */
    @Synchronized
    fun setLastShowDay(mContext: Context, currentDate: String) {
        putPreference("KEY_LAST_SHOW_DAY", currentDate, mContext)
    }

}
