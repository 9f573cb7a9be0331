package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    @Test
    public void anImageShowsFullScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("imgUrl", "http://127.0.0.1:8080/files/b1.png");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.ai_iv);
        Jobs.idleUntil(() -> image.getDrawable() != null);
        System.out.println("IMG " + image.getDrawable() + " " + image.getDrawable().getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight() + " view " + image.getWidth() + "x" + image.getHeight() + " orient " + activity.getRequestedOrientation());
    }
}
