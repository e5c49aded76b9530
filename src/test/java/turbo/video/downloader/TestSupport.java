/*
 * Static helpers with a private constructor, shared by the tests. idle advances the main looper's
 * clock by a fixed amount. idleUntil repeats 100 ms steps until its condition holds or two minutes
 * of real time pass. serveClip starts an HTTP server on a free loopback port that holds the whole
 * clip in memory, and url() builds links to it from that port.
 */
package turbo.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper in bounded steps and serves the test clip on 127.0.0.1. */
final class TestSupport {
    private TestSupport() {}

    /** Idles the main looper in bounded steps until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, so slow work on other threads is given
        // the full two minutes.
        long end = System.currentTimeMillis() + 120_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives background threads time to make progress, since idling only
            // runs tasks queued on the main looper.
            Thread.sleep(20);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Serves clip.mp4 at /clip.mp4 after waiting delayMillis; any other path is a 404. */
    static HttpServer serveClip(long delayMillis) throws IOException {
        byte[] clip;
        // getResourceAsStream gives null when clip.mp4 is not among the test resources, and
        // readAllBytes then throws a NullPointerException.
        try (InputStream in = TestSupport.class.getResourceAsStream("/clip.mp4")) {
            clip = in.readAllBytes();
        }
        // Port 0 lets the system choose a free port, which url() reads back later; a backlog of 0
        // uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // Every request waits, including 404s and HEAD requests. With no executor set,
                // exchanges are handled on the server's own thread, so each delay also holds back
                // the requests behind it.
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean found = exchange.getRequestURI().getPath().equals("/clip.mp4");
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            boolean body = found && !"HEAD".equals(exchange.getRequestMethod());
            // A length of -1 sends no body, as for HEAD and 404. A clip of 0 bytes would be sent
            // chunked, since 0 means chunked here.
            exchange.sendResponseHeaders(found ? 200 : 404, body ? clip.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body) {
                    out.write(clip);
                }
            }
        });
        server.start();
        return server;
    }

    static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
