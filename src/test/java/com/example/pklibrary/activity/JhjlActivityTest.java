/*
 * Follows the activation screen's toolbar action to the history screen and starts that screen from
 * the captured intent. It then checks the title and the empty-list message for a user with no
 * activation.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class JhjlActivityTest {

    /** "激活记录" on the activation screen opens the history; with no course activated it is empty. */
    @Test
    public void historyOpensFromActivationAndShowsNoRecord() {
        Jobs.login();
        JhActivity jh = Robolectric.buildActivity(JhActivity.class).setup().get();
        // rightTv is the toolbar's right-hand action on this screen.
        jh.findViewById(R.id.rightTv).performClick();
        Intent next = shadowOf(jh).getNextStartedActivity();
        assertEquals(JhjlActivity.class.getName(), next.getComponent().getClassName());

        // Building the history from the captured intent gives it the same extras a real start
        // would.
        JhjlActivity history = Robolectric.buildActivity(JhjlActivity.class, next).setup().get();
        assertEquals("激活记录", ((TextView) history.findViewById(R.id.toolBar_title)).getText().toString());
        // The status view exists only once the list load has answered, so the wait is on the view
        // itself.
        Jobs.idleUntil(() -> history.findViewById(R.id.status_message) != null);
        assertEquals("暂无记录", ((TextView) history.findViewById(R.id.status_message)).getText().toString());
    }
}
