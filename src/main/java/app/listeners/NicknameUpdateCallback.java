/*
 * Handles the text from a rename dialog. A null or empty name shows a toast and stops. Otherwise
 * it shows loading, wraps the name in a request entity serialized to JSON under the key "data",
 * and posts it to the user-info update endpoint. The reply goes to UpdateNicknameCallback, which
 * holds the user model and the new name.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import base.BaseViewModel;
import app.callback.DialogCallback;
import network.ApiRequest;
import app.model.UpdateNicknameCallback;
import app.model.UserModel;
import app.util.JsonUtil;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.bean.MineRequestInfoEntity;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class NicknameUpdateCallback implements DialogCallback {
    public final UserActivity activity;

    public NicknameUpdateCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void onResult(@Nullable String name) {
        // Only zero length is rejected, so a name made only of spaces passes.
        if (name == null || name.length() == 0) {
            this.activity.showToast("\u65b0\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        this.activity.showLoading();
        BaseViewModel viewModel = UserActivity.viewModelOf(this.activity);
        Intrinsics.checkNotNullParameter(name, "name");
        UserModel userModel = (UserModel) viewModel.model;
        Objects.requireNonNull(userModel);
        MineRequestInfoEntity mineRequestInfoEntity = new MineRequestInfoEntity();
        mineRequestInfoEntity.setNcName(name);
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
        builder.url("api/sys/pk/user/update/userinfo");
        JsonUtil jsonUtil = JsonUtil.INSTANCE;
        builder.param("data", JsonUtil.toJson(JsonUtil.factory.adapter(MineRequestInfoEntity.class), mineRequestInfoEntity));
        okhttp3.Call call = builder.build();
        UpdateNicknameCallback updateCallback = new UpdateNicknameCallback(userModel, name);
        // enqueue returns at once; the server's reply arrives later in UpdateNicknameCallback, not
        // in this method.
        call.enqueue(updateCallback);
    }
}
