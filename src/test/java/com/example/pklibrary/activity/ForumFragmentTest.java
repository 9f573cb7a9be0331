package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.example.pklibrary.R;
import com.example.pklibrary.fragment.AiAnsweringFragment;
import com.example.pklibrary.fragment.ForumPagerFragment;
import com.example.pklibrary.fragment.VideoListFragment;
import com.example.pktest.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ForumFragmentTest {

    /** The forum tab of a logged-in user's home, with its tabs loaded. */
    public static MainActivity openForum() {
        MainActivity home = HomeActivityTest.startHome().get();
        home.findViewById(R.id.am_menu_3).performClick();
        Jobs.idleUntil(() -> home.findViewById(R.id.af_tb) != null
                && ((TabLayout) home.findViewById(R.id.af_tb)).getTabCount() > 0);
        return home;
    }

    /**
     * Selects the forum's tab at index and returns its page, held by the forum fragment's own
     * manager, once it is resumed with its view.
     */
    public static <T extends Fragment> T forumPage(FragmentActivity home, int index, Class<T> type) {
        ((ViewPager2) home.findViewById(R.id.af_vp)).setCurrentItem(index, false);
        Object[] page = {null};
        Jobs.idleUntil(() -> {
            for (Fragment forum : home.getSupportFragmentManager().getFragments()) {
                if (!(forum instanceof ForumFragment)) {
                    continue;
                }
                for (Fragment f : forum.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.isResumed() && f.getView() != null) {
                        page[0] = f;
                    }
                }
            }
            return page[0] != null;
        });
        return type.cast(page[0]);
    }

    /**
     * The forum shows the server's tabs, each with its page (a post list by type, the video
     * channel for tab 10, "知道" for the tab without a type); the search bar opens the search.
     */
    @Test
    public void forumShowsItsTabsAndOpensTheSearch() {
        Jobs.login();
        MainActivity home = openForum();
        TabLayout tabs = home.findViewById(R.id.af_tb);
        String[] names = {"文章", "心情", "广场", "知识", "视频", "知道"};
        assertEquals(names.length, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        assertEquals("心情", forumPage(home, 1, ForumPagerFragment.class).getFragmentTag());
        assertTrue(forumPage(home, 4, VideoListFragment.class).isResumed());
        assertTrue(forumPage(home, 5, AiAnsweringFragment.class).isResumed());

        home.findViewById(R.id.af_search).performClick();
        Intent search = Jobs.nextStarted(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }
}
