/*
 * Stand-in for the app's server (Endpoint / POROConfigs), which cannot be reached from here: a
 * small HTTP server on 127.0.0.1. It serves the pictures found under its files folder
 * (/images/<name>), zips a folder of it as a download pack (/files/<folder>.zip), answers
 * /api/info with the app list in apps.json and keeps what /api/feedback receives.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final File files;
    private final File apps;
    private final HttpServer server;

    /** Serves stubs/host/files and stubs/host/apps.json on the given port (0: any free one). */
    public StubServer(int port) throws IOException {
        files = new File("stubs/host/files");
        apps = new File("stubs/host/apps.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/images/", ex -> {
            File file = find(files, name(ex, "/images/"));
            send(ex, file == null ? null : Files.readAllBytes(file.toPath()), "image/png");
        });
        server.createContext("/files/", ex -> send(ex, zip(name(ex, "/files/")), "application/zip"));
        server.createContext("/api/info", ex -> send(ex, Files.readAllBytes(apps.toPath()), "application/json"));
        server.createContext("/api/feedback", ex -> {
            Map<String, String> fields = new LinkedHashMap<>();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            synchronized (feedbacks) {
                feedbacks.add(fields);
            }
            System.out.println("Stub server: feedback received " + fields.get("rating") + " stars: " + fields.get("feedback"));
            send(ex, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String name(HttpExchange ex, String prefix) {
        return ex.getRequestURI().getPath().substring(prefix.length());
    }

    private static File find(File dir, String name) {
        File[] children = dir.listFiles();
        if (children == null || name.contains("/")) return null;
        for (File child : children) {
            File found = child.isDirectory() ? find(child, name) : child.getName().equals(name) ? child : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The files of folder <pack> zipped flat, or null when there is no such folder. */
    private byte[] zip(String packZip) throws IOException {
        File dir = new File(files, packZip.replaceAll("\\.zip$", ""));
        File[] children = dir.listFiles();
        if (!packZip.endsWith(".zip") || packZip.contains("/") || children == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File child : children) {
                zip.putNextEntry(new ZipEntry(child.getName()));
                zip.write(Files.readAllBytes(child.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, byte[] body, String type) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
