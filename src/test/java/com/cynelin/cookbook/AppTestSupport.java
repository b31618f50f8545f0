package com.cynelin.cookbook;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AppConfig;
import com.cynelin.server.ApiServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: one stand-in API server for the whole run (ApiClient reads BASE_URL once),
 * and waiting for the app's asynchronous work while the main looper runs.
 */
public final class AppTestSupport {
    private static ApiServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in server once and points the app at it. */
    public static synchronized String startServer() {
        if (server == null) {
            try {
                server = new ApiServer(0);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        AppConfig.BASE_URL = server.getBaseUrl();
        return AppConfig.BASE_URL;
    }

    /**
     * Scrolls the list to its end while the server's port answers every API request with HTTP 500,
     * waits until the load-more this starts has failed (sent twice, with its retry), then serves
     * again on the same port.
     */
    public static void failLoadMore(RecyclerView list) {
        int port = URI.create(server.getBaseUrl()).getPort();
        AtomicInteger requests = new AtomicInteger();
        server.stop();
        try {
            HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            failing.createContext("/", exchange -> {
                if (exchange.getRequestURI().getPath().startsWith("/api/")) {
                    requests.incrementAndGet();
                }
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            });
            failing.start();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitUntil(() -> requests.get() >= 2 && findText(list, "正在加载") == null);
            failing.stop(0);
            server = new ApiServer(port);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first visible TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
