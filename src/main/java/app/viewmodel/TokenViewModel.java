/*
 * Fetches and stores the user token through a TokenModel. A "userToken" success saves the string
 * under the preference key "userToken" and posts it to tokenResultData. A null result or a failure
 * for that tag posts null, so observers see null in both cases. Other tags only show a toast.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.util.ToastUtils;
import app.util.UserStore;

import base.BaseViewModel;

import com.example.pklibrary.base.BaseModel;

import kotlin.jvm.internal.Intrinsics;

import model.TokenModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TokenViewModel extends BaseViewModel {

    public MutableLiveData<String> tokenResultData = new MutableLiveData<>();
    /**
     * Set in the field initializer to the same object as tokenResultData. Neither field is final,
     * so reassigning one does not move the other.
     */
    public MutableLiveData tokenResult = tokenResultData;

    public TokenViewModel(@NotNull Application application) {
        super(application);
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object bean) {
        if (Intrinsics.areEqual(tag, "userToken")) {
            if (bean == null) {
                tokenResultData.postValue(null);
            } else {
                String str = (String) bean;
                UserStore userStore = UserStore.INSTANCE;
                Application app = this.getApplication();
                // The token is stored before it is posted, so the saved value and the posted value
                // are the same string.
                userStore.putPreference("userToken", str, app);
                tokenResultData.postValue(str);
            }
        } else {
            Application app = this.getApplication();
            ToastUtils.show(app, String.valueOf(bean));
        }

    }

    @Override
    public final void onFailure(@Nullable String tag, @Nullable String code, @Nullable String msg) {
        if (Intrinsics.areEqual(tag, "userToken")) {
            tokenResultData.postValue(null);
        } else {
            Application app = this.getApplication();
            // A null message falls back to a fixed unknown-error text.
            if (msg == null) {
                msg = "未知错误";
            }
            ToastUtils.show(app, msg);
        }

    }

    @Override
    public final BaseModel createModel() {
        BaseModel startMsg = new TokenModel();
        return startMsg;
    }
}
