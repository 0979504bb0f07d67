package com.belsatro.onairtv.onairtv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** The tests' helpers: their own local HTTP server, the "settings" preferences, and waiting on the main looper. */
final class AppTestSupport {

    /** Answers each path (with its query) with the body set for it, and 500 for any other; keeps the paths asked for. */
    static final class LocalServer implements AutoCloseable {
        final Map<String, String> pages = new ConcurrentHashMap<>();
        final List<String> requests = new CopyOnWriteArrayList<>();
        private final HttpServer server;

        LocalServer() throws IOException {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().toString();
                requests.add(path);
                String body = pages.get(path);
                byte[] bytes = (body == null ? "server error" : body).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            server.start();
        }

        String url(String path) {
            return "http://localhost:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            server.stop(0);
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void putSetting(String key, String value) {
        CommonSharedPreferences.savePreferencesStringData(app(), "settings", key, value);
    }

    static void putSetting(String key, int value) {
        CommonSharedPreferences.savePreferencesIntData(app(), "settings", key, value);
    }

    /** Runs the main looper until done holds (background tasks post their results there), for 10 s at most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
