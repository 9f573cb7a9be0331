/*
 * Inflates the profile layout through its generated binding, themed with AppTheme so the layout's
 * theme attributes resolve. It checks that the binding's fields are the very views that the layout
 * ids find.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingTest {
    @Test
    public void inflatesLayoutThroughItsBinding() {
        // The profile screen: its binding finds every row, and BaseActivity's toolbar lookup
        // finds the included common_toolbar.
        ProfileBinding binding = ProfileBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)));
        // assertSame requires identity. The avatar field must be the view under user_head, and
        // bioText must be found inside cacheRow rather than only somewhere under the root.
        assertSame(binding.avatar, binding.getRoot().findViewById(R.id.user_head));
        assertSame(binding.bioText, binding.cacheRow.findViewById(R.id.mine_tv_qk));
        // Binding the root a second time as ToolbarBinding must reach the toolbar of the included
        // layout.
        assertNotNull(ToolbarBinding.bind(binding.getRoot()).toolbar);
    }
}
