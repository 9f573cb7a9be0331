// Stand-in for KMedia's PlayerView (com.jcodeing.kmedia, not served here): a plain frame that holds the
// video's views; no video surface is rebuilt.
package com.jcodeing.kmedia.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
