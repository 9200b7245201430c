package com.android.xlw.server;

import com.android.xlw.singledata.sdk.net.StreamUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the channel's server, which can't be had here. On 127.0.0.1 at the port of the
 * app's server setting: /data records and prints each event and answers 200; /pay answers
 * {"status":"unpaid"} for every order unless a test has marked that order paid.
 */
public class ChannelServer {
    private static ChannelServer running;

    private final List<JSONObject> events = new ArrayList<JSONObject>();
    private final Set<String> paidOrders = new HashSet<String>();

    /**
     * Starts the server for the given base address once; later calls return the same server.
     */
    public static synchronized ChannelServer start(String baseUrl) throws IOException {
        if (running == null) {
            running = new ChannelServer(URI.create(baseUrl).getPort());
        }
        return running;
    }

    private ChannelServer(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/data", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    JSONObject event = new JSONObject(StreamUtils.readString(exchange.getRequestBody()));
                    System.out.println("channel server: event " + event);
                    synchronized (ChannelServer.this) {
                        events.add(event);
                        ChannelServer.this.notifyAll();
                    }
                    answer(exchange, 200, "{}");
                } catch (JSONException e) {
                    answer(exchange, 400, "{}");
                }
            }
        });
        http.createContext("/pay", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String orderId = "";
                for (String pair : StreamUtils.readString(exchange.getRequestBody()).split("&")) {
                    if (pair.startsWith("order_id=")) {
                        orderId = URLDecoder.decode(pair.substring("order_id=".length()), "UTF-8");
                    }
                }
                boolean paid;
                synchronized (ChannelServer.this) {
                    paid = paidOrders.contains(orderId);
                }
                System.out.println("channel server: order " + orderId + (paid ? " paid" : " unpaid"));
                answer(exchange, 200, "{\"status\":\"" + (paid ? "paid" : "unpaid") + "\"}");
            }
        });
        http.start();
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * For a test only: the order is answered as paid from now on.
     */
    public synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    /**
     * Takes the first recorded event of that name, waiting up to timeoutMs for it; null if none came.
     */
    public synchronized JSONObject takeEvent(String name, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (JSONObject event : events) {
                if (name.equals(event.optString("event"))) {
                    events.remove(event);
                    return event;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    /**
     * Forgets the events recorded so far.
     */
    public synchronized void clearEvents() {
        events.clear();
    }
}
