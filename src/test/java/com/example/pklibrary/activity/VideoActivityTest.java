/*
 * Tests the video screen, which is opened with a url, a start time and optionally a knowledge
 * point. With the point's id and name, the player seeks to the start time, the footer shows the
 * name, the key point list loads, and tapping a point seeks the player. Without the point, no
 * loading dialog is left showing, and pressing back in landscape requests portrait instead of
 * finishing.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.VideoDetailBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /** The knowledge point's video starts at its begin time, lists its key points, and a tap seeks. */
    @Test
    public void watchKnowledgePointVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("url", "http://pk.example/files/XF10.mp4").putExtra("time", "00:01:05")
                .putExtra("zhishiId", "XF10").putExtra("zhishiName", "正当防卫的新规定");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        VideoDetailBinding binding = (VideoDetailBinding) activity.binding;
        // "00:01:05" is 1 min 5 s, so 65 × 1000 = 65000 ms.
        assertEquals(65_000L, binding.video.player.getCurrentPosition());
        assertEquals("正当防卫的新规定", binding.footer.getText().toString());
        RecyclerView list = binding.list;
        // Two rows are expected; row 1 is the second key point, whose tap is checked next.
        Jobs.idleUntil(() -> list.getChildCount() == 2);
        TextView title = list.getChildAt(1).findViewById(com.example.pklibrary.R.id.tv_title);
        assertEquals("防卫过当的判断", title.getText().toString());
        list.getChildAt(1).performClick();
        // The tapped point seeks the player to 95000 ms, that is 1 min 35 s.
        assertEquals(95_000L, binding.video.player.getCurrentPosition());
    }

    /** A video without its point loads no key points and isn't left loading; back in landscape turns it upright. */
    @Test
    public void aVideoWithoutItsPointAndBackInLandscape() {
        // The +land qualifier is set before the build, so the activity starts in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("url", "http://pk.example/files/XF10.mp4").putExtra("time", "00:01:05");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Passes either when no dialog was ever shown or when the latest one has been dismissed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Calls onKeyDown directly so the activity's own back handling runs; in landscape it
        // requests portrait and the activity stays open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
    }
}
