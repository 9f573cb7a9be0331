/*
 * Logs a new user in through Jobs.login, starts the home screen with HomeActivityTest.startHome,
 * switches to the second tab and waits until its RecyclerView has laid out at least one row.
 * Clicking the first row's start button must start FightingActivity with that law's id in the
 * lawId extra.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;
import com.example.pklibrary.activity.FightingActivity;
import com.example.pklibrary.activity.HomeActivityTest;
import com.example.pktest.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class SecondTabFragmentTest {

    /** The PK tab lists the laws; "开始PK" on one opens the match screen for that law. */
    @Test
    public void startsAMatchForTheChosenLaw() {
        Jobs.login();
        MainActivity home = HomeActivityTest.startHome().get();
        home.findViewById(R.id.am_menu_2).performClick();
        // The list view can be absent until the tab's fragment is added, so the null check comes
        // before the cast, and rows appear only once the law list has loaded.
        Jobs.idleUntil(() -> home.findViewById(R.id.fst_rv) != null
                && ((RecyclerView) home.findViewById(R.id.fst_rv)).getChildCount() > 0);
        RecyclerView laws = home.findViewById(R.id.fst_rv);
        TextView law = laws.getChildAt(0).findViewById(R.id.ipl_name);
        assertTrue(law.getText().length() > 0);

        laws.getChildAt(0).findViewById(R.id.ipl_start).performClick();
        Intent match = Jobs.nextStarted(home);
        assertEquals(FightingActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("XF", match.getStringExtra("lawId"));
        assertEquals("刑法", law.getText().toString());
    }
}
