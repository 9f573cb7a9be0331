/*
 * Backs user account screens by building API requests for mode, permission, name and avatar
 * changes, passing them to a UserModel, and turning the keyed results into LiveData updates or
 * toasts. Each public method casts the base model to UserModel and tags its request with a key,
 * and onSuccess and onFailure switch on that key. currentUserInfo is read once from UserStore at
 * construction. It is the object patched and saved after a head image or name update, and posted
 * again when such an update fails. Logout and cancellation clear the application login fields, the
 * stored preferences and the ApiRequest cache before posting true.
 */
package com.example.pklibrary.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.jpush.android.api.JPushInterface
import com.example.pklibrary.PkApplication
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.ItemQxBean
import com.example.pklibrary.bean.MineRequestInfoEntity
import com.example.pklibrary.bean.QxlbEntity
import com.example.pklibrary.bean.UserInfoBean
import base.BaseViewModel
import callback.ResultListener
import model.HeadImageCallback
import app.model.UserModel
import network.ApiRequest
import org.json.JSONObject
import app.util.ImageCompressor
import app.util.JsonUtil
import app.util.ToastUtils
import app.util.UserStore
import java.io.File

class UserActivityViewModel(application: Application) : BaseViewModel(application) {

    val userInfoData = MutableLiveData<UserInfoBean>()
    val userInfoLiveData: MutableLiveData<UserInfoBean> get() = userInfoData
    val logoutResult = MutableLiveData<Boolean>()
    val logoutResultLiveData: MutableLiveData<Boolean> get() = logoutResult
    val addYearResult = MutableLiveData<String>()
    val addYearLiveData: MutableLiveData<String> get() = addYearResult
    val getYearResult = MutableLiveData<String>()
    val getYearLiveData: MutableLiveData<String> get() = getYearResult
    val changeModeResult = MutableLiveData<String>()
    val changeModeLiveData: MutableLiveData<String> get() = changeModeResult
    val qxlbResult = MutableLiveData<QxlbEntity>()
    val qxlbLiveData: MutableLiveData<QxlbEntity> get() = qxlbResult
    val closeOrOpenQxResult = MutableLiveData<String>()
    val closeOrOpenQxLiveData: MutableLiveData<String> get() = closeOrOpenQxResult
    val permissionList = MutableLiveData<List<ItemQxBean>>()
    val permissionListLiveData: MutableLiveData<List<ItemQxBean>> get() = permissionList

    /**
     * Read once at construction, so later changes to UserStore made elsewhere are not seen here.
     * When it is null, successful name and image updates skip saving and posting.
     */
    val currentUserInfo = UserStore.getUserInfo(application)

    override fun createModel(): BaseModel {
        return UserModel()
    }

    override fun onSuccess(key: String?, o: Any?) {
        when (key) {
            "cancel", "logout" -> {
                // The 3 is the JPush sequence number that identifies this alias operation in its
                // callback.
                JPushInterface.deleteAlias(getApplication(), 3)
                // Reset the stored login state
                synchronized(UserStore) {
                    PkApplication.token = ""
                    PkApplication.isLogin = false
                    PkApplication.isAuthorized = false
                    val editor = UserStore.prefs!!.edit()
                    editor.clear()
                    editor.apply()
                }
                // The response cache is cleared under its own lock, so replies cached for the
                // previous account are not reused. Both entries and keys are emptied together.
                val cache = ApiRequest.cache
                if (cache != null) {
                    synchronized(cache) {
                        cache.entries.clear()
                        cache.keys.clear()
                    }
                }
                logoutResult.postValue(true)
            }

            "upDataHeadImg", "upDataName" -> {
                // o must be the new image URL or nickname as a String, and a null o throws on the
                // non-null cast.
                ToastUtils.show(getApplication(), "修改成功")

                currentUserInfo?.let {
                    if (TextUtils.equals("upDataHeadImg", key)) {
                        it.loadImage = o as String
                    } else if (TextUtils.equals("upDataName", key)) {
                        it.ncName = o as String
                    }
                    UserStore.saveUserInfo(getApplication(), it)
                    userInfoData.postValue(it)
                }

            }

            "changeMode" -> {
                val result = o as String?
                changeModeResult.postValue(result)
            }

            "addYear" -> {
                val result = o as String?
                addYearResult.postValue(result)
            }

            "getYear" -> {
                val result = o as String?
                getYearResult.postValue(result)
            }

            "getQxlb" -> {
                val result = o as QxlbEntity?
                qxlbResult.postValue(result)
            }

            "closeOrOpenQx" -> {
                val result = o as String?
                closeOrOpenQxResult.postValue(result)
            }

            "queryPermissions" -> {
                val result = o as List<ItemQxBean>?
                permissionList.postValue(result)
            }


            else -> {
                // Any key without its own branch ends up here and its result is shown as text. A
                // null result shows the text null.
                ToastUtils.show(getApplication(), o.toString() + "")
            }
        }
    }

    /**
     * A failed head image or name update shows the server message or a fallback, then posts the
     * unchanged currentUserInfo so observers can restore the previous values.
     */
    override fun onFailure(key: String?, code: String?, message: String?) {
        when (key) {
            "cancel", "logout" -> logoutResult.postValue(false)
            "upDataHeadImg", "upDataName" -> {
                ToastUtils.show(getApplication(), message ?: "更改失败，请稍后再试")
                userInfoData.postValue(currentUserInfo)
            }

            else -> {
                ToastUtils.show(getApplication(), message ?: "未知错误")
            }
        }
    }


    /**
     * Sends both values as one JSON string in the data parameter, with ztms escaped by
     * JSONObject.quote. For example, ztms dark with tgZql 3 gives {"ztms":"dark","tgZql":3}, and
     * the String reply arrives under key changeMode.
     */
    fun changeMode(ztms: String, tgZql: Int) {
        val userModel = model as UserModel
        val builder = ApiRequest.Builder()
        builder.url("api/sys/pk/user/update/ztms")
        builder.param("data", "{\"ztms\":" + JSONObject.quote(ztms) + ",\"tgZql\":" + tgZql + "}")
        userModel.request("changeMode", builder.build(), String::class.java)
    }


    /**
     * The reply is parsed as a QxlbEntity and comes back under key getQxlb, which onSuccess posts
     * to qxlbResult.
     */
    fun queryPermissionFlag() {
        val userModel = model as UserModel
        val builder = ApiRequest.Builder()
        builder.url("api/sys/pk/pkUser/getPermissionFlag")
        userModel.request("getQxlb", builder.build(), QxlbEntity::class.java)
    }

    /**
     * Compresses the file first, then casts the compressor's success data to String and uses it as
     * the image URL. That URL is the only field set on a MineRequestInfoEntity, which Moshi
     * serialises for the userinfo endpoint. The reply goes to a HeadImageCallback holding the
     * UserModel and URL. A compression error is reported as an upDataHeadImg failure with code "0"
     * and no message, so the fallback toast shows.
     */
    fun uploadHeadImage(file: File) {
        ImageCompressor.compress(
            getApplication(),
            file,
            object : ResultListener {
                override fun onSuccess(key: String?, data: Any?) {
                    val userModel = model as UserModel
                    val imageUrl = data as String
                    val entity = MineRequestInfoEntity()
                    entity.loadImage = imageUrl
                    val builder = ApiRequest.Builder()
                    builder.url("api/sys/pk/user/update/userinfo")
                    builder.param(
                        "data",
                        JsonUtil.toJson(JsonUtil.moshi.adapter(MineRequestInfoEntity::class.java), entity)
                    )
                    builder.build().enqueue(HeadImageCallback(userModel, imageUrl))
                }

                override fun onError(key: String?, code: String?, message: String?) {
                    this@UserActivityViewModel.onFailure("upDataHeadImg", "0", null)
                }
            })
    }

    fun queryPermissions(phone: String?) {
        val userModel = model as UserModel
        // A null or empty phone selects the current-user endpoint, otherwise the by-phone one.
        val url = if (phone.isNullOrEmpty()) "api/sys/role/pkUserRole/getUserPermissionList"
        else "api/sys/role/pkUserRole/getUserPermissionListByPhone"
        val builder = ApiRequest.Builder()
        builder.url(url)
        // The phone is sent either way, and toString turns null into text. For example, a null
        // phone gives {"phone":"null"}, and the list reply arrives under key queryPermissions.
        builder.param("data", "{\"phone\":" + JSONObject.quote(phone.toString()) + "}")
        userModel.requestList("queryPermissions", builder.build(), ItemQxBean::class.java)
    }

}
