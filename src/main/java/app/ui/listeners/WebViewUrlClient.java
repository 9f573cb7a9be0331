/*
 * Decides where links clicked in the web fragment go: http and https links load in the same
 * WebView, and any other scheme is handed to the system as a browsable VIEW intent through the
 * fragment.
 */
package app.ui.listeners;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class WebViewUrlClient extends WebViewClient {

    public final WebFragment webFragment;

    public WebViewUrlClient(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull WebResourceRequest request) {
        try {
            // links with other schemes than http and https go to the system
            if (!Objects.requireNonNull(request.getUrl().getScheme()).equalsIgnoreCase("http") && !Objects.requireNonNull(request.getUrl().getScheme()).equalsIgnoreCase("https")) {
                // Clearing the component and the selector leaves the choice of handler to the
                // system, and returning true stops the WebView from loading the link.
                Intent intent = new Intent("android.intent.action.VIEW", request.getUrl());
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                this.webFragment.startIntent(intent);
                return true;
            }
        } catch (Exception e) {
            // A URL with no scheme makes requireNonNull throw, and returning false lets the
            // WebView load it itself.
            return false;
        }

        view.loadUrl(request.getUrl().toString());
        return true;
    }

}
