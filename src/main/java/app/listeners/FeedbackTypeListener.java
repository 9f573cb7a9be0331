/*
 * Copies the feedback category chosen in a RadioGroup into the FeedBackActivity's feedBack object
 * as one of four code strings.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.example.pklibrary.R;
import com.example.pklibrary.activity.FeedBackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackTypeListener implements RadioGroup.OnCheckedChangeListener {

    public final FeedBackActivity activity;

    public FeedbackTypeListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FeedBackActivity feedBackActivity = this.activity;
        Intrinsics.checkNotNullParameter(feedBackActivity, "this$0");
        // RadioGroup reports -1 when the selection is cleared. That id, and any id not listed
        // here, matches no branch, so the previous code stays unchanged.
        if (checkedId == R.id.afb_rb_1) {
            feedBackActivity.feedBack.setCode("suggestion");
        } else if (checkedId == R.id.afb_rb_2) {
            feedBackActivity.feedBack.setCode("complaint");
        } else if (checkedId == R.id.afb_rb_3) {
            feedBackActivity.feedBack.setCode("failure");
        } else if (checkedId == R.id.afb_rb_4) {
            feedBackActivity.feedBack.setCode("other");
        }
    }
}
