/*
 * Watches touches on the web fragment's WebView and opens a tapped image in a full-screen preview.
 * A down event resets the gesture flags, stores the point and posts a delayed task. Move events
 * mark the gesture as moved once the finger travels far enough. An up event with no move, no
 * handled press and one pointer checks what was hit. Returning false lets the WebView handle every
 * event itself.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DispatchRunnable;

import com.example.pklibrary.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

public final class WebViewTouchListener implements View.OnTouchListener {

    public final WebFragment webFragment;

    public WebViewTouchListener(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        WebFragment fragment = this.webFragment;
        view.performClick();
        switch(event.getActionMasked()) {
            case 0:
                String message = "ACTION_DOWN";
                System.out.println(message);
                fragment.isPressHandled = false;
                fragment.hasMoved = false;
                // Coordinates are cut to whole pixels, and move events measure their distance from
                // this stored point.
                fragment.touchPoint.x = (int)event.getX();
                fragment.touchPoint.y = (int)event.getY();
                // The task is posted on the WebView and runs 800 ms after the press.
                fragment.getWebView().postDelayed(new DispatchRunnable(fragment, 2), 800L);
                break;
            case 1:
                message = "ACTION_UP";
                System.out.println(message);
                if (fragment.hasMoved || fragment.isPressHandled || event.getPointerCount() > 1) {
                    break;
                }

                WebView.HitTestResult result = fragment.getWebView().getHitTestResult();
                // types 5 and 8 are image hits; the tapped image opens in the preview
                if (result.getType() == 5 || result.getType() == 8) {
                    String link = result.getExtra();

                    try {
                        // The shared media list is cleared first, so the preview shows only the
                        // tapped image at index 0.
                        fragment.mediaList.clear();
                        LocalMedia media = new LocalMedia();
                        media.setPath(link);
                        fragment.mediaList.add(media);
                        AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
                        PictureSelector.create(activity).themeStyle(R.style.picture_Sina_style).openExternalPreview(0, fragment.mediaList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // Straight-line distance from the last stored point. Example: stored (100, 50) and
                // a move to (100.3, 50.2) give about 0.36, which does not count as a move; a move
                // to (101, 50) gives 1.0, which does.
                double distance = Math.pow(Math.pow(event.getX() - (float)fragment.touchPoint.x, 2.0) + Math.pow(event.getY() - (float)fragment.touchPoint.y, 2.0), (double)0.5F);
                fragment.touchPoint.x = (int)event.getX();
                fragment.touchPoint.y = (int)event.getY();
                message = "distance : " + distance;
                System.out.println(message);
                if (distance > (double)0.5F) {
                    fragment.hasMoved = true;
                    message = "ACTION_MOVE";
                    System.out.println(message);
                }
        }

        return false;
    }

}
