/*
 * Drives ButtonHolder over a plain View inside a FrameLayout. show puts a status page holding a
 * message and a button into the parent and hides the content. The button runs the retry lambda,
 * and hide takes the page out and shows the content again.
 */
package app.util

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.pklibrary.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ButtonHolderTest {
    /** The status page stands in the content's place, its button retries, and hide brings the content back. */
    @Test
    fun statusPageReplacesTheContentUntilHidden() {
        val context = RuntimeEnvironment.getApplication()
        val content = View(context)
        val parent = FrameLayout(context).apply { addView(content) }
        var retries = 0
        val holder = ButtonHolder(content)
        holder.show(content, "点击重试") { retries++ }
        // The page takes index 0, the slot the content held, in a parent that had only the
        // content.
        val page = parent.getChildAt(0)
        assertEquals(View.GONE, content.visibility)
        assertEquals("点击重试", page.findViewById<TextView>(R.id.status_message).text.toString())
        page.findViewById<View>(R.id.status_button).performClick()
        assertEquals(1, retries)
        holder.hide()
        // One child left means the page was removed from the parent, not just made invisible.
        assertEquals(1, parent.childCount)
        assertEquals(View.VISIBLE, content.visibility)
    }
}
