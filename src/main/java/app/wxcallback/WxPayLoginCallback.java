package app.wxcallback;

import android.content.Intent;
import android.text.TextUtils;

import com.example.pklibrary.activity.BindPhoneActivity;
import com.example.pklibrary.bean.BaseResultBean;
import com.example.pklibrary.bean.UserInfoBean;
import com.example.pktest.wxapi.WXPayEntryActivity;
import com.squareup.moshi.JsonAdapter;

import http.ApiRequest;
import types.TypeUtils;
import app.util.EmptyCallback;
import app.util.JsonUtil;
import app.util.ToastUtils;
import app.util.UserStore;

import ob.b0_2;
import ob.d0_2;
import ob.d_2;
import ob.e_2;
import ob.p_2;
import ob.v_2;
import ob.w_2;
import ob.x_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Same login flow as WxLoginCallback, but bound to WXPayEntryActivity. The finally block picks the
 * outcome from resultSuccess: "1" logs in, "1091" opens bind-phone, and anything else shows a
 * failure toast.
 */
public final class WxPayLoginCallback implements e_2 {
    public final WXPayEntryActivity activity;

    public WxPayLoginCallback(final WXPayEntryActivity activity) {
        this.activity = activity;
    }

    public static void openBindPhone(final WXPayEntryActivity activity) {
        final Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtras(BindPhoneActivity.Companion.bundle());
        activity.startActivity(intent);
    }

    @Override
    public final void a(@NotNull final d_2 call, @NotNull final b0_2 response) {
        String resultSuccess = null;
        try {
            final d0_2 body = response.j;
            final String json = (body == null) ? null : body.l();
            System.out.println("\nurl:" + ((w_2) call).d.a + " \n json:" + ((Object) json));
            if (json != null && json.length() != 0) {
                //登陆
                final ParameterizedType type = TypeUtils.newParameterizedType(BaseResultBean.class, UserInfoBean.class);
                final JsonAdapter<BaseResultBean<UserInfoBean>> adapter = JsonUtil.moshi.adapter(type);
                BaseResultBean<UserInfoBean> beanOrg = null;
                try {
                    beanOrg = adapter.fromJson(json);
                } catch (Exception e) {
                    System.out.println("################################################");
                    e.printStackTrace();
                    System.out.println("################################################");
                }
                // Returning here still runs the finally block. With resultSuccess null, it shows
                // the failure toast and finishes.
                if (beanOrg==null){
                    return;
                }
                if (TextUtils.equals(beanOrg.getCode(), "1")) {
                    // Saving comes before the flag, so if saving throws, the flag stays null and
                    // the failure path runs.
                    UserStore.INSTANCE.saveUserInfo(activity.getApplication(), beanOrg.getData());
                    resultSuccess = "1";
                } else if (TextUtils.equals(beanOrg.getCode(), "1091")) {
                    resultSuccess = "1091";
                }
            }
        } catch (Exception e) {
            System.out.println("################################################");
            e.printStackTrace();
            System.out.println("################################################");
        } finally {
            if (Objects.equals(resultSuccess, "1")) {
                ToastUtils.show(activity, "登陆成功");
                x_2.a_2 requestBuilder = new x_2.a_2();
                p_2.a_2 formBuilder = new p_2.a_2();
                System.out.println(cn.jiguang.bb.f_2.b("HttpUtil.Builder 初始化", 0 + 1, '次'));
                requestBuilder.e("http://api.example/" + "api/doufa/userTemplate/sysTemplate");
                v_2 client = ApiRequest.client;
                // This throw exits the finally block before setResult and finish, leaving the
                // activity open with no result set.
                if (client == null) {
                    throw sneakyThrow(new Exception("the HttpClient is not init"));
                }
                // Nothing is added to formBuilder before this, so the POST carries an empty form.
                requestBuilder.c("POST", new p_2(formBuilder.a, formBuilder.b));
                // The activity finishes next without waiting for this request's reply.
                w_2.c(client, requestBuilder.a(), false).e(new EmptyCallback());
                // This must precede finish for the caller to receive this result code.
                activity.setResult(1031);
            } else if (Objects.equals(resultSuccess, "1091")) {
                // Started through runOnUiThread. The finish below runs without waiting for it.
                activity.runOnUiThread(() -> openBindPhone(activity));
            } else {
                ToastUtils.show(activity, "登陆失败，请稍候再试");
            }
            activity.finish();
        }
    }

    @Override
    public final void b(@NotNull final d_2 call, @NotNull final IOException e) {
        final String url = ((w_2) call).d.a + "";
        e.printStackTrace();
        System.out.println("\nurl:" + url + " \n e:" + g8.g_2.a);
        try {
            System.out.println("################################################");
            e.printStackTrace();
            System.out.println("################################################");
            ((w_2) call).cancel();
        } catch (final Exception ex) {
            System.out.println("################################################");
            ex.printStackTrace();
            System.out.println("################################################");
        } finally {
            // Kept in finally so the toast and finish happen even if cancel throws.
            ToastUtils.show(activity, "网络故障，请稍候再试");
            activity.finish();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, and T is inferred as an unchecked type where it is
        // called. The method never returns; the return type exists only so callers can write
        // throw.
        throw (T) thrown;
    }
}
