// Stand-in for KMedia's ControlLayerView (com.jcodeing.kmedia, not served here): a plain frame that
// holds a player's controls.
package com.jcodeing.kmedia.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ControlLayerView extends FrameLayout {
    public ControlLayerView(Context context) {
        super(context);
    }

    public ControlLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
