/*
 * Checks the system message screen with Robolectric. After a login, the test waits until the list
 * holds three messages and at least two rows are laid out, then reads the toolbar title and the
 * newest row. Tapping the newest row's detail link only raises a toast. Tapping the second row's
 * link starts the web page activity, and the test reads its title and url extras back from the
 * shadow's queue of started activities.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    /** The messages list newest first; a message with details opens them, one without says so. */
    @Test
    public void messagesListAndOpenTheirDetails() {
        Jobs.login();
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.ac_rv);
        // Both checks are needed: the adapter count shows the data arrived, and the child count
        // shows that rows 0 and 1 are laid out before getChildAt reads them.
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        assertEquals("我的消息", ((TextView) messages.findViewById(R.id.toolBar_title)).getText().toString());
        View newest = list.getChildAt(0);
        assertEquals("PK功能升级", ((TextView) newest.findViewById(R.id.item_title)).getText().toString());
        assertEquals("新增对战记录", ((TextView) newest.findViewById(R.id.item_info)).getText().toString());

        newest.findViewById(R.id.tv_detail).performClick();
        Jobs.idleUntil(() -> "暂无详情".equals(ShadowToast.getTextOfLatestToast()));

        list.getChildAt(1).findViewById(R.id.tv_detail).performClick();
        // Peeking leaves the intent queued while waiting; getNextStartedActivity then takes it off
        // the queue to check its target and extras.
        Jobs.idleUntil(() -> shadowOf(messages).peekNextStartedActivity() != null);
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(JsWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("消息详情", page.getStringExtra("title"));
        assertEquals("http://pk.example/site/hd/resources/app/pk/pk_index.html", page.getStringExtra("url"));
    }
}
