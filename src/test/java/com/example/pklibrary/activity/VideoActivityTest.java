package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.VideoDetailBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(65_000L, binding.video.player.getCurrentPosition());
        assertEquals("正当防卫的新规定", binding.footer.getText().toString());
        RecyclerView list = binding.list;
        Jobs.idleUntil(() -> list.getChildCount() == 2);
        TextView title = list.getChildAt(1).findViewById(com.example.pklibrary.R.id.tv_title);
        assertEquals("防卫过当的判断", title.getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(95_000L, binding.video.player.getCurrentPosition());
    }
}
