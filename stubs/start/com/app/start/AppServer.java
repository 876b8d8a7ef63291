// Stand-in for the app's server (used by the start only): answers each endpoint /App/Index/<name> with its answer in answers.json, else {"code":"200","msg":"ok"}.
package com.app.start;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class AppServer {
    public static String start() throws IOException {
        JsonObject answers = new Gson().fromJson(new InputStreamReader(
                AppServer.class.getResourceAsStream("/answers.json"), StandardCharsets.UTF_8), JsonObject.class);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                JsonObject answer = answers.getAsJsonObject(path.substring(path.lastIndexOf('/') + 1));
                return new MockResponse().setBody(answer != null ? answer.toString() : "{\"code\":\"200\",\"msg\":\"ok\"}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return "http://127.0.0.1:" + server.getPort();
    }
}
