/*
 * Exercises the web page screen. The address and title go in through FACTORY.newArgs plus a title
 * extra, and the WebView's client is asked directly how to handle links. follow builds a minimal
 * main-frame GET request, with a gesture and no headers, for shouldOverrideUrlLoading. http links
 * load in the same WebView, other schemes become a VIEW intent, and an empty address gives a toast
 * and no web fragment.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.pklibrary.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsWebViewActivityTest {

    private static JsWebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsWebViewActivity.class)
                .putExtras(JsWebViewActivity.FACTORY.newArgs(url, true, "消息详情"))
                .putExtra("title", "消息详情");
        return Robolectric.buildActivity(JsWebViewActivity.class, intent).setup().get();
    }

    /** A link the page follows, as the WebView asks its client about it. */
    private static boolean follow(WebView web, String url) {
        // An anonymous WebResourceRequest is built by hand, and only getUrl differs between calls.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // The client comes from the shadow, so the instance the activity installed is the one that
        // answers. True means the app handled the link itself.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
    }

    /**
     * A web page opens under its title and loads its address; its web links stay in the page,
     * a link of another scheme goes to the system.
     */
    @Test
    public void aPageLoadsAndHandsOtherSchemesToTheSystem() {
        String url = "http://www.pklearn.example/site/hd/resources/app/pk/pk_questionList.html";
        JsWebViewActivity activity = open(url);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolBar).getVisibility());
        assertEquals("消息详情", ((TextView) activity.findViewById(R.id.toolBar_title)).getText().toString());
        WebView web = activity.findViewById(R.id.fjw_web);
        // getLastLoadedUrl records loadUrl calls, so this shows the address was passed on
        // unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        String next = "http://www.pklearn.example/site/hd/resources/app/pk/pk_index.html";
        assertTrue(follow(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        // No started activity shows that the http link stayed inside the WebView.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A tel link is also consumed, but by handing it to the system as a VIEW intent.
        assertTrue(follow(web, "tel:4000000000"));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** An empty address opens no page and says the data is wrong. */
    @Test
    public void anEmptyAddressIsRefused() {
        JsWebViewActivity activity = open("");
        assertEquals("数据错误，请重试", ShadowToast.getTextOfLatestToast());
        // With an empty address no web fragment is created at all.
        assertNull(activity.getWebFragment());
    }
}
