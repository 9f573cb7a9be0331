/*
 * Runnable for two screens, chosen by kind. Kind 0 animates a fighting screen's result panel and
 * then its time text, printing any exception instead of passing it on. Any other kind reads a host
 * and port from a socket test screen, logs the target, and opens a TCP connection. It then logs
 * whether it connected, sends a fixed greeting, logs the send and closes the socket. The socket
 * work blocks, and Android forbids network access on the main thread, so that branch needs a
 * background thread.
 */
package app.listeners;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FightingBinding;
import app.binding.ActivitySocketBinding;
import app.util.AnimUtil;
import com.example.pklibrary.activity.FightingActivity;
import com.example.pktest.SocketActivity;
import kotlin.text.StringsKt;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;

public final class SocketRunnable implements Runnable {
    public final AppCompatActivity activity;
    /**
     * Kind 0 expects a FightingActivity, and any other value expects a SocketActivity; a mismatch
     * fails at the cast.
     */
    public final int kind;

    public SocketRunnable(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    FightingActivity fightingActivity = (FightingActivity) this.activity;
                    int defaultIndex = FightingActivity.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fightingActivity, "this$0");
                    // A null binding or animation error is printed and swallowed. If the first
                    // animation throws, the second never runs.
                    try {
                        AnimUtil animUtil = AnimUtil.INSTANCE;
                        FightingBinding fightBinding = fightingActivity.mainBinding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(fightBinding);
                        ConstraintLayout resultRoot = fightBinding.resultRoot;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resultRoot, "fightBinding!!.fightingResultRoot");
                        animUtil.animateView(resultRoot);
                        FightingBinding fightBinding1 = fightingActivity.mainBinding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(fightBinding1);
                        TextView fightingTime = fightBinding1.time;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fightingTime, "fightBinding!!.fightingTime");
                        animUtil.animateText(fightingTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                default: {
                    SocketActivity socketActivity = (SocketActivity) this.activity;
                    int defaultState = SocketActivity.initialState;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(socketActivity, "this$0");
                    ActivitySocketBinding binding = socketActivity.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    String host = StringsKt.trim(binding.ipEditText.getText().toString()).toString();
                    ActivitySocketBinding binding1 = socketActivity.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding1);
                    // Both inputs are trimmed first, so " 8080 " parses to 8080. A blank or
                    // non-numeric port throws NumberFormatException before any connection is
                    // tried.
                    int port = Integer.parseInt(StringsKt.trim(binding1.portInput.getText().toString()).toString());
                    socketActivity.appendLog("\u8fde\u63a5\u5bf9\u65b9\u4e3b\u673a:" + host + ":" + port);
                    // This constructor connects or throws for an unknown or refused host.
                    // Try-with-resources closes the socket after the send, including when the
                    // write fails.
                    try (Socket socket = new Socket(host, port)) {
                    socketActivity.appendLog(new StringBuilder("\u8fde\u63a5")
                            .append(socket.isConnected() ? "success" : "fail").toString());
                    if (socket.isConnected()) {
                        OutputStream outputStream = socket.getOutputStream();
                        Charset charset = Charset.defaultCharset();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charset, "defaultCharset()");
                        // The greeting is encoded with the platform default charset.
                        byte[] bytes = "hellow,i'm zhazhahui".getBytes(charset);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        outputStream.write(bytes);
                        socketActivity.appendLog("send to Server:hellow,i'm zhazhahui");
                    }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as an IOException from the socket leave run unwrapped, even
            // though Runnable.run declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
