/*
 * Replacement for the apps' web service, whose hosts can't be reached here: getUserID, getAdmobID
 * and getKZupdate on 127.0.0.1, with the JDK's HTTP server, for the tests and the start only.
 * Its data is one text file (see sample/videos.txt); every other path is served from the files
 * beside that data file, so thumbnails can come from here too.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WebService {
    private final HttpServer server;
    private final File dataFile;
    private final Map<String, Integer> userCounts = new HashMap<>();

    private WebService(File dataFile) throws IOException {
        this.dataFile = dataFile;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    /** Starts the service on a free local port with the data file given. */
    public static WebService start(String dataFile) throws IOException {
        WebService service = new WebService(new File(dataFile).getAbsoluteFile());
        service.server.start();
        return service;
    }

    /** The service's own address, ending with "/". */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String appID = query.get("appID");
        if (path.endsWith("/getUserID")) {
            reply(exchange, 200, asmx("userID", nextUserID(appID)), "text/xml; charset=utf-8");
        } else if (path.endsWith("/getAdmobID")) {
            reply(exchange, 200, asmx("admobID", admobID(appID)), "text/xml; charset=utf-8");
        } else if (path.endsWith("/getKZupdate")) {
            reply(exchange, 200, asmx("item", videosAfter(appID, Integer.parseInt(query.get("counter")))), "text/xml; charset=utf-8");
        } else {
            // Only the files beside the data file, whatever folders the path names.
            File file = new File(dataFile.getParentFile(), new File(path).getName());
            if (file.isFile() && !file.equals(dataFile)) {
                reply(exchange, 200, Files.readAllBytes(file.toPath()), Files.probeContentType(file.toPath()));
            } else {
                reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        }
    }

    private synchronized String nextUserID(String appID) {
        Integer count = userCounts.get(appID);
        count = count == null ? 1 : count + 1;
        userCounts.put(appID, count);
        return String.valueOf(count);
    }

    /** The ad unit id that the data holds for the app, or "X" when it holds none. */
    private String admobID(String appID) throws IOException {
        for (String[] entry : entries(appID)) {
            if (entry[1].equals("admob")) {
                return entry[2];
            }
        }
        return "X";
    }

    /** The app's video records whose id is above the counter, in id order, or "." when none is. */
    private String videosAfter(String appID, int counter) throws IOException {
        Map<Integer, String> records = new TreeMap<>();
        for (String[] entry : entries(appID)) {
            if (entry[1].equals("video")) {
                String[] fields = entry[2].split(",", 4);
                int id = Integer.parseInt(fields[0].trim());
                if (id > counter) {
                    String path = fields[3].contains("/") ? fields[3] : address() + fields[3];
                    records.put(id, fields[0] + "," + fields[1] + "," + fields[2] + "," + path);
                }
            }
        }
        return records.isEmpty() ? "." : String.join(";", records.values());
    }

    private List<String[]> entries(String appID) throws IOException {
        List<String[]> entries = new ArrayList<>();
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            String[] entry = line.trim().split("\\s+", 3);
            if (!line.startsWith("#") && entry.length == 3 && entry[0].equals(appID)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** An ASMX service's reply: one flat JSON object inside an XML string element. */
    private static byte[] asmx(String key, String value) {
        String json = "{\"" + key + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">"
                + json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</string>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
