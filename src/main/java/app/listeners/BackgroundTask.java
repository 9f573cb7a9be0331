/*
 * Runs one of two jobs for the activity it was given, chosen by mode. Mode 0 waits ten seconds and
 * asks the view model to reload templates if the list is still empty. Any other mode opens a
 * server socket on the port typed into the activity, waits for one device and logs what it sends.
 * Each branch casts the activity without a check, so it must be of the class that mode expects.
 * Any exception, checked or not, leaves run() unwrapped through sneakyThrow.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivitySocketBinding;
import app.viewmodel.TemplateListViewModel;

import com.example.pklibrary.activity.TemplateListActivity;
import com.example.pktest.SocketActivity;

import kotlin.text.StringsKt;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Objects;

public final class BackgroundTask implements Runnable {
    /**
     * 0 selects the template retry; every other value selects the socket listener.
     */
    public final int mode;
    public final AppCompatActivity activity;

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0: {
                    TemplateListActivity templateActivity = (TemplateListActivity) this.activity;
                    // Blocks the thread running this task for 10000 ms, so the check below happens
                    // ten seconds after the task starts.
                    Thread.sleep(10000);
                    // 模板列表仍为空时重新请求，最多 3 次
                    Collection templates = (Collection) ((TemplateListViewModel) templateActivity.getModel()).templates.getValue();
                    // A null LiveData value counts as empty. position is a counter on the activity
                    // itself, so separate tasks share it: values 0, 1 and 2 allow a reload, and
                    // from 3 on nothing happens.
                    if ((templates == null || templates.isEmpty()) && templateActivity.position < 3) {
                        ((TemplateListViewModel) templateActivity.getModel()).loadTemplates();
                        templateActivity.position++;
                    }
                    break;
                }
                default: {
                    SocketActivity socketActivity = (SocketActivity) this.activity;
                    ActivitySocketBinding socketBinding = socketActivity.binding;
                    Objects.requireNonNull(socketBinding);
                    // The port text is trimmed before parsing. Blank or non-numeric text throws
                    // NumberFormatException, which leaves run() through the outer catch.
                    int port = Integer.parseInt(StringsKt.trim(socketBinding.portEdit.getText().toString()).toString());
                    // try-with-resources closes the listening socket once the single accepted
                    // connection ends.
                    try (ServerSocket serverSocket=new ServerSocket(port)) {
                    String code1="等待设备的连接... ... ";
                    System.out.println(code1);
                    socketActivity.appendLog(code1);
                    // accept() blocks until one device connects. No second connection is accepted
                    // on this socket.
                    try (Socket currentConnection = serverSocket.accept()) {
                    String addr = "连接成功，连接的设备为：";
                    // The connection message goes only to standard output, not to the activity
                    // log.
                    addr += currentConnection.getRemoteSocketAddress().toString();
                    System.out.println(addr);
                    InputStream clientStream = currentConnection.getInputStream();
                    InputStreamReader ins = new InputStreamReader(currentConnection.getInputStream(), Charset.defaultCharset());
                    // Data is read in chunks of up to 1024 bytes, and each chunk is decoded as
                    // UTF-8 on its own.
                    byte[] bytes = new byte[1024];
                    int count = 0;
                    // 不断的从输入流中获取数据
                    while ((count = clientStream.read(bytes)) != -1) {
                        String content = new String(bytes, 0, count, StandardCharsets.UTF_8);
                        content = "收到的数据为：\n" + content;
                        System.out.println(content);
                        socketActivity.appendLog(content);
                        // After input is shut down, the next read returns -1, so the loop logs at
                        // most one chunk per connection.
                        currentConnection.shutdownInput();

                    }
                    }
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached. It only gives the catch
            // block a statement that ends it.
            throw sneakyThrow(thrown);
        }
    }

    public BackgroundTask(AppCompatActivity activity, int n) {
        this.mode = n;
        this.activity = activity;
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown with its real type. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
