/*
 * Refreshes the knowledge-law list each time the observed lifecycle reaches ON_RESUME. When the
 * user is logged out, the list adapter is emptied; when logged in, the fragment's view model
 * reloads the entries. Other lifecycle events are ignored, and any exception during the refresh is
 * printed, not thrown.
 */
package app.ui.listeners;

import androidx.lifecycle.Lifecycle;

import app.base.BaseRecyclerAdapter;
import app.viewmodel.KnowledgeLawViewModel;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.fragment.KnowledgeLawFragment;

import java.util.ArrayList;

public final class KnowledgeLawResumeObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final KnowledgeLawFragment knowledgeFragment;

    public KnowledgeLawResumeObserver(KnowledgeLawFragment knowledgeFragment) {
        this.knowledgeFragment = knowledgeFragment;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event) {
        KnowledgeLawFragment fragment = this.knowledgeFragment;
        if (event == Lifecycle.Event.ON_RESUME) {
            try {
                if (!PkApplication.isLogin) {
                    BaseRecyclerAdapter adapter = fragment.adapter;
                    // A new empty list clears whatever the adapter was showing.
                    adapter.setData(new ArrayList<>());
                } else {
                    KnowledgeLawViewModel model = (KnowledgeLawViewModel) fragment.getModel();
                    model.loadKnowledgeLaws();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
