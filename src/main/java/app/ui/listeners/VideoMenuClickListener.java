/*
 * Selects a video menu tab when it is clicked. It records the menu on the fragment, restarts
 * paging at page 0 in refresh mode and requests the list. It then gives the clicked tab the
 * selected look and every sibling in the menu layout the unselected one.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.RefreshRecyclerBinding;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.VideoMenuBean;
import com.example.pklibrary.fragment.VideoListFragment;

import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

public final class VideoMenuClickListener implements View.OnClickListener {

    public final VideoListFragment videoFragment;
    public final VideoMenuBean menuBean;
    public final TextView tabView;

    public VideoMenuClickListener(VideoListFragment videoFragment, VideoMenuBean menuBean, TextView tabView) {
        this.videoFragment = videoFragment;
        this.menuBean = menuBean;
        this.tabView = tabView;
    }

    @Override
    public final void onClick(View view) {
        VideoListFragment frag = this.videoFragment;
        VideoMenuBean bean = this.menuBean;
        TextView tv = this.tabView;
        // The fields are set before requestVideoList is called, so that call sees the new menu,
        // page 0 and the refreshing flag.
        frag.currentMenu = bean;
        frag.pageNum = 0;
        frag.refreshing = true;
        frag.requestVideoList();
        tv.setBackgroundResource(R.drawable.bg_f5f5f5_radio_25);
        tv.setTextColor(Color.parseColor("#217ff3"));
        RefreshRecyclerBinding binding = (RefreshRecyclerBinding) frag.binding;
        if (binding != null) {
            LinearLayout menuLayout = binding.emptyView;
            if (menuLayout != null) {
                // every other tab gets the unselected look
                Iterator<View> iterator = ViewGroupKt.getChildren(menuLayout).iterator();
                while (iterator.hasNext()) {
                    View child = iterator.next();
                    // Tabs are told apart by view id, so they need distinct ids. Every child other
                    // than the clicked one is cast to TextView and so must be one.
                    if (child.getId() != tv.getId()) {
                        child.setBackgroundResource(R.drawable.bg_eef5fe_radio_25);
                        ((TextView) child).setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        }
    }

}
