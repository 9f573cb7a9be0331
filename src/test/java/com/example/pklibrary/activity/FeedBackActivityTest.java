/*
 * Drives the feedback screen from start to end under Robolectric. A logged-in user picks a
 * feedback type, types a complaint, attaches a PNG and submits. The image picker is never shown:
 * the test takes the intent the activity started for a result and answers it with a
 * PictureSelector result built around a file it has just written. Success is judged twice, first
 * by the toast and the finishing activity, then by listing feedback through Jobs.post.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /** A complaint with an image picked from the album is uploaded and sent; the stand-in keeps both. */
    @Test
    public void feedbackWithAnImageIsSent() throws Exception {
        Jobs.login();
        // Both permissions are granted before the screen starts, because the test reads the picker
        // intent straight after the image tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedBack.findViewById(R.id.afb_rb_2).performClick();
        ((EditText) feedBack.findViewById(R.id.afb_et)).setText("题目解析有错别字");
        // The counter shows typed characters over the limit. The complaint has 8 characters, so it
        // reads 8/500.
        assertEquals("8/500", ((TextView) feedBack.findViewById(R.id.afb_zs)).getText().toString());

        RecyclerView images = feedBack.findViewById(R.id.aaa_img_list);
        // The list starts with one item, whose ask_question_img opens the picker. Once the picked
        // image arrives it holds two items, which is what the wait below checks.
        images.getChildAt(0).findViewById(R.id.ask_question_img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(feedBack).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        // A real 40x30 PNG is written to the cache directory, so the path handed back in
        // LocalMedia points at a readable image file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // receiveResult delivers the picker's own intent back with RESULT_OK, so the activity sees
        // it under the request code checked above.
        shadowOf(feedBack).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Jobs.idleUntil(() -> images.getAdapter().getItemCount() == 2);

        feedBack.findViewById(R.id.rightTv).performClick();
        // Waiting for isFinishing lets the upload and send requests complete before the toast is
        // read.
        Jobs.idleUntil(feedBack::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        String list = Jobs.post("api/sys/feedback/anon/list", "{\"pageNum\":1,\"pageSize\":20,\"state\":\"\"}");
        // The regex requires the stored image field to hold one http address ending in .jpg, with
        // no quote or | inside it. (?s) lets . match across line breaks in the listing.
        assertTrue(list, list.contains("\"code\": \"complaint\"") && list.contains("\"content\": \"题目解析有错别字\"")
                && list.matches("(?s).*\"image\": \"http://[^\"|]+\\.jpg\".*"));
    }
}
