/*
 * Two shared instances, ARTICLE_CLICK and DEFAULT_CLICK, differ only in kind. kind changes
 * nothing, since both branches return at once.
 */
package app.listeners;

import android.view.View;

// 点击后不做任何处理
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener ARTICLE_CLICK = new NoOpClickListener(0);

    public static final NoOpClickListener DEFAULT_CLICK = new NoOpClickListener(1);
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }



    @Override
    public final void onClick(View v) {
        switch (this.kind){
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
