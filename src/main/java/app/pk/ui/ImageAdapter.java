/*
 * Displays a list of image paths, loading each one into its row with Glide. setPaths replaces the
 * list and rebuilds one LocalMedia entry per path in the same order, so media and paths stay
 * index-aligned after each call. Each holder's root view gets a click listener built from the
 * adapter, the holder and case 1.
 */
package app.pk.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageSelectBinding;
import app.listeners.ActionClickListener5;

import com.bumptech.glide.Glide;
import com.example.pklibrary.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    public final int styleRes;
    @NotNull
    public final ArrayList<LocalMedia> media = new ArrayList<>();
    @NotNull
    public ArrayList<String> paths = new ArrayList<>();

    public ImageAdapter() {
        int i = R.style.picture_Sina_style;
        this.styleRes = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // The row count follows paths, not media.
        return this.paths.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ImageHolder imageHolder, int i) {
        ImageHolder holder = imageHolder;
        // The load is tied to the row's context and targets the image view, so a recycled row that
        // is rebound shows the new position's path.
        Glide.with(holder.binding.rootLayout.getContext()).load(this.paths.get(i)).into(holder.binding.questionImage);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ImageHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageSelectBinding inflate = ImageSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new ImageHolder(inflate);
    }

    public final class ImageHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ImageSelectBinding binding;

        public ImageHolder(@NotNull ImageSelectBinding imageSelectBinding) {
            super(imageSelectBinding.rootLayout);
            this.binding = imageSelectBinding;
            imageSelectBinding.rootLayout.setOnClickListener(new ActionClickListener5(ImageAdapter.this, this, 1));
        }
    }

    // Replaces the shown paths and rebuilds the matching media entries.
    public final void setPaths(@NotNull ArrayList<String> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.paths.clear();
        // The argument's elements are copied into the adapter's own list, so later changes to the
        // caller's list do not reach the adapter.
        this.paths.addAll(value);
        notifyDataSetChanged();
        // Cleared before rebuilding so repeated calls do not pile up entries; with an empty
        // argument both lists end up empty.
        this.media.clear();
        Iterator<String> it = this.paths.iterator();
        while (it.hasNext()) {
            String next = it.next();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(next);
            this.media.add(localMedia);
        }
    }
}
