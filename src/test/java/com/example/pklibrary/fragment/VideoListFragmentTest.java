/*
 * Robolectric tests for the video channel, the fifth forum page. They read the server's menu pills
 * and click them to switch lists. The first pill lists courses and opens MediaVideoActivity. The
 * second lists single videos, plays one in SingleVideoActivity, and for a free user offers a
 * purchase from the fourth video on. The videos helper switches to the second pill and waits until
 * its list replaced the course list.
 */
package com.example.pklibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;
import com.example.pklibrary.activity.ForumFragmentTest;
import com.example.pklibrary.activity.HomeActivityTest;
import com.example.pklibrary.activity.MediaVideoActivity;
import com.example.pklibrary.activity.SingleVideoActivity;
import com.example.pktest.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The channel's video list, showing its second pill's (single videos). */
    private static RecyclerView videos(MainActivity home) {
        // Index 4 is the fifth forum page, which must be a VideoListFragment.
        View page = ForumFragmentTest.forumPage(home, 4, VideoListFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.ffp_rv);
        // Waits for the first pill's list before switching, so the switch is not overtaken by the
        // initial load.
        Jobs.idleUntil(() -> list.getChildCount() > 0);
        ((ViewGroup) page.findViewById(R.id.fvl_top_ll)).getChildAt(1).performClick();
        // Requires four items and the expected first title. Checking only the child count could
        // pass on the old course rows still on screen.
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0
                && "三分钟读懂正当防卫".equals(text(list.getChildAt(0), R.id.ivl_title)));
        return list;
    }

    /**
     * The video channel's pills are the server's menus; the first (a course channel) lists
     * courses by lesson count and opens a course, the second lists single videos by length and
     * plays one.
     */
    @Test
    public void channelsListCoursesAndVideos() {
        Jobs.login();
        MainActivity home = ForumFragmentTest.openForum();
        View page = ForumFragmentTest.forumPage(home, 4, VideoListFragment.class).getView();
        ViewGroup menus = page.findViewById(R.id.fvl_top_ll);
        RecyclerView list = page.findViewById(R.id.ffp_rv);
        Jobs.idleUntil(() -> list.getChildCount() > 0);
        assertEquals("律师学院", ((TextView) menus.getChildAt(0)).getText().toString());
        assertEquals("精选视频", ((TextView) menus.getChildAt(1)).getText().toString());
        assertEquals("律师实务入门", text(list.getChildAt(0), R.id.ivl_title));
        // Courses show their lesson count in ivl_data, while single videos show their length
        // there.
        assertEquals("共2讲", text(list.getChildAt(0), R.id.ivl_data));
        list.getChildAt(0).performClick();
        Intent course = Jobs.nextStarted(home);
        assertEquals(MediaVideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("p1", course.getStringExtra("phaseId"));

        // The assertions below keep reading list, the ffp_rv found on this page, which now shows
        // the single videos.
        videos(home);
        assertEquals("03:00", text(list.getChildAt(0), R.id.ivl_data));
        list.getChildAt(0).performClick();
        Intent video = Jobs.nextStarted(home);
        assertEquals(SingleVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("三分钟读懂正当防卫", video.getStringExtra("name"));
        assertEquals("http://127.0.0.1:8080/files/s1.mp4", video.getStringExtra("videoUrl"));
    }

    /** A user without a course sees the first three videos only: the fourth offers the purchase. */
    @Test
    public void aFreeUserIsOfferedTheCourseFromTheFourthVideoOn() {
        Jobs.login();
        MainActivity home = ForumFragmentTest.openForum();
        RecyclerView list = videos(home);
        // Scrolls far past the end so the fourth row is laid out and has a view holder.
        list.scrollBy(0, 10_000);
        View fourth = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("01:02:05", text(fourth, R.id.ivl_data));
        fourth.performClick();
        Dialog offer = HomeActivityTest.shownDialog(R.id.d2b_content);
        assertEquals("购买课程后即可学习全部内容~", text(offer.getWindow().getDecorView(), R.id.d2b_content));
        // The locked video starts no activity; only the offer dialog appears.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
