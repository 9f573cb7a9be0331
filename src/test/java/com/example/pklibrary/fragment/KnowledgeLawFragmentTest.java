package com.example.pklibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.UserStore;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.R;
import com.example.pklibrary.activity.HomeActivity;
import com.example.pklibrary.activity.HomeActivityTest;
import com.example.pklibrary.activity.KnowledgeLawActivity;
import com.example.pklibrary.activity.KnowledgePointsActivity;
import com.example.pktest.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeLawFragmentTest {
    /**
     * "法别" lists the laws of the user's template with their levels, the one being studied
     * marked "学习中"; it opens that law's directory, while a law the free user holds no course
     * for asks to buy one.
     */
    @Test
    public void lawsShowTheirProgressAndOpenTheirDirectory() {
        Jobs.login();
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
        KnowledgeLawActivity activity = Robolectric.buildActivity(KnowledgeLawActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.akl_rv);
        Jobs.idleUntil(() -> list.getChildCount() >= 2);

        View criminal = list.getChildAt(0);
        View civil = list.getChildAt(1);
        assertEquals("刑法", ((TextView) criminal.findViewById(R.id.ikl_law_name)).getText().toString());
        assertEquals("民法", ((TextView) civil.findViewById(R.id.ikl_law_name)).getText().toString());
        // Criminal law has 增修必学 points, civil law none.
        assertEquals(View.VISIBLE, criminal.findViewById(R.id.ikl_lp_new_parent).getVisibility());
        assertEquals(View.GONE, civil.findViewById(R.id.ikl_lp_new_parent).getVisibility());
        TextView criminalState = criminal.findViewById(R.id.ikl_law_state);
        TextView civilState = civil.findViewById(R.id.ikl_law_state);
        assertEquals("学习中", criminalState.getText().toString());
        assertEquals("学习", civilState.getText().toString());

        criminalState.performClick();
        Intent directory = Jobs.nextStarted(activity);
        assertEquals(KnowledgePointsActivity.class.getName(), directory.getComponent().getClassName());
        assertEquals("XF", directory.getStringExtra("lawId"));

        civilState.performClick();
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.d2b_content);
        assertEquals("购买课程后即可学习全部内容~", prompt.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * When the stand-in says the session is no longer valid ("102"), the laws on home log the
     * user out and restart home.
     */
    @Test
    public void anInvalidSessionLogsOut() {
        Jobs.login();
        Jobs.post("api/sys/pk/anon/logout", null); // the session ends on the server only
        MainActivity main = HomeActivityTest.startHome().get();
        Jobs.idleUntil(() -> !PkApplication.isLogin);
        assertNull(UserStore.INSTANCE.getUserInfo(main));
        Intent home = Jobs.nextStarted(main);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
