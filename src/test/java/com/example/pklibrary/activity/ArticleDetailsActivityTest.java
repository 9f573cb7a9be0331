/*
 * Drives the article details screen through Robolectric and checks comments, likes and deletes
 * against both the UI and the server. Each test opens the activity through open with an
 * "articleId" extra, takes its binding and waits for the server-loaded content. It then clicks the
 * send, like and delete controls and checks list sizes, toasts, the activity result and the
 * article as the server returns it. The helpers text and comment read a TextView by id; comment
 * runs the main looper first so a newly added row is laid out before its view holder is fetched.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.binding.ArticleDetailsBinding;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.R;

import network.ApiRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {

    /** The details screen as a forum row opens it. */
    private static ArticleDetailsActivity open(String articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class)
                .putExtra("articleId", articleId);
        // setup() takes the activity through create, start, resume and visible, so the returned
        // activity already has its views and has started its first load.
        return Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The comment row at position, laid out. */
    private static View comment(ArticleDetailsBinding binding, int position) {
        // Without idling the main looper, a row added since the last layout pass has no view
        // holder yet, so findViewHolderForAdapterPosition returns null and itemView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return binding.commentList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * An article shows its title and text; a written comment is listed after "评论成功"; a
     * like counts and is handed back to the list (result 1002).
     */
    @Test
    public void articleTakesACommentAndALike() throws Exception {
        Jobs.login();
        // The id comes from the "data" field of the add response, so the test works on an article
        // it just created, which is why the comment list starts empty.
        String id = new JSONObject(Jobs.post("api/sys/article/add",
                "{\"type\":\"1\",\"title\":\"备考心得\",\"content\":\"先做题再看书。\"}")).getString("data");
        ArticleDetailsActivity activity = open(id);
        ArticleDetailsBinding binding = (ArticleDetailsBinding) activity.binding;
        // The header is the first child of articleContainer; its iad_content holds the title and
        // the text joined by a blank line, as in "备考心得\n\n先做题再看书。".
        View header = binding.articleContainer.getChildAt(0);
        Jobs.idleUntil(() -> text(header, R.id.iad_content).length() > 0);
        assertEquals("备考心得\n\n先做题再看书。", text(header, R.id.iad_content));
        assertEquals(0, binding.commentList.getAdapter().getItemCount());

        binding.commentInput.setText("说得对");
        binding.sendButton.performClick();
        Jobs.idleUntil(() -> binding.commentList.getAdapter().getItemCount() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("说得对", text(comment(binding, 0), R.id.iad_content));
        assertEquals("", binding.commentInput.getText().toString());

        // Liking the header raises its count to "1" and sets result code 1002 with extra "state" =
        // "1" for whatever started the screen.
        header.findViewById(R.id.iad_support_parent).performClick();
        Jobs.idleUntil(() -> "1".equals(text(header, R.id.iad_support_tv)));
        assertEquals(1002, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("state"));
    }

    /**
     * On another's article only one's own comment offers deleting; one's comment is liked on the
     * server, and a confirmed delete removes it there and here.
     */
    @Test
    public void onlyOnesOwnCommentIsDeleted() {
        Jobs.login();
        ArticleDetailsActivity activity = open("a4");
        ArticleDetailsBinding binding = (ArticleDetailsBinding) activity.binding;
        Jobs.idleUntil(() -> binding.commentList.getAdapter().getItemCount() > 0);
        // The comments already on "a4" belong to other users; their count is kept so the new
        // comment is expected at position others, the end of the list.
        int others = binding.commentList.getAdapter().getItemCount();
        binding.commentInput.setText("我也来");
        binding.sendButton.performClick();
        Jobs.idleUntil(() -> binding.commentList.getAdapter().getItemCount() == others + 1);
        // Row 0 is another user's comment and hides its delete control, while the test's own row
        // at index others shows it.
        assertEquals(View.GONE, comment(binding, 0).findViewById(R.id.iad_delete).getVisibility());
        View own = comment(binding, others);
        assertEquals(View.VISIBLE, own.findViewById(R.id.iad_delete).getVisibility());

        own.findViewById(R.id.iad_support_parent).performClick();
        // The like count on the row changes at once, with no wait, while the server's copy is read
        // back repeatedly until the article JSON holds "like": "1".
        assertEquals("1", text(comment(binding, others), R.id.iad_support_tv));
        Jobs.idleUntil(() -> Jobs.post("api/sys/article/anon/get", "{\"id\":\"a4\"}").contains("\"like\": \"1\""));

        comment(binding, others).findViewById(R.id.iad_delete).performClick();
        // The confirmation dialog is found through HomeActivityTest's helper by its confirm button
        // id, and its message is read from the window's decor view.
        Dialog dialog = HomeActivityTest.shownDialog(R.id.d2b_confirm);
        assertEquals("确定删除此评论吗?", text(dialog.getWindow().getDecorView(), R.id.d2b_content));
        dialog.findViewById(R.id.d2b_confirm).performClick();
        Jobs.idleUntil(() -> binding.commentList.getAdapter().getItemCount() == others);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete is checked on the server too: the article's commentNum must be back to the
        // count from before the test's comment.
        assertTrue(Jobs.post("api/sys/article/anon/get", "{\"id\":\"a4\"}")
                .contains("\"commentNum\": \"" + others + "\""));
    }

    /** A logged-out reader is sent to log in, an empty comment is refused, a missing article says so. */
    @Test
    public void commentsNeedALoginAndTextAndTheArticleMustExist() {
        // With the login flag cleared, send shows the login prompt and starts LoginActivity
        // instead of posting the comment.
        PkApplication.isLogin = false;
        ApiRequest.cache.entries.clear();
        ArticleDetailsActivity activity = open("a1");
        ArticleDetailsBinding binding = (ArticleDetailsBinding) activity.binding;
        binding.commentInput.setText("你好");
        binding.sendButton.performClick();
        assertEquals("请先登录后再进行操作", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Jobs.nextStarted(activity).getComponent().getClassName());

        Jobs.login();
        // Text of only spaces is refused like empty text, so the content check ignores whitespace.
        binding.commentInput.setText("  ");
        binding.sendButton.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ArticleDetailsActivity missing = open("no-such-article");
        // For an unknown id the status view appears only after the failed load, so the test waits
        // until status_message exists before reading "文章不存在".
        Jobs.idleUntil(() -> missing.findViewById(R.id.status_message) != null);
        assertEquals("文章不存在", text(missing.getWindow().getDecorView(), R.id.status_message));
    }
}
