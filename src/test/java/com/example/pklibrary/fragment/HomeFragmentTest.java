/*
 * Robolectric tests for the home tab shown inside MainActivity. Each test starts home, sometimes
 * after logging in, and reads the fragment's views, dialogs and started intents. Small helpers
 * pull text from views, locate the banner's ViewPager and its visible page, and take the next
 * started intent. Because that intent is taken off a queue, each test has to read the intents in
 * the order the clicks produced them. A @Before step runs Jobs.newProcess before every test.
 */
package com.example.pklibrary.fragment;

import static com.example.pklibrary.activity.HomeActivityTest.home;
import static com.example.pklibrary.activity.HomeActivityTest.shownDialog;
import static com.example.pklibrary.activity.HomeActivityTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.HomeViewModel;
import app.viewmodel.LoginViewModel2;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.R;
import com.example.pklibrary.activity.ArticleDetailsActivity;
import com.example.pklibrary.activity.JsWebViewActivity;
import com.example.pklibrary.activity.LoginActivity;
import com.example.pklibrary.enum_.LoginType;
import com.example.pklibrary.weight.CountDownView2;
import com.example.pktest.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Before
    public void sessionFlags() {
        Jobs.newProcess();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until some activity start has been queued, then pops it with getNextStartedActivity.
     * Each call therefore consumes one intent, and a second call returns the start that followed.
     */
    private static Intent nextStarted(MainActivity activity) {
        Jobs.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The banner view wraps its pager, so the ViewPager is taken as the first child of fh_banner
     * rather than by its own id.
     */
    private static ViewPager bannerPager(View root) {
        return (ViewPager) ((ViewGroup) root.findViewById(R.id.fh_banner)).getChildAt(0);
    }

    /** The page the banner shows now. */
    private static View currentPage(ViewPager pager) {
        // Idles the main looper first so layout and any setCurrentItem scroll are finished before
        // page positions are compared.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scrollX is the one in view. For example,
            // after setCurrentItem(2, false) the scroll lands on the left edge of page 2.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // No page matched, for example because layout has not run yet.
        throw new AssertionError("no page shown");
    }

    @Test
    public void homeShowsTheDashboard() {
        // Logs in before home starts, so home loads the logged-in dashboard.
        Jobs.login();
        View root = home(startHome().get()).getView();
        RecyclerView news = root.findViewById(R.id.fh_news_rv);
        // Waits for three news rows and for the section counter to move off its initial "0/0"
        // text. Before both have happened, the other views may still show defaults.
        Jobs.idleUntil(() -> news.getChildCount() == 3 && !text(root, R.id.fh_count_section_num).equals("0/0"));
        assertEquals("法考备考", text(root, R.id.fh_top_title));
        assertEquals("每天进步一点点", text(root, R.id.fh_middle_title));
        assertEquals("法考备考经验分享", text(news.getChildAt(0), R.id.ihr_title));
        assertEquals(4, bannerPager(root).getAdapter().getCount());
        CountDownView2 countDown = root.findViewById(R.id.fm_countdown);
        assertEquals("客观倒计时", countDown.getInfoList().get(0).getTip());
        assertEquals("主观倒计时", countDown.getInfoList().get(1).getTip());
        // The objective countdown's number must be digits only.
        assertTrue(countDown.getInfoList().get(0).getNum().matches("\\d+"));
        assertEquals("0天", text(root, R.id.fh_count_day_num));
        // the template that login gave the new user: nothing of it done yet, its first point next
        assertTrue(text(root, R.id.fh_count_section_num).matches("0/[1-9]\\d*"));
        assertTrue(text(root, R.id.fh_section_name).matches(".+:.+"));
    }

    @Test
    public void bannerItemsOpenTheirPages() {
        MainActivity activity = startHome().get();
        ViewPager pager = bannerPager(home(activity).getView());
        currentPage(pager).performClick();
        assertEquals("http://pk.example/site/hd/resources/app/pk/pk_detail.html?id=p1",
                nextStarted(activity).getStringExtra("url"));
        // Passing false skips the scroll animation, so the page is in place after the looper idles
        // in currentPage.
        pager.setCurrentItem(2, false);
        currentPage(pager).performClick();
        Intent page = nextStarted(activity);
        assertEquals(JsWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://live.pklearn.example:8088/site/hd/resources/app/pk/pk_xuzhi.html", page.getStringExtra("url"));
        pager.setCurrentItem(3, false);
        currentPage(pager).performClick();
        // The fourth banner item hands off to WeChat instead of starting an activity.
        assertTrue(Jobs.sentToWeChat());
    }

    @Test
    public void aNewsItemOpensItsArticle() {
        MainActivity activity = startHome().get();
        RecyclerView news = home(activity).getView().findViewById(R.id.fh_news_rv);
        Jobs.idleUntil(() -> news.getChildCount() > 0);
        news.getChildAt(0).performClick();
        Intent article = nextStarted(activity);
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("articleId"));
    }

    @Test
    public void theTipAsksALoggedOutUserToLogIn() {
        MainActivity activity = startHome().get();
        TextView tip = home(activity).getView().findViewById(R.id.fh_home_tips);
        assertEquals("请登录", tip.getText().toString());
        // Clicking the tip while logged out opens login and raises
        // HomeFragment.sHasPendingTemplate. It also hides the tip.
        tip.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(HomeFragment.sHasPendingTemplate);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void anExpiredCourseTipOffersRenewal() {
        Jobs.login();
        MainActivity activity = startHome().get();
        HomeFragment fragment = home(activity);
        TextView tip = fragment.getView().findViewById(R.id.fh_home_tips);
        ((HomeViewModel) fragment.getModel()).onError("getTips", "-2", "2025-06-30");
        Jobs.idleUntil(() -> tip.getText().toString().startsWith("您购买的课程截止到2025-06-30过期"));
        assertTrue(PkApplication.Companion.isExpired());
        tip.performClick();
        assertEquals("确定续费您购买的课程吗?", text(shownDialog(R.id.d2b_content).getWindow().getDecorView(), R.id.d2b_content));
        // Clicking the tip shows the renewal dialog and leaves PkApplication.needRenew false.
        assertFalse(PkApplication.needRenew);
    }

    @Test
    public void theExamYearIsAskedOnceAfterLogin() {
        MainActivity activity = startHome().get();
        // The fifth menu item, pressed while logged out, starts login.
        activity.findViewById(R.id.am_menu_5).performClick();
        Intent login = nextStarted(activity);
        Jobs.login();
        // Delivers the login result with request code 1031, as if the login screen had returned.
        // This triggers the exam-year check.
        shadowOf(activity).receiveResult(login, 1031, null);
        Jobs.idleUntil(() -> shownDialog(R.id.dlc_rv) != null);
        Dialog years = shownDialog(R.id.dlc_rv);
        RecyclerView list = years.findViewById(R.id.dlc_rv);
        assertEquals("仅仅了解·", text(list.getChildAt(0), R.id.itc_tv));
        // Picks the third year row. The chosen row closes the dialog.
        list.getChildAt(2).findViewById(R.id.itc_tv).performClick();
        assertFalse(years.isShowing());
        // the stand-in has the year before the next check asks for it
        Jobs.idleUntil(() -> Jobs.post("api/doufa/pkUserYear/getYear", null).contains("\"2024\""));
        HomeViewModel model = (HomeViewModel) home(activity).getModel();
        // A second delivery of the same result, with the year already saved, sets the year live
        // data and shows no dialog.
        shadowOf(activity).receiveResult(login, 1031, null);
        Jobs.idleUntil(() -> "2024".equals(model.getYearLiveData().getValue()));
        assertNull(shownDialog(R.id.dlc_rv));
    }

    @Test
    public void aNewYearsKnowledgePointsAreOffered() {
        // Logs in through LoginViewModel2 directly with the seed account, not through Jobs.login.
        LoginViewModel2 login = new LoginViewModel2(RuntimeEnvironment.getApplication());
        // the seed user on the 2024 template (seed data: read only)
        login.login("e10adc3949ba59abbe56e057f20f883e", "13800000002", LoginType.ACCOUNTS);
        Jobs.idleUntil(() -> PkApplication.isLogin);
        View root = home(startHome().get()).getView();
        Jobs.idleUntil(() -> text(root, R.id.fh_home_tips).equals("已上线本年度最新知识点，为了不影响您的学习，请切换到最新知识点"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.fh_home_tips).getVisibility());
    }

    @Test
    public void theStudyNoticeMaskShowsOnce() {
        // First launch: the study-notice mask must appear.
        ActivityController<MainActivity> first = startHome();
        Dialog mask = shownDialog(R.id.dmh_tv);
        mask.findViewById(R.id.dmh_tv).performClick();
        Intent notice = nextStarted(first.get());
        assertEquals("学习须知", notice.getStringExtra("title"));
        assertFalse(mask.isShowing());
        // The first activity is fully torn down before home is started again. The second launch
        // must then skip the mask.
        first.pause().stop().destroy();
        startHome();
        assertNull(shownDialog(R.id.dmh_tv));
    }
}
