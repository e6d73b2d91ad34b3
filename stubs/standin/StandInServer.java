package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Stand-in for the configuration, event and reservation server, which cannot be reached from
 * here. It listens on this machine's loopback address and answers GET on the three paths that
 * the app calls with the JSON that the app parses:
 * /Public/ReadConfigurations.php ("configurations"), /Public/ReadCalender.php ("calender") and
 * /Public/ReadShooters.php?EventEntry=N ("reservations" of that event only).
 * Its rows come from configurations.tsv, calender.tsv and reservations.tsv in the data folder
 * given at its start: tab-separated, the first line holds the JSON keys.
 * Start: java stubs/standin/StandInServer.java PORT DATA_FOLDER
 */
public class StandInServer {

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Public/ReadConfigurations.php",
                e -> answer(e, "configurations", new File(data, "configurations.tsv"), null));
        server.createContext("/Public/ReadCalender.php",
                e -> answer(e, "calender", new File(data, "calender.tsv"), null));
        server.createContext("/Public/ReadShooters.php",
                e -> answer(e, "reservations", new File(data, "reservations.tsv"), query(e, "EventEntry")));
        server.start();
        return server;
    }

    /** The value of one query parameter, or an empty string. */
    static String query(HttpExchange e, String name) {
        String q = e.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name) && kv.length == 2) {
                    return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    /** Writes {"key":[rows]}; with an entry, only the rows whose EntryNo equals it. */
    static void answer(HttpExchange e, String key, File file, String entry) throws IOException {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        String[] names = lines.get(0).split("\t", -1);
        StringBuilder json = new StringBuilder("{").append(quote(key)).append(":[");
        String separator = "";
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] values = line.split("\t", -1);
            if (entry != null && !values[indexOf(names, "EntryNo")].equals(entry)) {
                continue;
            }
            json.append(separator).append('{');
            for (int i = 0; i < names.length; i++) {
                json.append(i == 0 ? "" : ",").append(quote(names[i])).append(':').append(quote(values[i]));
            }
            json.append('}');
            separator = ",";
        }
        byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        e.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        e.sendResponseHeaders(200, body.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(body);
        }
    }

    static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no column " + name);
    }

    static String quote(String s) {
        StringBuilder q = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                q.append('\\').append(c);
            } else if (c < ' ') {
                q.append(String.format("\\u%04x", (int) c));
            } else {
                q.append(c);
            }
        }
        return q.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
