/*
 * Routes a click by the int given at construction, casting ref and extra per case. Type 0 passes a
 * question row's position and id to the QuestionAdapter's actionListener. Type 1 dismisses a
 * dialog, then calls its listener's confirm. Any other type reads a GuideBean's detailsLink as
 * JSON; if that yields an appletId it opens that WeChat mini program through the OpenSDK, and
 * otherwise it shows a toast.
 */
package app.pk.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.pklibrary.bean.GuideBean;
import com.example.pklibrary.bean.MediaXiaoCeBean;
import com.example.pklibrary.bean.QuestionBean;
import com.example.pklibrary.utils.DialogUtil;
import com.squareup.moshi.JsonAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.JsonUtil;
import app.util.ToastUtils;

public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object ref;
    public final Object extra;

    public MultiClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.ref = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        // type 0: 题目点击, 1: 弹窗确认, 其他: 打开小程序
        switch (this.type) {
            case 0:
                QuestionAdapter questionAdapter = (QuestionAdapter) this.ref;
                QuestionAdapter.QuestionViewHolder questionViewHolder = (QuestionAdapter.QuestionViewHolder) this.extra;
                // A negative adapter position means the holder is unbound or being removed, so
                // nothing is reported.
                if (questionViewHolder.getAdapterPosition() < 0) {
                    return;
                }
                QuestionBean questionBean = (QuestionBean) questionAdapter.questions.get(questionViewHolder.getAdapterPosition());
                QuestionAdapter.QuestionActionListener questionActionListener = questionAdapter.actionListener;
                if (questionActionListener == null) {
                    return;
                }
                int position = questionViewHolder.getAdapterPosition();
                String questionsId = questionBean.getQuestionsId();
                // The id is questionsId, or getId only when questionsId is null.
                questionActionListener.onItemClick(position, questionsId == null ? questionBean.getId() : questionsId);
                return;
            case 1:
                Dialog dialog = (Dialog) this.ref;
                // extra must be a DefaultDialogListener; any other DialogListener fails this cast.
                DialogUtil.DialogListener dialogListener = (DialogUtil.DefaultDialogListener) this.extra;
                dialog.dismiss();
                dialogListener.confirm();
                return;
            default:
                GuideBean guideBean = (GuideBean) this.ref;
                Context context = (Context) this.extra;
                JsonUtil jsonUtil = JsonUtil.INSTANCE;
                String detailsLink = guideBean.getDetailsLink();
                JsonAdapter jsonAdapter = JsonUtil.moshi.adapter(MediaXiaoCeBean.class);
                Object parsed;
                // Any exception from parsing, such as malformed JSON, is printed and turned into a
                // null result, which the empty check below then reports as a toast.
                try {
                    parsed = jsonAdapter.fromJson(detailsLink);
                } catch (Exception e) {
                    System.out.println("################################################");
                    e.printStackTrace();
                    System.out.println("################################################");
                    parsed = null;
                }
                MediaXiaoCeBean mediaXiaoCeBean = (MediaXiaoCeBean) parsed;
                String appletId = mediaXiaoCeBean == null ? null : mediaXiaoCeBean.getAppletId();
                String str = mediaXiaoCeBean == null ? null : mediaXiaoCeBean.getAppletLink();
                // isEmpty is true for null and for an empty string, so a failed parse, a missing
                // appletId and a blank one all end here without contacting WeChat.
                if (TextUtils.isEmpty(appletId)) {
                    ToastUtils.show(context, "参数异常");
                    return;
                }
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = appletId;
                // The path is set only for a non-empty appletLink; otherwise req.path keeps its
                // default.
                if (!TextUtils.isEmpty(str)) {
                    req.path = str;
                }
                req.miniprogramType = 0;
                iwxapi.sendReq(req);
                return;
        }
    }
}
