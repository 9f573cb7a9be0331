/*
 * Handles the HTTP response of a binding request made from WXEntryActivity. The JSON body is
 * parsed with Moshi into BaseResultBean<BindWechatEntity>. On code "1" with non-null data, the
 * stored UserInfoBean gets the returned uid and nickname and is saved back through UserStore. Both
 * onResponse and onFailure end by showing a toast and finishing the activity. The toast text
 * starts as the failure message and is replaced only by the server's message or the success text.
 */
package app.wxcallback;

import android.text.TextUtils;

import com.example.pklibrary.bean.BaseResultBean;
import com.example.pklibrary.bean.BindWechatEntity;
import com.example.pklibrary.bean.UserInfoBean;
import com.example.pktest.wxapi.WXEntryActivity;
import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.Types;
import app.util.JsonUtil;
import app.util.ToastUtils;
import app.util.UserStore;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public final class WxBindCallback implements Callback {
    /**
     * Receives the toast and is finished once the call completes; its Application context is what
     * UserStore saves into.
     */
    public final WXEntryActivity activity;

    public WxBindCallback(final WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(@NotNull final Call call, @NotNull final Response response) {
        // Parse errors, empty bodies, null beans and missing data all leave this at the failure
        // text. A non-"1" code swaps in the server message, and a completed save swaps in the
        // success text.
        String save = "绑定失败！";
        try {
            final ResponseBody body = response.body();
            // string() consumes the body, so it is read exactly once here; a null body leaves json
            // null and parsing is skipped.
            final String json = (body == null) ? null : body.string();
            System.out.println("\nurl:" + call.request().url() + " \n json:" + ((Object) json));
            if (json != null && json.length() != 0) {
                // Moshi needs the full generic type built at runtime, because
                // BaseResultBean<BindWechatEntity> has no class literal; without it the data field
                // could not be typed.
                final ParameterizedType type = Types.newParameterizedType(BaseResultBean.class, BindWechatEntity.class);
                final JsonAdapter<BaseResultBean<BindWechatEntity>> adapter = JsonUtil.moshi.adapter(type);
                BaseResultBean<BindWechatEntity> beanOrg = null;
                // Parse failures are swallowed so beanOrg stays null and the failure text is shown
                // by finally.
                try {
                    beanOrg = adapter.fromJson(json);
                } catch (final Exception e) {
                    System.out.println("################################################");
                    e.printStackTrace();
                    System.out.println("################################################");
                }
                if (beanOrg != null) {
                    // Any code other than "1", including a null code, shows the server's own
                    // message instead of the default text.
                    if (!TextUtils.equals(beanOrg.getCode(), "1")) {
                        save = beanOrg.getMessage();
                    } else {
                        BindWechatEntity beanData = beanOrg.getData();
                        if (beanData != null) {
                            // Starting from the stored user keeps the rest of the profile intact;
                            // only the two Wechat fields are overwritten.
                            final UserInfoBean oldUser = UserStore.INSTANCE.getUserInfo(activity);
                            if (oldUser != null) {
                                oldUser.setWechatId(beanData.getUid());
                            }
                            if (oldUser != null) {
                                oldUser.setWechatNc(beanData.getNickname());
                            }
                            UserStore.INSTANCE.saveUserInfo(activity.getApplication(), oldUser);
                            save = "绑定成功";
                            // The return still runs finally, so the success toast appears after
                            // finish(); it also keeps the second finish() below from running.
                            activity.finish();
                            return;
                        }
                    }
                }
            }
        } catch (final Exception e) {
            System.out.println("################################################");
            e.printStackTrace();
            System.out.println("################################################");
        } finally {
            ToastUtils.show(activity, save);
        }
        // Reached only on non-success paths, after the toast from finally.
        activity.finish();
    }

    @Override
    public final void onFailure(@NotNull final Call call, @NotNull final IOException e) {
        // Called when no HTTP response arrived at all. It logs the url and stack trace, cancels
        // the call, then shows the failure toast and finishes.
        final String url = call.request().url() + "";
        e.printStackTrace();
        System.out.println("\nurl:" + url + " \n e:" + kotlin.Unit.INSTANCE);
        try {
            System.out.println("################################################");
            e.printStackTrace();
            System.out.println("################################################");
            // Cancelling sits inside try so that an exception here still lets the finally toast
            // and the finish below run.
            call.cancel();
        } catch (final Exception ex) {
            System.out.println("################################################");
            ex.printStackTrace();
            System.out.println("################################################");
        } finally {
            ToastUtils.show(activity, "绑定失败！");
        }
        activity.finish();
    }
}
