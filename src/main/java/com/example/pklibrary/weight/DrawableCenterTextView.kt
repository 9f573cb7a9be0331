package com.example.pklibrary.weight

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose left drawable and text are drawn together in the middle of its width (with a
 * start gravity; a centred gravity already centres the text).
 */
class DrawableCenterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawables[0]
        if (left != null && gravity and Gravity.HORIZONTAL_GRAVITY_MASK != Gravity.CENTER_HORIZONTAL) {
            val bodyWidth = paint.measureText(text.toString()) + compoundDrawablePadding + left.intrinsicWidth
            canvas.save()
            canvas.translate((width - paddingLeft - paddingRight - bodyWidth) / 2, 0f)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
