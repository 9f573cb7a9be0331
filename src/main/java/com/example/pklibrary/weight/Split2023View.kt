package com.example.pklibrary.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * The bar between a question's material (the pane above it) and the question. In split mode the
 * material pane and the bar show; otherwise both are gone and the question fills the page.
 */
class Split2023View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun setSplitMode(split: Boolean) {
        val visibility = if (split) VISIBLE else GONE
        this.visibility = visibility
        val parent = parent as? ViewGroup ?: return
        val index = parent.indexOfChild(this)
        if (index > 0) parent.getChildAt(index - 1).visibility = visibility
    }
}
