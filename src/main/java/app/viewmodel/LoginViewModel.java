/*
 * Drives the phone-code and phone-binding flows. Public methods build ApiRequest calls and hand
 * them to the model under a tag, and the model reports back through onSuccess and onError with
 * that same tag. The tags are "smsCode", "bindPhone" and "bindNewPhone". A successful bind saves
 * the user and posts it. A failed bind wipes the login state: token, login and VIP flags, shared
 * preferences, and the request cache. Code requests are signed with SignUtil over the exact data
 * string and the URL path.
 */
package app.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.BaseErrorBean;
import com.example.pklibrary.bean.UserInfoBean;

import app.util.EmptyCallback;
import app.util.UserStore;

import network.ApiRequest;
import network.ApiCache;

import model.LoginModel;

import okhttp3.Call;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import util.SignUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<UserInfoBean> userInfo;
    @NotNull
    public final MutableLiveData<UserInfoBean> userInfoLive;
    @NotNull
    public final MutableLiveData<Boolean> smsCodeSent;
    @NotNull
    public final MutableLiveData<Boolean> smsCodeSentLive;
    @NotNull
    public final MutableLiveData<String> newPhoneResult;
    @NotNull
    public final MutableLiveData<String> newPhoneResultLive;

    public LoginViewModel(@NotNull Application application) {
        super(application);
        this.userInfo = new MutableLiveData();
        this.userInfoLive = this.userInfo;
        this.smsCodeSent = new MutableLiveData();
        this.smsCodeSentLive = this.smsCodeSent;
        this.newPhoneResult = new MutableLiveData();
        this.newPhoneResultLive = this.newPhoneResult;
    }


    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {
        String message;
        if (tag != null) {
            // The switch is on the tag's hash, and each case confirms the tag with equals, so a
            // different tag that shares a hash returns without posting.
            switch (tag.hashCode()) {
                case -2082370842:
                    if (tag.equals("smsCode")) {
                        // Both sendSmsCode and sendUpdateSmsCode use the "smsCode" tag, so either
                        // one's success lands here as true.
                        smsCodeSent.postValue(true);
                        return;
                    }
                    return;
                case -944224463:
                    if (tag.equals("bindPhone")) {
                        UserInfoBean bean = (UserInfoBean) data;
                        message = "LoginViewModel --> success --> bean:" + bean;
                        System.out.println(message);
                        Application application = this.getApplication();
                        // The user is stored before being posted, so an observer that reads
                        // UserStore on delivery already finds the new user.
                        UserStore.INSTANCE.saveUserInfo(application, bean);
                        this.userInfo.postValue(bean);
                        // Fire-and-forget request for the system template
                        ApiRequest.Builder builder = new ApiRequest.Builder();
                        // Sent after every successful bind; its response goes only to an
                        // EmptyCallback and is never posted anywhere.
                        builder.path("api/doufa/userTemplate/sysTemplate");
                        Call call = builder.build();
                        EmptyCallback callback = new EmptyCallback();
                        call.enqueue(callback);
                        return;
                    }
                    return;
                case 993174283:
                    if (tag.equals("bindNewPhone")) {
                        newPhoneResult.postValue((String) data);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
        // A failed bind is handled as a full logout: push alias removed, globals reset,
        // preferences wiped, cache cleared, then a null user posted.
        if ("bindPhone".equals(tag)) {
            Application application = this.getApplication();
            JPushInterface.deleteAlias(application, 3);
            // Clears the stored login state
            synchronized (UserStore.INSTANCE) {
                PkApplication.token = "";
                PkApplication.isLogin = false;
                PkApplication.setVip(false);
                SharedPreferences prefs = UserStore.sharedPrefs;
                // Throws NullPointerException if UserStore.sharedPrefs has not been set before a
                // bind fails.
                Objects.requireNonNull(prefs);
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.apply();
            }

            ApiCache cache = ApiRequest.cache;
            if (cache != null) {
                // Both collections are cleared under the cache's own lock so that entries and keys
                // are emptied together.
                synchronized (cache) {
                    cache.entries.clear();
                    cache.keys.clear();
                }
            }

            // Null tells userInfo observers that the bind failed and that no user is logged in.
            this.userInfo.postValue((UserInfoBean) null);
        } else if ("smsCode".equals(tag)) {
            // Observers of smsCodeSent get false, and the error also goes to errorData. Errors for
            // "bindNewPhone" reach neither newPhoneResult nor errorData.
            smsCodeSent.postValue(false);
            this.errorData.postValue(new BaseErrorBean(tag, errCode, errMsg));
        }

    }

    @Override
    public final BaseModel createModel() {
        return new LoginModel();
    }

    /** Asks for a BIND code (binding a phone after a WeChat login). */
    public final void sendSmsCode(@NotNull String phone) {
        // The anon path needs no login. The result is typed String but only its arrival matters,
        // because onSuccess posts true.
        model.request("smsCode", codeRequest(phone, "BIND", "api/sys/pk/anon/v2/phone/code"), String.class);
    }

    /** Asks for a NEWBIND code (changing the bound phone of the logged-in user). */
    public final void sendUpdateSmsCode(@NotNull String phone) {
        // The "get" path is used while logged in. It shares the "smsCode" tag, so its outcome
        // appears in the same smsCodeSent stream.
        model.request("smsCode", codeRequest(phone, "NEWBIND", "api/sys/pk/get/v2/phone/code"), String.class);
    }

    /**
     * The signed request for an SMS code of the given type. The signed data is the exact string
     * sent as "data"; the path enters only the signature, with a leading slash.
     */
    public static Call codeRequest(@NotNull String phone, @NotNull String type, @NotNull String path) {
        // JSONObject.quote escapes and quotes the phone. For example, phone 123 with type BIND
        // gives {"mobile":"123","type":"BIND"}.
        String data = "{\"mobile\":" + JSONObject.quote(phone) + ",\"type\":\"" + type + "\"}";
        HashMap<String, String> signed = new HashMap<>();
        signed.put("data", data);
        // The signature covers "/" + path, e.g. "/api/sys/pk/anon/v2/phone/code", while the
        // request itself uses the path without the slash.
        signed.put("URL", "/" + path);
        // One timestamp feeds both the signature and the T parameter, so the server can recompute
        // S from data, URL and T.
        long time = System.currentTimeMillis();
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.url(path);
        builder.param("data", data);
        builder.param("S", SignUtil.sign(signed, time));
        builder.param("T", String.valueOf(time));
        return builder.build();
    }

    /** Binds the phone to the WeChat user of this session and logs in. */
    public final void smsVerifyCodeLoginWithBind(@NotNull String phoneNumber, @NotNull String code) {
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.url("api/sys/pk/anon/user/bind/phone2");
        // Phone and code are both escaped with JSONObject.quote, so quotes in either cannot break
        // the JSON.
        builder.param("data", "{\"mobile\":" + JSONObject.quote(phoneNumber) + ",\"code\":" + JSONObject.quote(code) + "}");
        model.request("bindPhone", builder.build(), UserInfoBean.class);
    }

    /** Changes the logged-in user's phone to phoneNumber. */
    public final void updateUserInfo(@NotNull String phoneNumber, @NotNull String code) {
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.url("api/sys/pk/user/updatePhone");
        builder.param("data", "{\"phone\":" + JSONObject.quote(phoneNumber) + ",\"code\":" + JSONObject.quote(code) + "}");
        // The String result is posted to newPhoneResult under "bindNewPhone".
        model.request("bindNewPhone", builder.build(), String.class);
    }
}
