/*
 * Handles clicks for four screens: kind picks the branch, and activity is cast to the screen that
 * branch expects, so a kind paired with the wrong activity fails with ClassCastException on click.
 * Three branches switch pages or navigate. Kind 1 disables the button, starts the resend
 * countdown, and then builds and sends a signed request for a password-reset verification code.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.activity.CollectQuestionActivity;
import com.example.pklibrary.activity.HomeActivity;
import com.example.pklibrary.activity.ResetPasswordActivity;
import com.example.pklibrary.activity.TemplateModeActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.RequestCodeBean;
import app.analytics.EventTracker;
import network.ApiRequest;
import app.model.AccountModel;
import base.BaseViewModel;
import app.util.JsonUtil;
import util.SignUtil;
import app.viewmodel.AccountViewModel;

import java.util.HashMap;
import java.util.Objects;

public final class ButtonClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public ButtonClickListener(BaseActivity baseActivity, int i) {
        this.activity = baseActivity;
        this.kind = i;
    }

    @Override
    public final void onClick(final View view) {
        // kind selects which host's click action runs
        switch(kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity)this.activity;
                // Records the tap first, then switches the home screen to page index 2.
                EventTracker.INSTANCE.trackEvent("home", "home_navigation_shop");
                homeActivity.selectPage(2, false);
                break;
            case 1:
                ResetPasswordActivity resetActivity = (ResetPasswordActivity)this.activity;
                BaseViewModel viewModel = (AccountViewModel)resetActivity.getModel();
                String phone = resetActivity.getPhoneInput();

                // An empty phone number sends no code request and starts no countdown.
                if (phone.length() != 0) {
                    // The button is disabled and the countdown started before the request is
                    // built, so further taps during the countdown have no effect.
                    view.setClickable(false);
                    resetActivity.getTimeUtil().start(resetActivity.getCountdownSeconds());
                    BaseModel accountModel = (AccountModel)viewModel.model;
                    Objects.requireNonNull(accountModel);

                    if (phone.length() != 0) {
                        RequestCodeBean requestCodeBean = new RequestCodeBean();
                        requestCodeBean.setMobile(phone);
                        // The RESET type marks this code request as belonging to the
                        // reset-password flow.
                        requestCodeBean.setType("RESET");
                        String data = JsonUtil.toJson(JsonUtil.moshi.adapter(RequestCodeBean.class), requestCodeBean);
                        HashMap params = new HashMap();
                        params.put("data", data);
                        params.put("URL", "/api/sys/pk/anon/v2/phone/code");
                        // One timestamp feeds both the signature and the T parameter, so the value
                        // that was signed and the value that is sent are the same.
                        long time = System.currentTimeMillis();
                        // The signature is computed over the map holding data and URL, not over
                        // the builder's parameters.
                        String key = SignUtil.sign(params, time);
                        ApiRequest.ApiRequestBuilder requestBuilder = new ApiRequest.ApiRequestBuilder();
                        requestBuilder.path("api/sys/pk/anon/v2/phone/code");
                        requestBuilder.addParam("data", data);
                        // When sign returns null, an empty string is sent in place of the
                        // signature.
                        requestBuilder.addParam("S", key == null ? "" : key);
                        requestBuilder.addParam("T", String.valueOf(time));
                        // Sent through the account model under the key smsCode, with the response
                        // body read as a String.
                        accountModel.request("smsCode", requestBuilder.build(), String.class);
                    }
                }
                break;
            case 2:
                TemplateModeActivity templateModeActivity = (TemplateModeActivity)this.activity;
                templateModeActivity.selectType(false);
                break;
            default:
                UserActivity userActivity = (UserActivity)this.activity;
                Bundle bundle = new Bundle();
                bundle.putString("title", "收藏本");
                // Opens the collection screen and passes a fixed title string under the key title.
                userActivity.navigateTo(CollectQuestionActivity.class, bundle, false, true);
        }
    }
}
