/*
 * Inflates the fragment_media_list layout under an optional parent and binds its RelativeLayout
 * root, an ImageView, a RecyclerView and a SmartRefreshLayout. inflate checks fml_lock_iv, fml_rv
 * and fml_srl in that order and throws on the first one missing. A binding therefore exists only
 * when all three were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMediaListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentMediaListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lockIcon,
            @NonNull RecyclerView list, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.lockIcon = lockIcon;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMediaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With a non-null parent the root gets layout parameters from that parent. attachToRoot is
        // false, though, so the root is not added to the parent and stays detached here.
        View rootView = inflater.inflate(R.layout.fragment_media_list, parent, false);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.fml_lock_iv;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.fml_rv;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Checked last, so it is reached only when the lock icon and the list were both found.
            id = R.id.fml_srl;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new FragmentMediaListBinding((RelativeLayout) rootView, lockIcon, list,
                    refreshLayout);
        }
        // id names the failing lookup: with fml_lock_iv and fml_rv present but fml_srl absent, the
        // message carries the fml_srl entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
