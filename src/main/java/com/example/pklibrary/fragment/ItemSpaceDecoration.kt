/*
 * Gives every news list item a bottom offset of 3 pixels, so consecutive rows are separated by a
 * 3-pixel gap.
 */
package com.example.pklibrary.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = 3
    }
}
