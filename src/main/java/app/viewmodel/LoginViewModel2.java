/*
 * Handles phone login by password or SMS code, SMS code requests, and the results of WeChat login
 * and captcha image requests. Requests go to the model with a tag, and onSuccess and onFailure
 * branch on that tag. A successful phone login stores the user through UserStore, posts it to
 * userInfoData, and then sends a further request to the user template endpoint. A WeChat result
 * with no mobile number, or failure code "1091", sets wxFlagData instead of logging in. SMS code
 * results set smsFlagData to true or false, and other tags only show a toast.
 */
package app.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import app.util.EmptyCallback;
import app.util.ToastUtils;
import app.util.UserStore;

import base.BaseViewModel;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.BaseErrorBean;
import com.example.pklibrary.bean.UserInfoBean;

import kotlin.jvm.internal.Intrinsics;

import model.LoginModel2;

import com.example.pklibrary.enum_.LoginType;

import org.json.JSONObject;

import network.ApiRequest;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginViewModel2 extends BaseViewModel {

    public final MutableLiveData<UserInfoBean> userInfoData = new MutableLiveData<>();
    public final MutableLiveData userInfo;
    public final MutableLiveData<Bitmap> captchaData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> smsFlagData = new MutableLiveData<>();
    public final MutableLiveData smsFlag;
    public final MutableLiveData<Boolean> wxFlagData = new MutableLiveData<>();
    public final MutableLiveData wxFlag;

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object bean) {
        String successLog = "ViewModel --> success --> tag:" + tag + ",bean:" + bean;
        System.out.println(successLog);
        UserStore userStore;
        Application app;
        // Both phone-login tests are negated, so those two tags land in the final else branch and
        // every other tag is sorted out here.
        if (!Intrinsics.areEqual(tag, "login2Accounts") && !Intrinsics.areEqual(tag, "login2SmsCode")) {
            if (Intrinsics.areEqual(tag, "login2Wx")) {
                // a WeChat login without a mobile number still has to bind one
                boolean mobileMissing;
                // The labelled block sets mobileMissing to false only when the bean is non-null
                // and its mobile is non-empty. A null bean, a null mobile and an empty mobile all
                // fall through to true.
                mobileCheck: {
                    UserInfoBean wxUser = (UserInfoBean)bean;
                    if (wxUser != null) {
                        String mobile = wxUser.getMobile();
                        if (mobile != null) {
                            if (mobile.length() == 0) {
                                mobileMissing = true;
                            } else {
                                mobileMissing = false;
                            }

                            if (!mobileMissing) {
                                mobileMissing = false;
                                break mobileCheck;
                            }
                        }
                    }

                    mobileMissing = true;
                }

                if (mobileMissing) {
                    app = this.getApplication();
                    ToastUtils.show(app, "请绑定手机");
                    this.wxFlagData.postValue(Boolean.TRUE);
                } else {
                    // A WeChat user who has a mobile is saved and posted like a phone login, but
                    // no template request is sent.
                    userStore = UserStore.INSTANCE;
                    app = this.getApplication();
                    userStore.saveUserInfo(app, (UserInfoBean)bean);
                    this.userInfoData.postValue((UserInfoBean)bean);
                }
            } else if (Intrinsics.areEqual(tag, "imageCode")) {
                this.captchaData.postValue((Bitmap)bean);
            } else if (Intrinsics.areEqual(tag, "smsCode")) {
                this.smsFlagData.postValue(Boolean.TRUE);
            } else {
                // Unknown or null tags toast String.valueOf(bean), which reads "null" for a null
                // bean.
                app = this.getApplication();
                ToastUtils.show(app, String.valueOf(bean));
            }
        } else {
            UserInfoBean user = (UserInfoBean)bean;
            String loginLog = "LoginViewModel --> success --> bean:" + user;
            System.out.println(loginLog);
            userStore = UserStore.INSTANCE;
            app = this.getApplication();
            userStore.saveUserInfo(app, user);
            this.userInfoData.postValue(user);
            // The reply to this request goes to an EmptyCallback rather than through onSuccess, so
            // it never reaches this ViewModel's LiveData.
            ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
            builder.setUrl("api/doufa/userTemplate/sysTemplate");
            Call call = builder.build();
            EmptyCallback callback = new EmptyCallback();
            call.enqueue(callback);
        }

    }

    @Override
    public final void onFailure(@Nullable String tag, @Nullable String code, @Nullable String msg) {
        String failLog = "ViewModel --> failed --> tag:" + tag + ",code:" + code + ",msg:" + msg;
        System.out.println(failLog);
        Application app;
        if (!Intrinsics.areEqual(tag, "login2Accounts") && !Intrinsics.areEqual(tag, "login2SmsCode")) {
            if (Intrinsics.areEqual(tag, "login2Wx")) {
                // Code "1091" is handled like a WeChat login that lacks a mobile: the same toast
                // appears and wxFlagData is set to true.
                if (Intrinsics.areEqual(code, "1091")) {
                    app = this.getApplication();
                    ToastUtils.show(app, "请绑定手机");
                    this.wxFlagData.postValue(Boolean.TRUE);
                } else {
                    app = this.getApplication();
                    if (msg == null) {
                        msg = "登陆失败";
                    }

                    ToastUtils.show(app, msg);
                }
            } else if (Intrinsics.areEqual(tag, "smsCode")) {
                // This is the only branch that writes errorData, carrying the tag, code and
                // message; smsFlagData is set to false first.
                this.smsFlagData.postValue(Boolean.FALSE);
                this.errorData.postValue(new BaseErrorBean(tag, code, msg));
            } else {
                app = this.getApplication();
                if (msg == null) {
                    msg = "未知错误";
                }

                ToastUtils.show(app, msg);
            }
        } else {
            app = this.getApplication();
            if (msg == null) {
                msg = "登陆失败";
            }

            ToastUtils.show(app, msg);
        }

    }

    @Override
    public final BaseModel createModel() {
        BaseModel startMsg = new LoginModel2();
        return startMsg;
    }

    /**
     * Logs in with the phone and either the SMS code or the password (already MD5), by loginType.
     */
    public final void login(@NotNull String password, @NotNull String phone, @NotNull LoginType loginType) {
        boolean bySms = loginType == LoginType.SMS_CODE;
        ApiRequest.Builder builder = new ApiRequest.Builder();
        // One flag decides all three choices. SMS_CODE uses the code endpoint, the key "code" and
        // the tag "login2SmsCode"; any other type uses the password endpoint, "password" and
        // "login2Accounts".
        builder.url(bySms ? "api/sys/pk/anon/login/code" : "api/sys/pk/anon/login/password");
        // JSONObject.quote adds the quotes and escapes both values, so phone p and code 1234 give
        // {"mobile":"p","code":"1234"}.
        builder.addParam("data", "{\"mobile\":" + JSONObject.quote(phone) + ",\"" + (bySms ? "code" : "password")
                + "\":" + JSONObject.quote(password) + "}");
        this.model.requestObject(bySms ? "login2SmsCode" : "login2Accounts", builder.build(), UserInfoBean.class);
    }

    /** Asks for a LOGIN code for the phone. */
    public final void sendLoginSmsCode(@NotNull String phone) {
        // Tagged "smsCode", so success sets smsFlagData to true; the result is expected as a
        // String.
        this.model.requestObject("smsCode", LoginViewModel.codeRequest(phone, "LOGIN", "api/sys/pk/anon/v2/phone/code"), String.class);
    }

    public LoginViewModel2(@NotNull Application application) {
        super(application);
        // Each public field aliases its ...Data field; captchaData has no alias.
        this.userInfo = this.userInfoData;
        this.smsFlag = this.smsFlagData;
        this.wxFlag = this.wxFlagData;
    }
}
