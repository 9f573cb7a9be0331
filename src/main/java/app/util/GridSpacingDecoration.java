package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Puts spacing pixels between the rows of a list; with includeEdge 1 also above the first row and
 * below the last.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	public final int spacing;
	public final int includeEdge;

	public GridSpacingDecoration(int spacing, int includeEdge) {
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public final void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		if (position > 0 || includeEdge == 1) {
			outRect.top = spacing;
		}
		if (includeEdge == 1 && position == state.getItemCount() - 1) {
			outRect.bottom = spacing;
		}
	}
}
