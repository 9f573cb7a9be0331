/*
 * Checks the class list for law "XF": the title shows the teacher, the tab layout holds one tab
 * per year, and each year's fragment lists its phases. Clicking a phase's learn button starts
 * MediaVideoActivity with the class id and the phase name. The page is reached through the support
 * fragment manager and its list through the fragment's FragmentMediaListBinding.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentMediaListBinding;
import app.binding.TabPagerBinding2;

import com.example.pklibrary.R;
import com.example.pklibrary.fragment.ClassListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ClassListActivityTest {
    /** The free class shows the law's teacher, a tab per year and its phases; a phase opens the class player. */
    @Test
    public void freeClassTeacherAndPhases() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassListActivity.class).putExtra("lawId", "XF");
        ClassListActivity activity = Robolectric.buildActivity(ClassListActivity.class, intent).setup().get();
        TabPagerBinding2 binding = (TabPagerBinding2) activity.binding;
        // Two year tabs are expected, newest first: "2025" at index 0 and "2024" at index 1.
        Jobs.idleUntil(() -> binding.tabLayout.getTabCount() == 2);
        assertEquals("张老师", binding.titleText.getText().toString());
        assertEquals("2025", binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("2024", binding.tabLayout.getTabAt(1).getText().toString());
        // The first fragment in the manager is the page for the first tab, "2025", whose single
        // phase row is read below.
        ClassListFragment page = (ClassListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = ((FragmentMediaListBinding) page.binding).list;
        Jobs.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("基础阶段", ((TextView) row.findViewById(R.id.tv_phase)).getText().toString());
        assertEquals("共5讲", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        row.findViewById(R.id.tv_learn).performClick();
        // The click's activity start has to run on the main looper before getNextStartedActivity
        // can return it.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaVideoActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries classId "c1" and phaseName equal to the row's phase text.
        assertEquals("c1", next.getStringExtra("classId"));
        assertEquals("基础阶段", next.getStringExtra("phaseName"));
    }
}
