/*
 * Lifecycle observer that reloads the knowledge points each time its owner reaches ON_RESUME, so
 * the data is fetched again whenever the screen returns to the foreground.
 */
package app.ui.listeners;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.example.pklibrary.fragment.KnowledgePointsFragment;

public final class ResumeObserver implements LifecycleEventObserver {
    public final KnowledgePointsFragment fragment;

    public ResumeObserver(KnowledgePointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(LifecycleOwner p0, Lifecycle.Event p1) {
        // Only ON_RESUME is acted on; ON_START, ON_PAUSE and every other event leave the fragment
        // alone.
        if (p1 == Lifecycle.Event.ON_RESUME) {
            // An exception from loadData is printed and swallowed so it never escapes the lifecycle
            // callback.
            try {
                fragment.loadData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
