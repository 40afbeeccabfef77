/*
 * Serves each JSON file unchanged on every request, whatever method, body or path below the
 * context the app sends, so no reply ever depends on the request.
 */
package com.belberio.snackvideoplayer.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's remote ad-settings server and more-apps server: on this machine it serves
 * the settings JSON file at {@value #SETTINGS_PATH} (for GET or POST; the request's parameters are
 * not read) and the more-apps JSON file at {@value #MORE_APPS_PATH}. Each file is read at each
 * request, as the run gave it; a missing file answers 404.
 * Run: {@code AdSettingsServer [port] [settings.json] [more_apps.json]}.
 */
public final class AdSettingsServer {
    public static final int DEFAULT_PORT = 18080;
    public static final String SETTINGS_PATH = "/settings";
    public static final String MORE_APPS_PATH = "/more-apps";

    private AdSettingsServer() {
    }

    /** Starts serving on the loopback address; port 0 takes a free port (see getAddress()). */
    public static HttpServer start(int port, File settingsFile, File moreAppsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(SETTINGS_PATH, exchange -> serve(exchange, settingsFile));
        server.createContext(MORE_APPS_PATH, exchange -> serve(exchange, moreAppsFile));
        server.start();
        return server;
    }

    /** The URL of a path of a started server, e.g. for AppConfig.apiUrl. */
    public static String url(HttpServer server, String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    private static void serve(HttpExchange exchange, File file) throws IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File settings = new File(args.length > 1 ? args[1] : "stubs/data/settings.json");
        File moreApps = new File(args.length > 2 ? args[2] : "stubs/data/more_apps.json");
        HttpServer server = start(port, settings, moreApps);
        System.out.println("Serving " + url(server, SETTINGS_PATH) + " and " + url(server, MORE_APPS_PATH));
    }
}
