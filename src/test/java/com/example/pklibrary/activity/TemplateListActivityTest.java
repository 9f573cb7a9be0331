/*
 * Drives the template list screen through two flows: switching the template in use, and deleting
 * templates in edit mode. Each test logs in, posts the system template and adds its own templates
 * with Jobs.post. It then opens the list through open, which waits for an exact row count, and
 * reads cells through text. After each UI action the test checks both the rows and the server's
 * template list, so a change has to reach the backend, not just the screen.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class TemplateListActivityTest {

    /**
     * Each call builds a fresh activity. Waiting for exactly rows children makes a short list fail
     * by timing out rather than by reading a missing row; for example, open(2) returns once the
     * system template and one added template are laid out.
     */
    static RecyclerView open(int rows) {
        TemplateListActivity activity = Robolectric.buildActivity(TemplateListActivity.class).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        Jobs.idleUntil(() -> list.getChildCount() == rows);
        assertEquals("学习模版", ((TextView) activity.findViewById(R.id.toolBar_title)).getText().toString());
        return list;
    }

    /**
     * Assumes the row at that index is laid out; otherwise getChildAt returns null and the chained
     * call throws.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** A new user with the system template that the login gave (sent again here, so it's there before the others). */
    static void loginWithSystemTemplate() {
        Jobs.login();
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
    }

    /** The user's templates; "选择" on one, keeping the records, puts it in use. */
    @Test
    public void switchesTheTemplateInUse() {
        loginWithSystemTemplate();
        // The veidoo of "1" is what the second row later shows as "批次维度".
        Jobs.post("api/doufa/userTemplate/templateAdd", "{\"name\":\"我的批次\",\"veidoo\":\"1\"}");
        RecyclerView list = open(2);
        // The system template (type 3) is offered for a switch to this year's points, never marked in use.
        assertEquals("选择", text(list, 0, R.id.itl_state));
        assertEquals("我的批次", text(list, 1, R.id.itl_title));
        assertEquals("批次维度", text(list, 1, R.id.itl_create_type));

        // The switch goes through two dialogs in order: the warning, whose confirm button opens a
        // second dialog, then that dialog, in which the test picks "保留记录".
        list.getChildAt(1).findViewById(R.id.itl_state).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("更换模板后，学习进度会随着模板变化", ((TextView) ask.findViewById(R.id.d2b_content)).getText().toString());
        ask.findViewById(R.id.d2b_confirm).performClick();
        assertTrue(FightingActivityTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保留记录"));
        Jobs.idleUntil(() -> "使用中".equals(text(list, 1, R.id.itl_state)));
        assertEquals("选择", text(list, 0, R.id.itl_state));
        // The regex needs the name and a "state" of "2" inside the same JSON object, because [^}]*
        // cannot cross a closing brace.
        assertTrue(Jobs.post("api/doufa/userTemplate/findUserTemplate", null).matches(".*\"name\": \"我的批次\"[^}]*\"state\": \"2\".*"));
    }

    /** The rules: a single template can't be deleted; the system one can't be chosen; one must be chosen; the chosen go. */
    @Test
    public void deletesOnlyChosenOwnTemplates() {
        loginWithSystemTemplate();
        RecyclerView single = open(1);
        // The list's context is the activity that open built, so the test reaches its toolbar
        // without keeping a separate reference.
        TemplateListActivity activity = (TemplateListActivity) single.getContext();
        activity.findViewById(R.id.rightTv).performClick();
        assertEquals("模版数量为1，不能删除。", ShadowToast.getTextOfLatestToast());

        // A second template makes deleting possible; open builds a new activity, because the first
        // one listed only a single row.
        Jobs.post("api/doufa/userTemplate/templateAdd", "{\"veidoo\":\"2\"}");
        RecyclerView list = open(2);
        TemplateListActivity editing = (TemplateListActivity) list.getContext();
        editing.findViewById(R.id.rightTv).performClick();
        TextView action = editing.binding.title;
        assertEquals("删除模版", action.getText().toString());
        // Only the user's own template gets a checkbox; row 0, the system template, keeps it gone.
        Jobs.idleUntil(() -> list.getChildAt(1).findViewById(R.id.itl_select).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.itl_select).getVisibility());
        action.performClick();
        assertEquals("请先选择要删除的模版", ShadowToast.getTextOfLatestToast());

        // Clicking the row selects it; without a selection the action button only gave the toast
        // checked above.
        list.getChildAt(1).performClick();
        action.performClick();
        // A finished delete leaves one row and turns the action title back to "新增模版", which shows
        // that edit mode has ended.
        Jobs.idleUntil(() -> list.getChildCount() == 1 && "新增模版".contentEquals(action.getText()));
        assertEquals("编辑", ((TextView) editing.findViewById(R.id.rightTv)).getText().toString());
        // Counts "templateId" keys: splitting a response that holds one key yields two pieces, so
        // length minus 1 gives 1.
        assertEquals(1, Jobs.post("api/doufa/userTemplate/findUserTemplate", null).split("\"templateId\"").length - 1);
    }
}
