/*
 * Checks the feedback list. After a login, the test posts one suggestion with two image urls
 * joined by "|", opens the screen, and reads the first row's phone, source, text, state and the
 * number of items in its image list.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class WtfkActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The feedback list shows the user's feedback: phone, kind, text, state and its images. */
    @Test
    public void feedbackListShowsTheSentFeedback() {
        String phone = Jobs.login();
        // The image field holds two urls separated by "|", which the row lists as two images.
        Jobs.post("api/sys/feedback/anon/add", "{\"code\":\"suggestion\",\"content\":\"希望增加错题导出\","
                + "\"image\":\"http://127.0.0.1:8080/files/a1.png|http://127.0.0.1:8080/files/a2.png\"}");
        WtfkActivity feedback = Robolectric.buildActivity(WtfkActivity.class).setup().get();
        RecyclerView list = feedback.findViewById(R.id.ac_rv);
        Jobs.idleUntil(() -> list.getChildCount() > 0);

        View row = list.getChildAt(0);
        // The row shows the sender's phone, the one Jobs.login returned.
        assertEquals(phone, text(row, R.id.iw_name));
        assertEquals("来源：建议", text(row, R.id.iw_type_source));
        assertEquals("希望增加错题导出", text(row, R.id.iw_title));
        // New feedback is shown with the state "处理中".
        assertEquals("处理中", text(row, R.id.iw_state));
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.iw_user_img_parent)).getAdapter().getItemCount());
    }
}
