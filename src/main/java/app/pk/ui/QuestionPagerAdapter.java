package app.pk.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.listeners.QuestionFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Pages of QuestionFragment, one per index from 0 to pageCount - 1.
 */
public final class QuestionPagerAdapter extends FragmentStateAdapter {

    /**
     * pageCount is fixed at construction, so a different number of questions needs a new adapter.
     */
    public final int pageCount;

    @NotNull
    public final HashMap<Integer, QuestionFragment> fragments;

    public QuestionPagerAdapter(int pageCount, @NotNull FragmentActivity fm) {
        super(fm);
        this.pageCount = pageCount;
        this.fragments = new HashMap<>();
    }

    @Override
    @NotNull
    public final Fragment createFragment(int i) {
        // Each call builds a new fragment for the index; the map keeps the latest instance per
        // index, and the map is never cleared.
        QuestionFragment fragment = new QuestionFragment();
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
}
