/*
 * Serves the settings screens (guide data, feedback lists, study mode changes, sentences and the
 * end of a session) through a DeviceReporter model. Requests carry a tag, and onSuccess switches
 * on it to post to the matching LiveData. For "logout" and "cancel" it instead resets the login
 * state held in PkApplication, UserStore's preferences and the request cache, then posts true to
 * logoutResultData. A null or unlisted tag shows the bean as a toast.
 */
package app.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.util.ToastUtils;
import app.util.UserStore;

import base.BaseViewModel;

import cn.jpush.android.api.JPushInterface;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.GuideBean;
import com.example.pklibrary.bean.SentenceBean;
import com.example.pklibrary.bean.UserInfoBean;
import com.example.pklibrary.bean.WtfkBean;

import java.util.ArrayList;

import model.DeviceReporter;

import network.ApiCache;
import network.ApiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> logoutResultData = new MutableLiveData<>();
    public final MutableLiveData logoutResult;
    public final MutableLiveData<UserInfoBean> userData = new MutableLiveData<>();
    public final MutableLiveData user;
    /**
     * user and mutableUserData both alias userData, so all three names are one object.
     */
    public final MutableLiveData<UserInfoBean> mutableUserData;
    public final MutableLiveData<ArrayList<SentenceBean>> sentenceData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<SentenceBean>> sentences;
    public final MutableLiveData<String> modeData = new MutableLiveData<>();
    public final MutableLiveData mode;
    public final MutableLiveData<GuideBean> guideData = new MutableLiveData<>();
    public final MutableLiveData guide;
    public final MutableLiveData<ArrayList<WtfkBean>> wtfkData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<WtfkBean>> wtfk;

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object bean) {
        if (tag != null) {
            switch (tag) {
                case "getGuideData":
                    this.guideData.postValue((GuideBean)bean);
                    return;
                case "cancel":
                case "logout": {
                    // both end the session: drop the push alias, the stored user and the request cache
                    Application app = this.getApplication();
                    JPushInterface.deleteAlias(app, 3);
                    // The token, login flag, VIP flag and stored preferences are reset under the
                    // UserStore lock, so other code that locks it sees them change together. apply
                    // writes the cleared preferences in the background.
                    synchronized (UserStore.INSTANCE) {
                        PkApplication.token = "";
                        PkApplication.isLogin = false;
                        PkApplication.setVip(false);
                        SharedPreferences.Editor editor = UserStore.sharedPrefs.edit();
                        editor.clear();
                        editor.apply();
                    }

                    ApiCache cache = ApiRequest.cache;
                    // With no cache there is nothing to clear. Otherwise entries and keys are
                    // emptied in one block under the cache's own lock, so code that also locks it
                    // never sees one emptied without the other.
                    if (cache != null) {
                        synchronized (cache) {
                            cache.entries.clear();
                            cache.keys.clear();
                        }
                    }

                    // Posted only after the alias, user state and cache steps above have run.
                    this.logoutResultData.postValue(Boolean.TRUE);
                    return;
                }
                case "getWtfkData":
                    this.wtfkData.postValue((ArrayList)bean);
                    return;
                case "changeMode":
                    this.modeData.postValue((String)bean);
                    return;
                case "getSentence":
                    this.sentenceData.postValue((ArrayList)bean);
                    return;
            }
        }

        // Reached for a null tag or any tag not listed; String.valueOf shows "null" for a null
        // bean.
        Application app = this.getApplication();
        ToastUtils.show(app, String.valueOf(bean));
    }

    @Override
    public final void onFailure(@Nullable String tag, @Nullable String code, @Nullable String msg) {
    }

    public final void changeMode(@NotNull String ztms, int tgZql) {
        DeviceReporter settingModel = (DeviceReporter) this.model;
        String url = "api/sys/pk/user/update/ztms";
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
        builder.setUrl(url);
        // ztms goes in quotes and tgZql as a bare number, so "A" and 80 give
        // {"ztms":"A","tgZql":80}.
        builder.addParam("data", "{\"ztms\":\"" + ztms + "\",\"tgZql\":" + tgZql + "}");
        settingModel.requestObject("changeMode", builder.build(), String.class);
    }

    public final void loadFeedback(int pageNum, int pageSize, @Nullable String state) {
        DeviceReporter settingModel = (DeviceReporter) this.model;
        String url = "api/sys/feedback/anon/list";
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
        builder.setUrl(url);
        // state may be null but is always written inside quotes, so null becomes the text "null".
        // pageNum 1 and pageSize 20 with state "0" give {"pageNum":1,"pageSize":20,"state":"0"}.
        builder.addParam("data", "{\"pageNum\":" + pageNum + ",\"pageSize\":" + pageSize + ",\"state\":\"" + state + "\"}");
        settingModel.requestList("getWtfkData", builder.build(), WtfkBean.class);
    }

    @Override
    public final BaseModel createModel() {
        BaseModel startMsg = new DeviceReporter();
        return startMsg;
    }

    public SettingViewModel(@NotNull Application application) {
        super(application);
        this.logoutResult = this.logoutResultData;
        this.user = this.userData;
        this.mutableUserData = this.userData;
        this.sentences = this.sentenceData;
        this.mode = this.modeData;
        this.guide = this.guideData;
        this.wtfk = this.wtfkData;
    }
}
