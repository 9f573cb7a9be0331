/*
 * Exercises request handling in ApiRequest and the models under a plain Application instead of the
 * app's own. versionCheck builds a version-check request whose "data" param is a JSON-encoded
 * RequestUpgradeEntity. The first test sends it through UpgradeViewModel and waits for its
 * LiveData; the second sends it through an UpgradeModel whose listener records each outcome in a
 * queue. The failures come in order: an unknown app code, data of the wrong class, an empty body
 * from a local HttpServer, and a refused connection after that server stops.
 */
package com.example.pklibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.pklibrary.bean.RequestUpgradeEntity;
import com.example.pklibrary.bean.UpgradeEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.util.JsonUtil;
import app.viewmodel.UpgradeViewModel;
import callback.ResultListener;
import model.UpgradeModel;
import network.ApiRequest;

/** Requests through ApiRequest and BaseModel against the backend stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseModelTest {
    private static final String VERSION_CHECK = "api/sys/appinfo/anon/check/version/update";

    private static ApiRequest.Builder versionCheck(String url, String appCode) {
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.url(url);
        // The entity is serialized with the shared Moshi adapter and sent as the single "data"
        // param, with the app code, the platform "ANDROID" and -1 as its fields.
        builder.addParam("data", JsonUtil.toJson(JsonUtil.moshi.adapter(RequestUpgradeEntity.class),
                new RequestUpgradeEntity(appCode, "ANDROID", -1)));
        return builder;
    }

    @Test
    public void versionCheckReachesTheViewModel() throws Exception {
        UpgradeViewModel viewModel = new UpgradeViewModel(RuntimeEnvironment.getApplication());
        viewModel.model.requestObject("checkVersion", versionCheck(VERSION_CHECK, "hddf").build(), UpgradeEntity.class);
        // Up to 500 rounds of 20 ms, about 10 s in total: the sleep gives the network thread time
        // to answer, and idling the main looper delivers the value posted to the LiveData.
        for (int i = 0; i < 500 && viewModel.upgradeData.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UpgradeEntity upgrade = viewModel.upgradeData.getValue();
        assertNotNull(upgrade);
        // version -1 is below the stand-in's minimum: a forced update with its notes
        assertEquals(3, upgrade.getCode());
        assertEquals("1. 修复已知问题\n2. 优化学习体验", upgrade.getRemarks());
    }

    @Test
    public void eachFailureReachesTheListenerWithItsMessage() throws Exception {
        BlockingQueue<String> errors = new LinkedBlockingQueue<>();
        UpgradeModel model = new UpgradeModel();
        // Both callbacks feed the same queue, so an unexpected success arrives as "success ..."
        // and fails the equality check.
        model.setListener(new ResultListener() {
            @Override
            public void onSuccess(String tag, Object data) {
                errors.add("success " + data);
            }

            @Override
            public void onError(String tag, String code, String msg) {
                errors.add(tag + " " + code + " " + msg);
            }
        });
        // a code other than "1": the stand-in knows no such app
        model.requestObject("unknownApp", versionCheck(VERSION_CHECK, "none").build(), UpgradeEntity.class);
        // poll waits up to 10 s; if it times out it returns null, which also fails the assert.
        assertEquals("unknownApp 0 未知的应用", errors.poll(10, TimeUnit.SECONDS));
        // the answer's data doesn't parse as the class asked for
        model.requestObject("parse", versionCheck(VERSION_CHECK, "hddf").build(), String.class);
        // No code is passed for this failure, so the code part prints as null.
        assertEquals("parse null 数据错误", errors.poll(10, TimeUnit.SECONDS));

        // Port 0 lets the system pick a free port, which is then read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends a 200 with no body, which the model reports as "服务器开小差啦，请稍候再试".
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        model.requestList("empty", versionCheck(local, "hddf").build(), UpgradeEntity.class);
        assertEquals("empty null 服务器开小差啦，请稍候再试", errors.poll(10, TimeUnit.SECONDS));
        // After stop(0) nothing listens on that port, so the next request cannot connect.
        server.stop(0);
        model.requestObject("offline", versionCheck(local, "hddf").build(), UpgradeEntity.class);
        assertEquals("offline null 网络故障，请稍候再试", errors.poll(10, TimeUnit.SECONDS));
    }
}
