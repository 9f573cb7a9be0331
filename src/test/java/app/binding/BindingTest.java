package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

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
        ActivityCtbBinding binding = ActivityCtbBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        FrameLayout frame = binding.getRoot().findViewById(R.id.ac_fl);
        assertNotNull(frame);
        assertSame(binding.rootView, frame.getParent());
    }
}
