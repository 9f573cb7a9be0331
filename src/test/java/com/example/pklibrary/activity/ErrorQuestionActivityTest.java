/*
 * Tests the wrong-question books and the collection book, from seeding through listing, opening
 * and deleting to empty and logged-out states. loseAPk seeds the book by ending a PK over a
 * WebSocket with one wrong answer per question. It then waits until the book counts five. The
 * first test follows the law list to the question list and then to QuestionActivity, where a
 * delete lowers the count to four. The second test opens each book while empty, opens a list with
 * no law, and repeats two of them after logging out on the server.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;

import network.ApiRequest;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ErrorQuestionActivityTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Ends a 刑法 PK on the stand-in's game socket, as FightingActivity's finish message does, with
     * every answer wrong (seeds the book quickly; FightingActivityTest plays the game itself).
     */
    private static void loseAPk() throws Exception {
        // The socket URL is built from the user token in the "data" field, with law "XF" in the
        // path.
        String token = new JSONObject(Jobs.post("api/doufa/pkStatistics/userToken", null)).getString("data");
        BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        WebSocket socket = ApiRequest.client.newWebSocket(new Request.Builder()
                .url("wss://pk.example/api/socket/anon/websocket/" + token + "/XF/Android+1").build(), new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        messages.add(text);
                    }
                });
        // The first message is the match with its questions and groupId; if none comes within 10
        // seconds, poll returns null and the test fails here.
        JSONObject match = new JSONObject(messages.poll(10, TimeUnit.SECONDS));
        JSONArray questions = match.getJSONArray("questions");
        JSONArray answers = new JSONArray();
        // For each question, the first option whose xh is not in ANSWER is sent, and break keeps
        // it to one answer per question. For example, ANSWER "AB" with options A, B, C sends C.
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONArray options = question.getJSONArray("tkXxList");
            for (int j = 0; j < options.length(); j++) {
                String option = options.getJSONObject(j).getString("xh");
                if (!question.getString("ANSWER").contains(option)) {
                    answers.put(new JSONObject().put("questionId", question.getString("ID")).put("answer", option));
                    break;
                }
            }
        }
        // pkState "3" with the groupId and the answers in userMsg ends the game, after which the
        // book should count five wrong answers.
        socket.send(new JSONObject().put("pkState", "3").put("groupId", match.getString("groupId"))
                .put("userMsg", answers).toString());
        Jobs.idleUntil(() -> Jobs.post("api/doufa/wrongQuestionBook/get/pkTypes", null).contains("\"count\": 5"));
    }

    /**
     * Five wrong answers in a 刑法 PK are booked under the law; the law lists them, one opens
     * with its delete, and deleting takes it out of the book.
     */
    @Test
    public void wrongPkAnswersOpenByLawAndCanBeDeleted() throws Exception {
        Jobs.login();
        loseAPk();

        ErrorQuestionActivity activity = Robolectric.buildActivity(ErrorQuestionActivity.class).setup().get();
        RecyclerView laws = activity.findViewById(R.id.recycler);
        Jobs.idleUntil(() -> laws.getChildCount() == 1);
        assertEquals("刑法 共5题", text(laws.getChildAt(0), R.id.item_name) + " " + text(laws.getChildAt(0), R.id.item_count));
        laws.getChildAt(0).performClick();

        ErrorQuestionListActivity list = Robolectric.buildActivity(ErrorQuestionListActivity.class,
                Jobs.nextStarted(activity)).setup().get();
        RecyclerView questions = list.findViewById(R.id.recycler);
        // All five booked questions are listed once the list has loaded.
        Jobs.idleUntil(() -> questions.getChildCount() == 5);
        String content = text(questions.getChildAt(0), R.id.item_name);
        questions.getChildAt(0).performClick();

        Intent intent = Jobs.nextStarted(list);
        // The error list opens a question with showDelete set, which is what puts iqc_delete on
        // its row.
        assertTrue(intent.getBooleanExtra("showDelete", false));
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        RecyclerView rows = question.findViewById(R.id.recycler);
        Jobs.idleUntil(() -> rows.getChildCount() == 1);
        // The row text ends with the list's question text, so the same question opened and
        // anything before it is ignored.
        assertTrue(text(rows.getChildAt(0), R.id.iqc_content).endsWith(content));
        rows.getChildAt(0).findViewById(R.id.iqc_delete).performClick();
        // Deleting finishes QuestionActivity, and the book count on the server drops from 5 to 4.
        Jobs.idleUntil(question::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Jobs.post("api/doufa/wrongQuestionBook/get/pkTypes", null).contains("\"count\": 4"));
    }

    /**
     * The books tell an empty book (new wrong-question book: its status; older ones: a toast), a
     * list opened without its law, and a load refused for an ended session (no crash).
     */
    @Test
    public void emptyBooksAMissingLawAndAnEndedSessionAreShown() {
        Jobs.login();
        // CtbActivity shows an empty book through its status view, while the older books built
        // next report it only as a toast.
        CtbActivity ctb = Robolectric.buildActivity(CtbActivity.class).setup().get();
        Jobs.idleUntil(() -> ctb.findViewById(R.id.status_message) != null);
        assertEquals("暂无内容", text(ctb.getWindow().getDecorView(), R.id.status_message));
        Robolectric.buildActivity(CollectQuestionActivity.class).setup();
        Jobs.idleUntil(() -> "暂无收藏".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(ErrorQuestionActivity.class).setup();
        Jobs.idleUntil(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
        // Built without an intent extra, the question list has no law and shows "页面错误，请退出重进"
        // rather than loading.
        Robolectric.buildActivity(ErrorQuestionListActivity.class).setup();
        Jobs.idleUntil(() -> "页面错误，请退出重进".equals(ShadowToast.getTextOfLatestToast()));

        // Logging out on the server ends the session while the app still sends the old one, so the
        // collection load is refused with "登录已失效，请重新登录".
        Jobs.post("api/sys/pk/anon/logout", null);
        Robolectric.buildActivity(CollectQuestionActivity.class).setup();
        Jobs.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong-question counts drop the failure's message and hand on no list at all.
        Robolectric.buildActivity(ErrorQuestionActivity.class).setup();
        Jobs.idleUntil(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
    }
}
