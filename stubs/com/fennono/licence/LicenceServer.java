package com.fennono.licence;

import com.fennono.sdk.net.FennoNoHttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game helper SDK's licence server, which can't be had. It always refuses: every request
 * (licence check or usage report) is answered with code 200 and every grant "0". It listens on 127.0.0.1 on a
 * free port; start() points FennoNoHttpRequest's setting at it, stop() clears the setting.
 */
public final class LicenceServer {
    static final String REFUSAL = "{\"code\":200,\"msg\":\"refused\",\"data\":{\"auth\":\"0\",\"point_auth\":\"0\","
            + "\"screen_recording_auth\":\"0\",\"picture_auth\":\"0\",\"app_auth\":\"0\",\"apk_auth\":\"0\"}}";
    private final HttpServer server;
    public volatile int requests;

    private LicenceServer(HttpServer server) {
        this.server = server;
    }

    public static LicenceServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        LicenceServer licence = new LicenceServer(http);
        http.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            licence.requests++;
            byte[] bytes = REFUSAL.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        System.setProperty(FennoNoHttpRequest.URL_SETTING, "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/");
        return licence;
    }

    public void stop() {
        System.clearProperty(FennoNoHttpRequest.URL_SETTING);
        server.stop(0);
    }
}
