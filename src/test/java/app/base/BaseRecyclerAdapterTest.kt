/*
 * Tests BaseRecyclerAdapter through a throwaway subclass. setData fills items, and
 * onCreateViewHolder builds a row from createItemBinding and hands the new holder to
 * bindItemClick. onBindViewHolder then reads items by position.
 */
package app.base

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseRecyclerAdapterTest {
    /** A subclass gives its row binding and click hook under other names than the base calls. */
    @Test
    fun rowsGoThroughTheHooksASubclassOverrides() {
        val clicked = ArrayList<Any>()
        val bound = ArrayList<Any?>()
        val adapter = object : BaseRecyclerAdapter<ViewBinding>() {
            override fun createItemBinding(parent: ViewGroup): ViewBinding {
                val view = TextView(parent.context)
                // ViewBinding has one abstract method, so this lambda is its getRoot and always
                // returns the same TextView.
                return ViewBinding { view }
            }

            override fun bindItemClick(binding: ViewBinding, holder: BaseViewHolder<ViewBinding>) {
                clicked.add(holder)
            }

            override fun onBindViewHolder(holder: BaseViewHolder<ViewBinding>, position: Int) {
                bound.add(items[position])
            }
        }
        adapter.setData(listOf("a", "b"))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // Position 1 of ["a", "b"] must record "b" alone.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(2, adapter.itemCount)
        // The list holds only the created holder, which shows that onCreateViewHolder itself calls
        // bindItemClick once for each holder it builds.
        assertEquals(listOf(holder), clicked)
        assertEquals(listOf("b"), bound)
    }
}
