/*
 * After the VS badge animation ends, swaps the ready layout for the main fighting layout and shows
 * both players' names and avatars from the activity's pkMessage. It then sends a PkMessageBean
 * with pkState "100" through the activity's webSocketClient. It reads and writes only state held
 * by FightingActivity: readyBinding, mainBinding, pkMessage and webSocketClient. Any failure to
 * reach or use the socket ends the match through exitPk().
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import network.WebSocketClient;
import app.util.JsonUtil;
import app.util.ScrollUtils;
import com.bumptech.glide.Glide;
import com.example.pklibrary.R;
import com.example.pklibrary.activity.FightingActivity;
import com.example.pklibrary.bean.PkMessageBean;

import java.util.Objects;

/**
 * Pre-match result update.
 * Switches the visible view from the "ready" layout to the main fighting layout,
 * resets scale on both avatars, populates names, loads images via Glide, and
 * sends a PkMessageBean with pkState "100".
 *
 * Called by: FightingVsAnimator after the VS badge animation completes.
 */
public final class FightingResultUpdater implements ScrollUtils.AnimEndCallback {

    private final FightingActivity activity;

    public FightingResultUpdater(FightingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimEnd() {
        activity.readyBinding.rootLayout.setVisibility(View.GONE);
        activity.mainBinding.rootLayout.setVisibility(View.VISIBLE);
        // The scale reset has its own try block, so a failure there is only logged and names and
        // avatars are still filled in.
        try {
            ScrollUtils.INSTANCE.resetScale(activity.mainBinding.userHead);
            ScrollUtils.INSTANCE.resetScale(activity.mainBinding.otherHead);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView userName = activity.mainBinding.userName;
        String ncName = activity.pkMessage.getNcName();
        // A null name shows as empty text rather than the string "null"; the same applies to the
        // opponent's name below.
        userName.setText(ncName != null ? ncName : "");

        TextView otherName = activity.mainBinding.otherName;
        String ncNameTo = activity.pkMessage.getNcNameTo();
        otherName.setText(ncNameTo != null ? ncNameTo : "");

        try {
            // Glide takes either the bean's image value or the R.mipmap.mine_notice_icon resource
            // id when pkMessage or its image is null, so each avatar always gets a load request.
            if (activity.mainBinding != null && activity.mainBinding.userHead != null) {
                Glide.with(activity).load(
                                activity.pkMessage != null && activity.pkMessage.getLoadImage() != null
                                        ? activity.pkMessage.getLoadImage()
                                        : Integer.valueOf(R.mipmap.mine_notice_icon))
                        .into(activity.mainBinding.userHead);
            }
            if (activity.mainBinding != null && activity.mainBinding.otherHead != null) {
                Glide.with(activity).load(
                                activity.pkMessage != null && activity.pkMessage.getLoadImageTo() != null
                                        ? activity.pkMessage.getLoadImageTo()
                                        : Integer.valueOf(R.mipmap.mine_notice_icon))
                        .into(activity.mainBinding.otherHead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The outgoing bean copies only username and to from pkMessage; every other field keeps
        // the bean's default.
        PkMessageBean bean = new PkMessageBean();
        bean.setUsername(activity.pkMessage.getUsername());
        bean.setTo(activity.pkMessage.getTo());
        bean.setPkState("100");
        try {
            WebSocketClient webSocket = activity.webSocketClient;
            // A missing client throws NullPointerException here, which the catch below treats the
            // same as a failed send and leaves the match.
            Objects.requireNonNull(webSocket);
            webSocket.send(JsonUtil.toJson(
                    JsonUtil.JsonType.of(PkMessageBean.class), bean));
        } catch (Exception e) {
            e.printStackTrace();
            activity.exitPk();
        }
    }
}
