/*
 * Stand-in IP-information server for the app's start-up look-up (the app's api_base_url setting
 * points at it); for loopback use only. GET /json answers the caller's address and the country
 * that the range table (ip-ranges.txt beside this file) gives for it; an address that no range
 * holds gets 404. Start it from the project's root (see the README):
 *     java stubs/ipinfo/IpInfoServer.java [port] [table]
 */
package ipinfo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class IpInfoServer {
    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_TABLE = "stubs/ipinfo/ip-ranges.txt";

    private IpInfoServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path table = Paths.get(args.length > 1 ? args[1] : DEFAULT_TABLE);
        start(port, table);
        System.out.println("IP-information stand-in on http://127.0.0.1:" + port + "/json");
    }

    /** Serves the table on the loopback address until the returned server is stopped. */
    public static HttpServer start(int port, Path table) throws IOException {
        List<Range> ranges = readTable(table);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/json", exchange -> {
            String address = exchange.getRemoteAddress().getAddress().getHostAddress();
            String country = countryOf(ranges, address);
            String body = country == null
                    ? "{\"status\":\"fail\",\"query\":\"" + address + "\"}"
                    : "{\"status\":\"success\",\"query\":\"" + address + "\",\"country\":\"" + country + "\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(country == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** Rows "first-address last-address country"; '#' starts a comment. */
    static List<Range> readTable(Path table) throws IOException {
        List<Range> ranges = new ArrayList<>();
        for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
            String row = line.replaceAll("#.*", "").trim();
            if (row.isEmpty()) {
                continue;
            }
            String[] cells = row.split("\\s+");
            ranges.add(new Range(toNumber(cells[0]), toNumber(cells[1]), cells[2]));
        }
        return ranges;
    }

    /** The country of the first range holding an IPv4 address, or null. */
    static String countryOf(List<Range> ranges, String address) {
        long value = toNumber(address);
        for (Range range : ranges) {
            if (value >= range.first && value <= range.last) {
                return range.country;
            }
        }
        return null;
    }

    /** An IPv4 address as a number; -1 for any other address. */
    static long toNumber(String address) {
        String[] parts = address.split("\\.");
        if (parts.length != 4) {
            return -1;
        }
        long value = 0;
        for (String part : parts) {
            value = value * 256 + Integer.parseInt(part);
        }
        return value;
    }

    record Range(long first, long last, String country) {
    }
}
