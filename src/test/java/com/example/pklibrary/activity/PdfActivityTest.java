/*
 * Opens the handout viewer with a PDF URL, a title and point XF10 packed by createBundle. It waits
 * until a status message exists, checks that the message reports the load failure and that the
 * file landed in the cache directory, then checks that the rightTv button opens FeedBackActivity
 * with the code handout.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {
    /**
     * A handout PDF is downloaded into the cache and handed to the viewer (whose native
     * decoder fails under Robolectric, which the screen says); "反馈" opens handout feedback.
     */
    @Test
    public void handoutIsDownloadedAndShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtras(PdfActivity.Companion.createBundle("http://pk.example/files/XF10.pdf", "讲义", "XF10"));
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
        // The status view is absent until the screen reports a result, so its lookup is polled
        // while idleUntil lets the download run.
        Jobs.idleUntil(() -> activity.findViewById(R.id.status_message) != null);
        assertEquals("PDF加载失败，请稍候重试", ((TextView) activity.findViewById(R.id.status_message)).getText().toString());
        File pdf = new File(activity.getCacheDir(), "pdf.example/files/XF10.pdf");
        assertTrue(pdf.length() > 0);

        activity.findViewById(R.id.rightTv).performClick();
        Intent feedback = Jobs.nextStarted(activity);
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen learns what the feedback is about from the code extra, here handout.
        assertEquals("handout", feedback.getStringExtra("code"));
    }
}
