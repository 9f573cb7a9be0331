/*
 * Opens the laws-and-regulations list for the law id MF as a logged-in user and checks that two
 * rows appear, the first being the civil code. Tapping the second row must only toast 无权限 and
 * start nothing, which ties reading a law to owning its course.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class LawsAndRegulationsActivityTest {
    /**
     * The new and revised laws of civil law are listed; reading one needs the law's course,
     * so a free user with no course to offer is told "无权限".
     */
    @Test
    public void lawsAreListedAndReadingOneNeedsTheCourse() {
        Jobs.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LawsAndRegulationsActivity.class)
                .putExtra("lawId", "MF");
        LawsAndRegulationsActivity activity = Robolectric.buildActivity(LawsAndRegulationsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.alar_rv);
        // The rows arrive after the list loads, so child 0 is read only once exactly two rows
        // exist.
        Jobs.idleUntil(() -> list.getChildCount() == 2);
        TextView first = list.getChildAt(0).findViewById(R.id.ico_lawName);
        assertEquals("中华人民共和国民法典", first.getText().toString());

        list.getChildAt(1).performClick();
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when the tap started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
