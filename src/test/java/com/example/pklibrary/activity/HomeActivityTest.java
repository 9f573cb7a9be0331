/*
 * Tests the launcher's bottom tabs, its login gate, the app update prompt, and a like made on an
 * article's detail screen flowing back to the forum list. startHome is shared with other tests. It
 * marks the privacy agreement accepted, starts MainActivity, and waits until the home fragment has
 * its carousel and no homepage/anon/get call remains in the OkHttp dispatcher, so later steps see
 * a settled screen. Pages are found by the ViewPager2 tag f plus the page index, and dialogs by a
 * view they hold.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.util.UserStore;
import app.viewmodel.HomeViewModel;
import app.viewmodel.UpgradeViewModel;

import com.example.pklibrary.R;
import com.example.pklibrary.fragment.ForumPagerFragment;
import com.example.pklibrary.fragment.HomeFragment;
import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.fragment.ShopFragment;
import com.example.pklibrary.service.UpdateService2;
import com.example.pktest.MainActivity;

import fragments.SecondTabFragment;

import network.ApiRequest;

import okhttp3.Dispatcher;


import java.time.Duration;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The launcher past its privacy agreement, with the home data shown. */
    public static ActivityController<MainActivity> startHome() {
        // The preference is stored before the activity is built, so the start sees the agreement
        // as already accepted.
        UserStore.INSTANCE.putPreference("home_agreement", true, RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A non-empty carousel shows that the first home answer has arrived.
        Jobs.idleUntil(() -> home(controller.get()) != null && home(controller.get()).carouselList.size() > 0);
        // the unlock count reloads the home data (and restarts the banner): wait for that answer too
        Dispatcher calls = ApiRequest.client.dispatcher();
        // Both the running and the queued lists are checked, because a call moves from one to the
        // other. A match on the path end catches the reload whatever query it carries.
        Jobs.idleUntil(() -> ((HomeViewModel) home(controller.get()).getModel()).getUnlockCountLiveData().getValue() != null
                && Stream.concat(calls.runningCalls().stream(), calls.queuedCalls().stream())
                        .noneMatch(call -> call.request().url().encodedPath().endsWith("homepage/anon/get")));
        // One more idle runs whatever the finished call posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The dialog showing now that holds the view viewId, or null. */
    public static Dialog shownDialog(int viewId) {
        // Idling first lets a dialog whose show was posted actually appear.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dialogs that were later dismissed, hence the isShowing check.
            // The first match is returned.
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Each test starts as a new process does: with no session cookie. */
    @Before
    public void noSession() {
        Jobs.newProcess();
    }

    public static HomeFragment home(HomeActivity activity) {
        // FragmentStateAdapter tags each page f plus its item id, which by default is its
        // position, so f0 is the first page.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private static Fragment page(HomeActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.am_vp);
        // Idling first lets a tab change finish attaching its page before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }

    @Test
    public void eachTabShowsItsFragment() {
        Jobs.login();
        MainActivity activity = startHome().get();
        // tabs and pages are parallel arrays. Ending on the home tab also checks the return to the
        // first page from another one.
        int[] tabs = {R.id.am_menu_2, R.id.am_menu_3, R.id.am_menu_4, R.id.am_menu_5, R.id.am_menu_1};
        Class<?>[] pages = {SecondTabFragment.class, ForumFragment.class, ShopFragment.class, MineFragment.class,
                HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Fragment shown = page(activity);
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shown) && shown.isResumed());
        }
        assertEquals("论坛", ((TextView) activity.findViewById(R.id.am_menu_3)).getText().toString());
        assertEquals("商城", ((TextView) activity.findViewById(R.id.am_menu_4)).getText().toString());
    }

    @Test
    public void tabsTwoToFiveAskALoggedOutUserToLogIn() {
        MainActivity activity = startHome().get();
        for (int tab : new int[]{R.id.am_menu_2, R.id.am_menu_3, R.id.am_menu_4, R.id.am_menu_5}) {
            // The toast is cleared on each pass, so the text read is the one this click showed.
            ShadowToast.reset();
            activity.findViewById(tab).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // After a refused tab the pager stays on the home page.
            assertTrue(page(activity) instanceof HomeFragment);
        }
    }

    @Test
    public void anUpToDateAppShowsNoUpdate() {
        MainActivity activity = startHome().get();
        UpgradeViewModel model = (UpgradeViewModel) activity.getModel();
        Jobs.idleUntil(() -> model.upgrade.getValue() != null);
        assertEquals(1, model.upgrade.getValue().getCode());
        // No showing dialog holds the download button.
        assertNull(shownDialog(R.id.to_download_tv));
    }

    @Test
    public void anOutdatedAppMustUpdateAndDownloadsTheApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Installing the package info again with versionCode 0 makes the running app older than
        // any version the check can offer.
        info.versionCode = 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Storage is granted before start, so the download tap doesn't stop at a permission
        // request.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity activity = startHome().get();
        Jobs.idleUntil(() -> shownDialog(R.id.to_download_tv) != null);
        Dialog dialog = shownDialog(R.id.to_download_tv);
        // With the update required, the put view is gone and the message text is filled in.
        assertEquals(View.GONE, dialog.findViewById(R.id.put).getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.toast)).getText().length() > 0);
        dialog.findViewById(R.id.to_download_tv).performClick();
        // 200 ms of looper time lets the click's posted work start the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService2.class.getName(), download.getComponent().getClassName());
        // The download address handed to the service is the update_url string resource.
        assertEquals(activity.getString(R.string.update_url), download.getStringExtra("Key_Down_Url"));
        // Restarted without its intent after the process was killed, the service stops.
        assertEquals(Service.START_NOT_STICKY, Robolectric.setupService(UpdateService2.class).onStartCommand(null, 0, 1));
    }

    @Test
    public void anArticlesLikeReachesTheForumListOnReturn() {
        Jobs.login();
        MainActivity activity = ForumFragmentTest.openForum();
        RecyclerView list = ForumFragmentTest.forumPage(activity, 0, ForumPagerFragment.class)
                .getView().findViewById(R.id.ffp_rv);
        // Rows arrive only after the list request answers, so the wait is for at least one child.
        Jobs.idleUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        TextView likes = row.findViewById(R.id.item_if_like);
        String before = likes.getText().toString();
        row.performClick();
        // The test peeks first, so the started intent is taken only once it exists.
        Jobs.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArticleDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The reply uses result code 1002 and state 1, which the test expects the list to take as
        // a new like.
        shadowOf(activity).receiveResult(details, 1002, new Intent().putExtra("state", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        String after = ((TextView) list.getChildAt(0).findViewById(R.id.item_if_like)).getText().toString();
        // A row with no likes shows 喜欢 rather than 0, so from there the new count is 1. Otherwise
        // it is one more, so 7 becomes 8.
        assertEquals("喜欢".equals(before) ? 1 : Integer.parseInt(before) + 1, Integer.parseInt(after));
    }
}
