package app.pk.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.example.pklibrary.fragment.ObjectQuestionFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Pages of ObjectQuestionFragment, built the same way as in QuestionPagerAdapter.
 */
public final class ObjectQuestionPagerAdapter extends FragmentStateAdapter {

    /**
     * pageCount can be reassigned, but ViewPager2 only sees a new count after the adapter is
     * notified of a data change.
     */
    public int pageCount;

    @NotNull
    public final HashMap<Integer, ObjectQuestionFragment> fragments;

    public ObjectQuestionPagerAdapter(int pageCount, @NotNull FragmentActivity activity) {
        super(activity);
        this.pageCount = pageCount;
        fragments = new HashMap<>();
    }

    @Override
    @NotNull
    public final Fragment createFragment(int i) {
        // Each call builds a new fragment for the index, which replaces the cached one.
        ObjectQuestionFragment fragment = new ObjectQuestionFragment();
        Bundle bundle = new Bundle();
        // The page index is handed over in the bundle under the key "index".
        bundle.putInt("index", i);
        fragment.setArguments(bundle);
        fragments.put(i, fragment);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return pageCount;
    }

    /**
     * Pages are rebuilt after a removal, since each page keeps the index it was made for; the
     * generation in the item ids tells the pager to drop the old ones.
     */
    private long generation;

    @Override
    public final long getItemId(int position) {
        return generation * 100000L + position;
    }

    @Override
    public final boolean containsItem(long itemId) {
        return itemId / 100000L == generation && itemId % 100000L < pageCount;
    }

    /** Drops the page at position; the caller has already removed its question and lowered pageCount. */
    public final void removePage(int position) {
        fragments.clear();
        generation++;
        notifyDataSetChanged();
    }
}
