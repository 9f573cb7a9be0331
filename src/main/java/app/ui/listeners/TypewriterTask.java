/*
 * Runnable that reveals a MineFragment sentence one character at a time: each run shows the first
 * task.index characters, advances the index and reposts the updater through the fragment's text
 * handler.
 */
package app.ui.listeners;

import android.widget.TextView;

import com.example.pklibrary.fragment.MineFragment;

import java.util.Objects;

public final class TypewriterTask implements Runnable {
    public final TextView textView;
    public final MineFragment fragment;
    public final MineFragment.SentenceUpdater task;

    public TypewriterTask(TextView textView, MineFragment fragment, MineFragment.SentenceUpdater task) {
        this.textView = textView;
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void run() {
        String sentence = fragment.sentence;
        String shown = sentence.substring(0, task.index);
        textView.setText(shown);
        long step = 100;
        // The delay lines up with the next 100 ms boundary of the clock; e.g. at a time ending in
        // 370 ms it waits 100 - 70 = 30 ms.
        long delay = step - System.currentTimeMillis() % step;
        // go on with the next character while the sentence has not been replaced
        if (++task.index <= task.getText().length() && Objects.equals(task.getText(), fragment.sentence)) {
            fragment.getTextHandler().postDelayed(task, delay);
        }
    }
}
