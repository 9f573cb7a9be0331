package listeners

import android.view.View
import com.example.pklibrary.activity.InformationActivity

/** The "mastered" button of a study card: records the card as mastered and moves on (kind 1). */
class MasterClickListener(private val activity: InformationActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onAnswered(kind == 1)
    }
}
