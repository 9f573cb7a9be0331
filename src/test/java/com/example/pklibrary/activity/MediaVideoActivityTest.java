/*
 * Covers the class video player: its four tabs, playing a lesson, opening a handout PDF, starting
 * a quiz's practice or web page, the free-preview and power-flag gates, and back handling in
 * landscape. open starts MediaVideoActivity with class, law, year and phase extras and waits until
 * the tabs and title are filled. page switches the ViewPager2 to tab i without animation, waits
 * for that tab's fragment under its "f" tag, then waits for an exact row count. binding reaches
 * the fragment's list binding through BaseFragment. Every test runs after Jobs.newProcess, and the
 * activity's binding field is cast to VideoTabsBinding throughout.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentMediaListBinding;
import app.binding.VideoTabsBinding;

import com.example.pklibrary.R;
import com.example.pklibrary.base.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1280dp") // a phone tall enough to show a whole list under the player
public class MediaVideoActivityTest {
    @Before
    public void newProcess() {
        Jobs.newProcess();
    }

    /** The class player shows its four tabs; a lesson plays, a handout opens, a quiz opens its practice. */
    @Test
    public void classPlayerWithTabs() {
        Jobs.login();
        MediaVideoActivity activity = open();
        VideoTabsBinding binding = (VideoTabsBinding) activity.binding;
        assertEquals("基础阶段", binding.titleText.getText().toString());
        // The tab order is fixed: 0 lessons, 1 handouts, 2 materials, 3 quizzes. The page calls
        // below rely on these indexes.
        String[] tabs = {"目录", "讲义", "资料", "小测"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], binding.tabLayout.getTabAt(i).getText().toString());
        }
        RecyclerView lessons = page(activity, 0, 5);
        lessons.getChildAt(1).performClick();
        // The click's work is posted to the main looper; idling it lets the rows rebind before
        // their text is read.
        ShadowLooper.idleMainLooper();
        // Each label joins the duration and the study state with three spaces. After the tap, only
        // the played lesson reads 学习中, while the first lesson reads 未学习.
        assertEquals("25:00时长   学习中", text(lessons.getChildAt(1), R.id.tv_time_and_progress));
        assertEquals("20:00时长   未学习", text(lessons.getChildAt(0), R.id.tv_time_and_progress));

        RecyclerView handouts = page(activity, 1, 4);
        assertEquals("配套讲义：刑法基础讲义（上）", text(handouts.getChildAt(0), R.id.ih_name));
        // The tap goes to the row's ih_btn button, not to the row itself, and starts PdfActivity.
        handouts.getChildAt(0).findViewById(R.id.ih_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());

        RecyclerView quizzes = page(activity, 3, 2);
        // The first quiz's button reads 练习 and opens JudgementQuestionActivity with quiz id v1,
        // the id JudgementQuestionActivityTest starts from. The second quiz opens
        // JsWebViewActivity with a page URL instead.
        assertEquals("练习", text(quizzes.getChildAt(0), R.id.ih_btn_text));
        quizzes.getChildAt(0).findViewById(R.id.ih_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(JudgementQuestionActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("v1", practice.getStringExtra("id"));
        quizzes.getChildAt(1).findViewById(R.id.ih_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(JsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://media.example/files/v2.html", web.getStringExtra("url"));
    }

    /** The first three lessons and handouts are a free preview; later ones ask a free user to buy; 资料 stays locked without the power flag. */
    @Test
    public void freePreviewAndPowerFlagGates() {
        // Without a login, opening the player toasts 请重新登陆. That activity is finished before the
        // logged-in one is opened.
        MediaVideoActivity anonymous = open();
        assertEquals("请重新登陆", ShadowToast.getTextOfLatestToast());
        anonymous.finish();

        Jobs.login();
        MediaVideoActivity activity = open();
        RecyclerView lessons = page(activity, 0, 5);
        // The free mark shows on row 2 and is hidden on row 3, so rows 0 to 2 are the three free
        // lessons.
        assertEquals(View.VISIBLE, lessons.getChildAt(2).findViewById(R.id.ikpt_free).getVisibility());
        assertEquals(View.GONE, lessons.getChildAt(3).findViewById(R.id.ikpt_free).getVisibility());
        // Row 3 lies past the preview, so the tap opens the buy dialog instead of playing. Its
        // text is found through the dialog window's decor view.
        lessons.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("购买课程后即可学习全部内容~", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.d2b_content));
        // The refused tap leaves the current lesson unchanged: row 0 still reads 学习中.
        assertEquals("20:00时长   学习中", text(lessons.getChildAt(0), R.id.tv_time_and_progress));

        // Cleared so that the next getLatestDialog can only return a dialog opened by the handout
        // tap.
        ShadowDialog.reset();
        RecyclerView handouts = page(activity, 1, 4);
        // Handout row 3, the fourth, is also past the preview: it gets the same dialog and starts
        // no PDF activity.
        handouts.getChildAt(3).findViewById(R.id.ih_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("购买课程后即可学习全部内容~", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.d2b_content));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The materials tab must show its four rows, and then its lock icon must become visible
        // for a user without the flag.
        page(activity, 2, 4);
        FragmentMediaListBinding materials = binding(activity, 2);
        Jobs.idleUntil(() -> materials.lockIcon.getVisibility() == View.VISIBLE);
    }

    /** Back on the class player in landscape turns it upright and keeps it open. */
    @Test
    public void backInLandscapeTurnsThePlayerUpright() {
        // The +land qualifier is applied before the activity is built, so it starts in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        MediaVideoActivity activity = open();
        // onKeyDown is called directly with a back key-down event. The screen must answer by
        // requesting portrait and staying open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
    }

    /**
     * The extras name class c1 of law XF, year 2025 and phase 基础阶段, which becomes the title
     * checked in the first test.
     */
    private static MediaVideoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaVideoActivity.class)
                .putExtra("classId", "c1").putExtra("lawId", "XF").putExtra("year", "2025").putExtra("phaseName", "基础阶段");
        MediaVideoActivity activity = Robolectric.buildActivity(MediaVideoActivity.class, intent).setup().get();
        VideoTabsBinding binding = (VideoTabsBinding) activity.binding;
        // Tests read the tabs and the title straight after open returns, so both are awaited here.
        Jobs.idleUntil(() -> binding.tabLayout.getTabCount() == 4 && binding.titleText.getText().length() > 0);
        return activity;
    }

    /** Shows tab i and waits for its rows. */
    private static RecyclerView page(MediaVideoActivity activity, int i, int rows) {
        ((VideoTabsBinding) activity.binding).viewPager.setCurrentItem(i, false);
        // The fragment for the new tab is created after the switch, so the lookup is polled. rows
        // is an exact count: only rows laid out on screen are children, and the tall phone config
        // lays out all of them.
        Jobs.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + i) != null);
        RecyclerView list = binding(activity, i).list;
        try { Jobs.idleUntil(() -> list.getChildCount() == rows); } catch (AssertionError e) { System.out.println("DBG " + list.getChildCount() + " " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " h=" + list.getHeight() + " vp=" + ((VideoTabsBinding) activity.binding).viewPager.getHeight()+ " "+ activity.getResources().getConfiguration()); throw e; }
        return list;
    }

    /**
     * Expects the fragment at tab i to be a BaseFragment whose binding is a
     * FragmentMediaListBinding. Any other fragment type throws ClassCastException, and a missing
     * fragment throws NullPointerException at the field read.
     */
    private static FragmentMediaListBinding binding(MediaVideoActivity activity, int i) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
        return (FragmentMediaListBinding) ((BaseFragment<?, ?>) fragment).binding;
    }

    /**
     * Throws ClassCastException if the id does not name a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
