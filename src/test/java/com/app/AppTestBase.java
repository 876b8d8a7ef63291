package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.ui.view.ButtonClickUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;

/**
 * The app's server for the tests: one MockWebServer per Robolectric sandbox, started before HttpUrls
 * loads, so the app's server setting (app.server.url) points at it. Each endpoint answers what the
 * test gave with {@link #answer}, else {"code":"200","msg":"ok"}.
 */
public abstract class AppTestBase {
    protected static final MockWebServer server = new MockWebServer();
    private static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    static {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                MockResponse answer = answers.get(path.substring(path.lastIndexOf('/') + 1));
                return answer != null ? answer : new MockResponse().setBody("{\"code\":\"200\",\"msg\":\"ok\"}");
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("app.server.url", "http://127.0.0.1:" + server.getPort());
    }

    @Before
    public void resetServer() throws Exception {
        answers.clear();
        while (server.takeRequest(1, TimeUnit.MILLISECONDS) != null) {
            // drop what earlier tests sent
        }
        // ButtonClickUtils keeps the last accepted click in a static, while each test's clock starts again
        Field last = ButtonClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    protected static void answer(String endpoint, String json) {
        answer(endpoint, 200, json);
    }

    protected static void answer(String endpoint, int code, String json) {
        answers.put(endpoint, new MockResponse().setResponseCode(code).setBody(json));
    }

    /** The next request that the app sent to this endpoint (waits up to 5 s), its JSON body parsed. */
    protected static JsonObject request(String endpoint) {
        try {
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                RecordedRequest r = server.takeRequest(20, TimeUnit.MILLISECONDS);
                if (r != null && r.getPath().endsWith("/" + endpoint)) {
                    return JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject();
                }
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no request to " + endpoint);
    }

    /** Runs the main looper (answers arrive on it) until the condition holds, or fails after 5 s. */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            settle(1);
        }
    }

    /** Lets answers in flight arrive: runs the main looper for about rounds * 20 ms of real time. */
    protected static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
