/*
 * Tests forum post lists in two places: the mood tab inside the forum page and the search screen,
 * which use the same row layout. row scrolls a position into view and idles the main looper so its
 * holder is bound; shown collects every row's title that way, so lists longer than the screen are
 * read in full. The first test creates its own post and follows it through listing, liking and
 * deleting, checking the server after each step. The second runs logged out and takes the search
 * through an empty keyword, no matches, matches and a new keyword before trying a like.
 */
package com.example.pklibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.R;
import com.example.pklibrary.activity.ForumFragmentTest;
import com.example.pklibrary.activity.HomeActivityTest;
import com.example.pklibrary.activity.LoginActivity;
import com.example.pklibrary.activity.SearchActivity;
import com.example.pktest.MainActivity;

import network.ApiRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ForumPagerFragmentTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling only requests a layout; the 100 ms idle lets it run, so
        // findViewHolderForAdapterPosition finds a holder instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Loops over the adapter count rather than the child count, because only rows that are
        // laid out are children.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), R.id.item_if_title));
        }
        return texts;
    }

    /**
     * The mood tab lists the posts, newest first; only the user's own post offers deleting; a
     * like counts at once and on the server; a confirmed delete removes the post there and here.
     */
    @Test
    public void ownPostIsListedLikedAndDeleted() throws Exception {
        Jobs.login();
        // Appending Jobs.newPhone() to the content lets the test tell its own post from the others
        // by its text.
        String content = "今天的心情" + Jobs.newPhone();
        // The data field of the add reply is the new post's id, which is used below to query the
        // post.
        String id = new JSONObject(Jobs.post("api/sys/article/add",
                "{\"type\":\"2\",\"content\":\"" + content + "\"}")).getString("data");
        MainActivity home = ForumFragmentTest.openForum();
        RecyclerView list = ForumFragmentTest.forumPage(home, 1, ForumPagerFragment.class)
                .getView().findViewById(R.id.ffp_rv);
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        // Walks from the last row back to row 0, so the loop ends scrolled to the top; each row
        // must show the delete button exactly when it is the user's own post.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            View row = row(list, i);
            boolean own = content.equals(text(row, R.id.item_if_title));
            assertEquals(own ? View.VISIBLE : View.GONE, row.findViewById(R.id.item_if_delete).getVisibility());
        }
        assertEquals(content, text(row(list, 0), R.id.item_if_title));

        row(list, 0).findViewById(R.id.item_if_like_parent).performClick();
        // The like count updates on screen at once; the server's count is then awaited separately.
        assertEquals("1", text(row(list, 0), R.id.item_if_like));
        Jobs.idleUntil(() -> Jobs.post("api/sys/article/anon/get", "{\"id\":\"" + id + "\"}")
                .contains("\"likeNum\": 1"));

        row(list, 0).findViewById(R.id.item_if_delete).performClick();
        Dialog dialog = HomeActivityTest.shownDialog(R.id.d2b_confirm);
        assertEquals("确定删除此帖子吗?", text(dialog.getWindow().getDecorView(), R.id.d2b_content));
        dialog.findViewById(R.id.d2b_confirm).performClick();
        Jobs.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // shown rescans every position, so this proves the post is gone from the whole list, not
        // just from the top row.
        assertFalse(shown(list).contains(content));
        assertTrue(Jobs.post("api/sys/article/anon/get", "{\"id\":\"" + id + "\"}").contains("文章不存在"));
    }

    /**
     * The search screen refuses an empty keyword, says when nothing matches, lists what matches;
     * a logged-out reader who likes a post is sent to log in.
     */
    @Test
    public void searchListsMatchesAndALoggedOutLikeAsksForLogin() {
        // Runs logged out with the request cache cleared, so no responses from an earlier test are
        // reused.
        PkApplication.isLogin = false;
        ApiRequest.cache.entries.clear();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.as_edit);
        // Searching with an empty field is refused with a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        input.setText("没有这样的帖子");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the status text leaves its initial hint, then expects the no-match message.
        Jobs.idleUntil(() -> !"搜索文章/心情".equals(text(search.getWindow().getDecorView(), R.id.status_message)));
        assertEquals("未搜索到相关文章、心情", text(search.getWindow().getDecorView(), R.id.status_message));

        input.setText("时效");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.ffp_rv);
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        // an article shows its title, the other kinds their text
        assertTrue(shown(list).contains("民法典总则编重点梳理"));
        assertTrue(shown(list).contains("五五十十五二十，最高无期二十年。"));
        // another keyword replaces the matches with its own first page
        input.setText("民法典");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits on the adapter's data rather than the views, because rows for the old matches may
        // still be laid out.
        Jobs.idleUntil(() -> ((ForumPagerFragment.ForumArticleAdapter) list.getAdapter()).articles.stream()
                .noneMatch(article -> "五五十十五二十，最高无期二十年。".equals(article.getShortContent())));
        assertFalse(shown(list).contains("五五十十五二十，最高无期二十年。"));
        assertTrue(shown(list).contains("民法典总则编重点梳理"));

        // With isLogin false, a like only shows a toast and starts the login screen.
        row(list, 0).findViewById(R.id.item_if_like_parent).performClick();
        assertEquals("请先登录后再进行操作", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Jobs.nextStarted(search).getComponent().getClassName());
    }
}
