/*
 * Opens the full-screen image viewer with an imgUrl extra and checks both outcomes. A reachable
 * address puts a drawable in the image view and keeps portrait orientation; an empty address shows
 * a status message and no image.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    private static ImageActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("imgUrl", url);
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    @Test
    public void anImageShowsFullScreen() {
        ImageActivity activity = open("http://127.0.0.1:8080/files/b1.png");
        ImageView image = activity.findViewById(R.id.ai_iv);
        // The image loads asynchronously, so the test waits until the drawable is set before
        // checking orientation.
        Jobs.idleUntil(() -> image.getDrawable() != null);
        // The picture's view is taller than wide on an upright screen, which stays upright.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void anImageWithoutAddressShowsWhy() {
        ImageActivity activity = open("");
        // The message is already there right after setup, so no wait is needed before reading it.
        assertEquals("图片地址为空", ((TextView) activity.findViewById(R.id.status_message)).getText().toString());
        assertNull(((ImageView) activity.findViewById(R.id.ai_iv)).getDrawable());
    }
}
