/*
 * Robolectric tests of MainActivity's start-up gate. On first launch the agreement dialog must
 * show the agreement text. Agreeing stores home_agreement and lets the WeChat, pay and JPush setup
 * run. Disagreeing finishes the activity before any of them exist. With the agreement already
 * stored, setup registers the WeChat refresh receiver, hands JPush the context, clears the badge
 * and, after login, uses the user id as the alias.
 */
package com.example.pktest;

import static com.example.pklibrary.activity.HomeActivityTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import app.util.UserStore;

import cn.jpush.android.api.JPushInterface;

import com.example.pklibrary.R;
import com.example.pklibrary.utils.WxUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import pay.WxPayHelper;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noSdkYet() {
        Jobs.newProcess();
        // Sets a non-zero badge so the check that start-up resets it to 0 means something.
        JPushInterface.setBadgeNumber(app, 7);
    }

    /** What the JPush stand-in was handed. */
    private static Object jpush(String name) throws Exception {
        // Reads a private static field of JPushInterface by name through reflection.
        Field field = JPushInterface.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static Dialog agreement() {
        Dialog dialog = shownDialog(R.id.tv_agree);
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void agreeingStoresTheAgreementAndGoesOn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = agreement();
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertEquals(app.getString(R.string.app_agreement_text), text);
        dialog.findViewById(R.id.tv_agree).performClick();
        // WxUtil.api is set only once start-up continues after agreeing, so the test waits for it
        // before checking the dialog and preference.
        Jobs.idleUntil(() -> WxUtil.api != null);
        assertFalse(dialog.isShowing());
        assertEquals(Boolean.TRUE, UserStore.INSTANCE.getPreference("home_agreement", false, app));
    }

    @Test
    public void disagreeingLeavesBeforeAnySdkStarts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        agreement().findViewById(R.id.tv_disagree).performClick();
        assertTrue(activity.isFinishing());
        // getPreference falls back to false, so this passes both when false was stored and when
        // nothing was.
        assertEquals(Boolean.FALSE, UserStore.INSTANCE.getPreference("home_agreement", false, app));
        assertNull(WxUtil.api);
        assertNull(WxPayHelper.instance);
    }

    @Test
    public void theSdksStartOnceAgreed() throws Exception {
        // Storing the agreement before launch skips the dialog, so the SDK setup runs during
        // setup().
        UserStore.INSTANCE.putPreference("home_agreement", true, app);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(WxUtil.api);
        assertNotNull(WxPayHelper.instance);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
        assertEquals(app, jpush("context"));
        assertEquals(0, jpush("badgeNumber"));
        Jobs.login();
        // The JPush alias is set only once a user id exists, hence the login after start-up.
        assertEquals(UserStore.INSTANCE.getUserId(app), jpush("alias"));
    }

    @Test
    public void backTwiceExits() {
        UserStore.INSTANCE.putPreference("home_agreement", true, app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A back press is a down and an up event. The first press only shows the toast, and the
        // second, sent in time, finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
