/*
 * A JDK HttpServer bound to loopback on a fixed port, serving in-memory bodies that tests register
 * per path. serve and serveGzip store the bytes and whether a gzip Content-Encoding header goes
 * with them. The single handler answers every request from those maps and counts requests per path
 * in hits, and close stops the server. The maps are concurrent because the handler runs on the
 * server's thread while tests register bodies and read counts.
 */
package com.ixlerel.dev481626.app744869;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

/**
 * Serves feed files on this machine (127.0.0.1:18089), where the test build's feed URLs point.
 */
final class FeedServer implements AutoCloseable {

    static final int PORT = 18089;

    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, Boolean> gzipped = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    private FeedServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            final String path = exchange.getRequestURI().getPath();
            // The count is taken before the lookup, so requests for unregistered paths are counted
            // too.
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            final byte[] body = bodies.get(path);
            if (body == null) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
                if (gzipped.getOrDefault(path, false)) {
                    exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                }
                // For gzip bodies this is the compressed length, which is what goes on the wire.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    static FeedServer start() throws IOException {
        return new FeedServer();
    }

    void serve(String path, String body) {
        gzipped.put(path, false);
        bodies.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    void serveGzip(String path, String body) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so the bytes are taken only after the block
        // ends.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(body.getBytes(StandardCharsets.UTF_8));
        }
        gzipped.put(path, true);
        bodies.put(path, bytes.toByteArray());
    }

    String url(String path) {
        return "http://127.0.0.1:" + PORT + path;
    }

    int hits(String path) {
        final AtomicInteger count = hits.get(path);
        return count == null ? 0 : count.get();
    }

    @Override
    public void close() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
