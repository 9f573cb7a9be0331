/*
 * Opens the feedback screen from a video screen. The Bundle carries code "video" and the zhishiId
 * given at construction. Both activity and id are fixed when the listener is built, so every click
 * sends the same values.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.activity.FeedBackActivity;
import com.example.pklibrary.activity.VideoActivity;
import com.example.pklibrary.base.BaseActivity;

public final class FeedbackClickListener implements View.OnClickListener {

    public final VideoActivity activity;
    public final String zhishiId;

    public FeedbackClickListener(VideoActivity videoActivity, String str) {
        this.activity = videoActivity;
        this.zhishiId = str;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity videoActivity = this.activity;
        String zhishiId = this.zhishiId;
        VideoActivity.Companion companion = VideoActivity.Companion;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        // A null id throws here, before the Bundle is built or navigation starts.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zhishiId, "$id");

        Bundle bundle = new Bundle();
        bundle.putString("code", "video");
        bundle.putString("zhishiId", zhishiId);

        // the two boolean arguments are navigateTo's defaults
        videoActivity.navigateTo(FeedBackActivity.class,
                bundle,
                false, true);
    }
}
