/*
 * Pairs a SmartRefreshLayout, which getRoot returns as the root, with a WebView; both are fixed in
 * the constructor, and nothing here links refreshing to reloading the page.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class WebRefreshBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final WebView webView;

    public WebRefreshBinding(@NonNull SmartRefreshLayout refreshLayout, @NonNull WebView webView) {
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return refreshLayout;
    }
}
