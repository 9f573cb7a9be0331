/*
 * Runs the post editor against the backend that Jobs.post reaches. One test goes from the forum's
 * publish menu to a saved mood and then finds it in the server's article list. The other submits
 * incomplete articles and checks each refusal message, with the editor staying open.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.pklibrary.R;
import com.example.pklibrary.fragment.ForumPagerFragment;
import com.example.pktest.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class AddArticleActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The forum's publish menu opens the mood editor; a published mood is on the server's list. */
    @Test
    public void aMoodIsPublishedFromTheForumMenu() {
        // Each test starts with Jobs.login, so the editor runs as a signed-in user.
        Jobs.login();
        MainActivity home = ForumFragmentTest.openForum();
        // The forum pager page at index 1 must show the publish button before it is clicked.
        View page = ForumFragmentTest.forumPage(home, 1, ForumPagerFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ffp_add_article).getVisibility());
        page.findViewById(R.id.ffp_add_article).performClick();
        // The first click opens the publish menu and the second picks the mood entry.
        // Jobs.nextStarted then hands back the intent the home screen started, so it can be built
        // as a real activity.
        page.findViewById(R.id.ffp_add_article_xq).performClick();
        Intent editor = Jobs.nextStarted(home);
        assertEquals(AddArticleActivity.class.getName(), editor.getComponent().getClassName());

        AddArticleActivity activity = Robolectric.buildActivity(AddArticleActivity.class, editor).setup().get();
        assertEquals("发布心情", text(activity, R.id.toolBar_title));
        // The mood editor hides the title field, unlike the article editor in the second test.
        assertEquals(View.GONE, activity.findViewById(R.id.aaa_title).getVisibility());
        // The content carries a value from Jobs.newPhone, so the final list check can pick out
        // this mood by its text.
        String content = "心情" + Jobs.newPhone();
        ((EditText) activity.findViewById(R.id.aaa_content)).setText(content);
        activity.findViewById(R.id.rightTv).performClick();
        // Publishing does not finish at once, so the test idles until the editor finishes itself,
        // then reads the toast and the result code.
        Jobs.idleUntil(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The list is queried with type "2", first page of ten, and must contain the text just
        // published.
        assertTrue(Jobs.post("api/sys/article/anon/list", "{\"type\":\"2\",\"pageNum\":1,\"pageSize\":10}")
                .contains(content));
    }

    /** An article needs a title and every post a text: neither is sent without them. */
    @Test
    public void aPostWithoutTitleOrTextIsRefused() {
        Jobs.login();
        // PAGER_TYPES[0] opens the editor in article mode, whose toolbar reads 发布文章 and whose
        // title field is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddArticleActivity.class)
                .putExtra("pagerType", AddArticleActivity.PAGER_TYPES[0]);
        AddArticleActivity activity = Robolectric.buildActivity(AddArticleActivity.class, intent).setup().get();
        assertEquals("发布文章", text(activity, R.id.toolBar_title));
        ((EditText) activity.findViewById(R.id.aaa_content)).setText("只有正文");
        activity.findViewById(R.id.rightTv).performClick();
        // With the title empty, the check refuses at the title before looking at the content.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.aaa_title)).setText("只有标题");
        ((EditText) activity.findViewById(R.id.aaa_content)).setText(" ");
        activity.findViewById(R.id.rightTv).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the editor.
        assertFalse(activity.isFinishing());
    }
}
