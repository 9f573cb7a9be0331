/*
 * Routes a click to one of eight screen actions, chosen by the kind passed to the constructor. The
 * stored owner is cast to the type that matches that kind. Kinds 0 and 2 build a JSON body and
 * send it through the model held by the screen's view model. Kinds 3 and 5 pass data to the next
 * screen in a Bundle. Kind 6 forwards the click to a stored function, and any other kind treats
 * the owner as a MineFragment. The owner must match the kind, or the cast throws
 * ClassCastException.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.activity.AiAnsweringActivity;
import com.example.pklibrary.activity.BindPhoneActivity;
import com.example.pklibrary.activity.FightingActivity;
import com.example.pklibrary.activity.LoginActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.OrderListActivity;
import com.example.pklibrary.activity.QuestionCardActivity;
import com.example.pklibrary.activity.QxglActivity;
import com.example.pklibrary.activity.StudyKindActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.bean.QuestionDataBean;
import com.example.pklibrary.bean.RequestCodeBean;
import com.example.pklibrary.bean.UserInfoBean;
import com.example.pklibrary.fragment.MineFragment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import network.ApiRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import model.LoginModel;
import model.LoginModel2;
import base.BaseViewModel;
import app.util.JsonUtil;
import util.SignUtil;
import app.viewmodel.LoginViewModel;
import app.viewmodel.LoginViewModel2;
import app.viewmodel.QuestionViewModel;

public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * The object the click acts on. Its type depends on kind: an activity, a MineFragment, or a
     * Kotlin Function1.
     */
    public final Object owner;
    /**
     * Selects the branch in onClick. Values 0 to 6 each have a case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;

    public ActionClickListener4(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    // onClick
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) this.owner;
                BindPhoneActivity.Companion companion = BindPhoneActivity.Companion;
                // Each branch first checks that the cast owner is non-null and throws if it is
                // null.
                Intrinsics.checkNotNullParameter(bindPhoneActivity, "this$0");
                // If either the phone number or the SMS code is empty, the click does nothing: no
                // loading indicator and no request.
                if (bindPhoneActivity.getPhoneNumber().length() != 0 && bindPhoneActivity.getSmsCode().length() != 0) {
                    bindPhoneActivity.showLoading();
                    String str = bindPhoneActivity.type;
                    // type is a late-initialized property, so reading it before it has been set
                    // throws instead of going on with null.
                    if (str == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("type");
                        throw null;
                    }
                    // "BIND" posts "mobile" and "code" to the anonymous bind endpoint and expects
                    // a UserInfoBean under the tag "bindPhone". "NEWBIND" posts "phone" and "code"
                    // to the update endpoint and expects a String under the tag "bindNewPhone".
                    if (Intrinsics.areEqual(str, "BIND")) {
                        BaseViewModel loginViewModel = (LoginViewModel) bindPhoneActivity.getModel();
                        String phoneNumber = bindPhoneActivity.getPhoneNumber();
                        String smsCode = bindPhoneActivity.getSmsCode();
                        BaseModel baseModel = (LoginModel) loginViewModel.model;
                        Objects.requireNonNull(baseModel);
                        // JSONObject.quote wraps the value in double quotes and escapes quotes and
                        // backslashes, so user input cannot break the JSON. For example, phone
                        // 13800000000 and code 1234 give {"mobile": "13800000000","code": "1234"}.
                        String data = "{\"mobile\": " + JSONObject.quote(phoneNumber) + ",\"code\": " + JSONObject.quote(smsCode) + "}";
                        ApiRequest.Builder builder = new ApiRequest.Builder();
                        builder.url("api/sys/pk/anon/user/bind/phone2");
                        builder.param("data", data);
                        // The string tag is what tells this request apart from the "bindNewPhone"
                        // one, since both go through the same LoginModel.
                        baseModel.request("bindPhone", builder.build(), UserInfoBean.class);
                    } else {
                        String str2 = bindPhoneActivity.type;
                        if (str2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("type");
                            throw null;
                        }
                        if (Intrinsics.areEqual(str2, "NEWBIND")) {
                            BaseViewModel loginViewModel2 = (LoginViewModel) bindPhoneActivity.getModel();
                            String phoneNumber2 = bindPhoneActivity.getPhoneNumber();
                            String smsCode2 = bindPhoneActivity.getSmsCode();
                            BaseModel baseModel2 = (LoginModel) loginViewModel2.model;
                            Objects.requireNonNull(baseModel2);
                            String data2 = "{\"phone\": " + JSONObject.quote(phoneNumber2) + ",\"code\": " + JSONObject.quote(smsCode2) + "}";
                            ApiRequest.Builder builder2 = new ApiRequest.Builder();
                            builder2.url("api/sys/pk/user/updatePhone");
                            builder2.param("data", data2);
                            baseModel2.request("bindNewPhone", builder2.build(), String.class);
                        }
                    }
                }
                return;
            case 1:
                FightingActivity fightingActivity = (FightingActivity) this.owner;
                int i2 = FightingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fightingActivity, "this$0");
                // The whole submit step is left to the question adapter.
                fightingActivity.questionAdapter.submit();
                return;
            case 2:
                LoginActivity loginActivity = (LoginActivity) this.owner;
                int i3 = LoginActivity.defaultValue;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // With an empty phone input nothing happens. Otherwise the button stops taking
                // clicks and the countdown starts before the request goes out, so repeated taps
                // during the countdown cannot ask for another code.
                if (loginActivity.getPhoneInput().length() != 0) {
                    view.setClickable(false);
                    loginActivity.getCountdownTimer().start(loginActivity.countdownSeconds);
                    BaseViewModel loginViewModel3 = (LoginViewModel2) loginActivity.getModel();
                    String phoneInput = loginActivity.getPhoneInput();
                    BaseModel baseModel3 = (LoginModel2) loginViewModel3.model;
                    Objects.requireNonNull(baseModel3);
                    RequestCodeBean requestCodeBean = new RequestCodeBean();
                    requestCodeBean.setMobile(phoneInput);
                    requestCodeBean.setType("LOGIN");
                    String data3 = "{\"mobile\":" + JSONObject.quote(phoneInput) + ",\"type\":\"LOGIN\"}";
                    // SignUtil.sign gets exactly these two entries and the timestamp. The path
                    // here has a leading slash that the builder URL below does not.
                    HashMap map = new HashMap<>();
                    map.put("data", data3);
                    map.put("URL", "/api/sys/pk/anon/v2/phone/code");
                    // The same millisecond value is passed to sign and sent as "T", so the request
                    // carries the timestamp the signature was computed with.
                    long currentTimeMillis = System.currentTimeMillis();
                    String sign = SignUtil.sign(map, currentTimeMillis);
                    String log = "asda --> json = " + data3;
                    System.out.println((Object) log);
                    ApiRequest.Builder builder3 = new ApiRequest.Builder();
                    builder3.url("api/sys/pk/anon/v2/phone/code");
                    builder3.param("data", data3);
                    // A null signature is sent as an empty "S" parameter rather than left out.
                    builder3.param("S", sign == null ? "" : sign);
                    builder3.param("T", String.valueOf(currentTimeMillis));
                    baseModel3.request("smsCode", builder3.build(), String.class);
                }
                return;
            case 3:
                ObjectQuestionActivity objectQuestionActivity = (ObjectQuestionActivity) this.owner;
                ObjectQuestionActivity.ArgsBuilder args = ObjectQuestionActivity.ARGS;
                Intrinsics.checkNotNullParameter(objectQuestionActivity, "this$0");
                // The current question list is turned into a JSON string with a Moshi adapter for
                // raw List. It travels under the "list" key, so the question card screen must
                // parse that string back.
                List<QuestionDataBean> list = ((QuestionViewModel) objectQuestionActivity.getModel()).questionList();
                Intrinsics.checkNotNullParameter(list, "list");
                Bundle bundle = new Bundle();
                JsonUtil util = JsonUtil.INSTANCE;
                bundle.putString("list", JsonUtil.toJson(JsonUtil.moshi.adapter(List.class), list));
                objectQuestionActivity.navigateTo(QuestionCardActivity.class, bundle, false, true);
                return;
            case 4:
                QxglActivity qxglActivity = (QxglActivity) this.owner;
                int i4 = QxglActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(qxglActivity, "this$0");
                // The flag is set before submitPermission runs, so the entity already holds
                // "close" when it is submitted.
                qxglActivity.permissionEntity.setFlag("close");
                qxglActivity.submitPermission();
                return;
            case 5:
                StudyKindActivity studyKindActivity = (StudyKindActivity) this.owner;
                int i5 = StudyKindActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(studyKindActivity, "this$0");
                // learnType is recorded on the activity before navigating. If currentLearn is
                // null, the "keyword" extra is put as null rather than left out.
                studyKindActivity.learnType = 5;
                HomeBean.CurrentLearn currentLearn = studyKindActivity.currentLearn;
                String zhishiName = currentLearn != null ? currentLearn.getZhishiName() : null;
                Bundle bundle2 = new Bundle();
                bundle2.putString("keyword", zhishiName);
                bundle2.putString("title", "知道");
                studyKindActivity.navigateTo(AiAnsweringActivity.class, bundle2, false, true);
                return;
            case 6:
                // Here the owner is a one-argument Kotlin function. The click is forwarded to it
                // with the clicked view, and its return value is ignored.
                Function1 function1 = (Function1) this.owner;
                int i6 = BaseActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(function1, "$l");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                function1.invoke(view);
                return;
            default:
                // Reached for every kind outside 0 to 6.
                MineFragment mineFragment = (MineFragment) this.owner;
                int i7 = MineFragment.DEFAULT_SENTENCE_INDEX;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                // Opens the order list with a null Bundle, so no extras are passed.
                mineFragment.launchActivity(OrderListActivity.class, null, false, true);
                return;
        }
    }
}
