package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	public SpacingItemDecoration(int spacing) {
		this.spacing = spacing;
	}
	
	public final int spacing;
	
	/**
	 * Only the item at adapter position 0 (not the first attached child) gets top spacing, so gaps
	 * between items equal one bottom spacing.
	 */
	@Override
	public final void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
		// 添加间距
		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.top = spacing; // 第一个项目添加顶部间距
		}
		outRect.left = spacing;
		outRect.right = spacing;
		outRect.bottom = spacing;
	}
	
}
