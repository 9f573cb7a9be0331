/*
 * Handles a tap on a law row. It reads the tapped KnowledgeLawBean from the adapter at the
 * holder's current position, then hands it to KnowledgeLawFragment.onLawClicked.
 */
package app.ui.listeners

import android.view.View
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.bean.KnowledgeLawBean
import com.example.pklibrary.fragment.KnowledgeLawFragment
import app.base.BaseRecyclerAdapter
import app.analytics.EventTracker

/**
 * KnowledgeLawFragment 法律点击监听
 */
class KnowledgeLawClickListener(
    private val lawAdapter: KnowledgeLawFragment.KnowledgeLawActivityAdapter,
    private val holder: BaseRecyclerAdapter.BaseViewHolder<*>,
    private val fragment: KnowledgeLawFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val law = lawAdapter.items[holder.adapterPosition] as KnowledgeLawBean
        // The analytics event, tagged with the law's id, is sent only when the fragment is hosted
        // by HomeActivity. The click is handled either way.
        if (fragment.requireActivity() is HomeActivity) {
            EventTracker.trackEventWithValue("home", "home_law_study", law.lawId)
        }
        KnowledgeLawFragment.onLawClicked(fragment, law)
    }
}
