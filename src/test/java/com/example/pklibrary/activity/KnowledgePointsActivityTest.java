/*
 * Checks the knowledge-point directory of one law, XF, opened by a logged-in user: how points are
 * grouped by study level, which group starts expanded, and the gates a tap on a point meets.
 * openDirectory logs in, calls the system-template endpoint, starts the activity with the
 * createArgs bundle and waits for all six group rows. It hands the activity back through a
 * one-element array, since the helper already returns the list. expand taps a group row and waits
 * until its nested list holds the expected count. The h2000dp qualifier makes the screen tall
 * enough that every group and child row is laid out, as RecyclerView creates children only for
 * rows on screen.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KnowledgePointsActivityTest {
    private static RecyclerView openDirectory(KnowledgePointsActivity[] out) {
        Jobs.login();
        // The template endpoint is posted with no body before the activity starts, and its reply
        // is not read.
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgePointsActivity.class)
                .putExtras(KnowledgePointsActivity.Companion.createArgs("XF"));
        out[0] = Robolectric.buildActivity(KnowledgePointsActivity.class, intent).setup().get();
        RecyclerView groups = out[0].findViewById(R.id.fkp_rv);
        // The summary, 增修必学, 必须掌握, 要掌握, 拾遗 and the laws-and-regulations entry.
        Jobs.idleUntil(() -> groups.getChildCount() == 6);
        return groups;
    }

    /**
     * row is the child index, counted from the summary at 0, and points is the exact count to wait
     * for. If that count is wrong, idleUntil fails with an AssertionError instead of returning a
     * partial list.
     */
    private static RecyclerView expand(RecyclerView groups, int row, int points) {
        View group = groups.getChildAt(row);
        group.performClick();
        RecyclerView list = group.findViewById(R.id.ikpo_child_list);
        Jobs.idleUntil(() -> list.getChildCount() == points);
        return list;
    }

    /** The directory groups the law's points by level, the current one open; a tap studies it. */
    @Test
    public void directoryGroupsThePointsAndOpensOne() {
        KnowledgePointsActivity[] activity = new KnowledgePointsActivity[1];
        RecyclerView groups = openDirectory(activity);
        View newPoints = groups.getChildAt(1);
        assertEquals("增修必学", ((TextView) newPoints.findViewById(R.id.ikpo_name)).getText().toString());
        assertEquals("要掌握", ((TextView) groups.getChildAt(3).findViewById(R.id.ikpo_name)).getText().toString());
        // Row 1 is already expanded without a tap, because it is the current level; its single
        // point is the one in progress, 学习中.
        RecyclerView points = newPoints.findViewById(R.id.ikpo_child_list);
        Jobs.idleUntil(() -> points.getChildCount() == 1);
        View point = points.getChildAt(0);
        assertEquals("第1节  正当防卫的新规定", ((TextView) point.findViewById(R.id.ikpt_name)).getText().toString());
        assertEquals("学习中", ((TextView) point.findViewById(R.id.ikpt_state)).getText().toString());

        point.performClick();
        // The tap starts StudyActivity with the point as a serialized CurrentLearn under jsonData.
        // Here point XF10 is law XF joined with level 10.
        Intent study = Jobs.nextStarted(activity[0]);
        assertEquals(StudyActivity.class.getName(), study.getComponent().getClassName());
        HomeBean.CurrentLearn learn = (HomeBean.CurrentLearn) study.getSerializableExtra("jsonData");
        assertEquals("XF10", learn.getZhishiId());
        assertEquals("XF", learn.getLawId());
        assertEquals("10", learn.getLevelId());
    }

    /**
     * The gates on a point: one out of the free range asks to buy the course ("当前知识点不在免费体验范围~"),
     * a free one still locked in pass mode says "未解锁"; neither opens.
     */
    @Test
    public void pointsOutOfTheFreeRangeOrStillLockedStayShut() {
        KnowledgePointsActivity[] activity = new KnowledgePointsActivity[1];
        RecyclerView groups = openDirectory(activity);
        // Row 3 (要掌握) holds one point outside the free range. Tapping it opens a dialog, not a
        // toast, and the prompt is read from the dialog's d2b_content view.
        RecyclerView shouldMaster = expand(groups, 3, 1);
        shouldMaster.getChildAt(0).performClick();
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.d2b_content);
        assertEquals("当前知识点不在免费体验范围~", prompt.getText().toString());

        // Row 2 (必须掌握) has two points. The second is free but still locked, so both its state
        // label and the toast read 未解锁.
        RecyclerView mustMaster = expand(groups, 2, 2);
        View second = mustMaster.getChildAt(1);
        assertEquals("未解锁", ((TextView) second.findViewById(R.id.ikpt_state)).getText().toString());
        second.performClick();
        assertEquals("未解锁", ShadowToast.getTextOfLatestToast());
        // Neither gated tap may have started an activity.
        assertNull(shadowOf(activity[0]).getNextStartedActivity());
    }
}
