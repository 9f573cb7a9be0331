/*
 * Covers the single-video player, opened with a URL and an optional name. The first test checks
 * the title, that playback is running after setup, that the speed dialog's 1.5 option sets the
 * player speed, and that tapping the cover finishes the screen. The second test runs under
 * landscape qualifiers and sends a back key, which must request portrait and keep the activity
 * open.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import app.binding.VideoPlayerBinding2;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SingleVideoActivityTest {
    /** A single video plays under its name, the speed dialog changes its speed, back leaves. */
    @Test
    public void playSingleVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVideoActivity.class)
                .putExtra("videoUrl", "http://pk.example/files/s1.mp4").putExtra("name", "三分钟读懂正当防卫");
        SingleVideoActivity activity = Robolectric.buildActivity(SingleVideoActivity.class, intent).setup().get();
        // The cast to VideoPlayerBinding2 gives access to title, video, icon and cover.
        VideoPlayerBinding2 binding = (VideoPlayerBinding2) activity.binding;
        assertEquals("三分钟读懂正当防卫", binding.title.getText().toString());
        assertTrue(binding.video.player.isPlaying());
        binding.icon.performClick();
        // The dialog opened by the icon click is the latest one, so dms_150 is looked up in it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dms_150).performClick();
        // A delta of 0f demands exactly 1.5f.
        assertEquals(1.5f, binding.video.getSpeed(), 0f);
        binding.cover.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Back on the video in landscape turns it upright and keeps it open. */
    @Test
    public void backInLandscapeTurnsTheVideoUpright() {
        // The "+land" qualifier has to be set before the activity is built so that it starts in
        // landscape.
        RuntimeEnvironment.setQualifiers("+land");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVideoActivity.class)
                .putExtra("videoUrl", "http://pk.example/files/s1.mp4");
        SingleVideoActivity activity = Robolectric.buildActivity(SingleVideoActivity.class, intent).setup().get();
        // onKeyDown is called directly with a back key-down event instead of going through the
        // window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
    }
}
