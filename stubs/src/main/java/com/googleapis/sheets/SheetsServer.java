// Stand-in for the Google Sheets API v4 (sheets.googleapis.com), its values.get call only: a small local HTTP
// server answering GET <base>{spreadsheetId}/values/{range} from spreadsheet files in a folder. A spreadsheet is a
// sub-folder named by its id; each of its sheets is a UTF-8 tab-separated file "<sheet name>.tsv", one line per
// row. The answer is the API's ValueRange JSON, {"range": .., "majorDimension": "ROWS", "values": [[..], ..]},
// with trailing empty cells and trailing empty rows left out as the API does; an unknown spreadsheet or sheet
// answers 404. The "key" query parameter is not checked. The app reaches it through the system property
// "drabetia.sheets.base_url" set to the URL start() returns.
// Run alone: java com.googleapis.sheets.SheetsServer <folder> [port]
package com.googleapis.sheets;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SheetsServer {
    public static final String BASE_PATH = "/v4/spreadsheets/";
    private static final String VALUES = "/values/";

    private final File root;
    private HttpServer server;

    /** root holds one sub-folder per spreadsheet id. */
    public SheetsServer(File root) {
        this.root = root;
    }

    /** Starts on a free port of the loopback address; returns the base URL to put in drabetia.sheets.base_url. */
    public String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE_PATH, this::handle);
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + BASE_PATH;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error(405, "Only GET is served"));
                return;
            }
            String path = exchange.getRequestURI().getRawPath().substring(BASE_PATH.length());
            int values = path.indexOf(VALUES);
            if (values <= 0) {
                send(exchange, 404, error(404, "Requested entity was not found."));
                return;
            }
            String id = decode(path.substring(0, values));
            String range = decode(path.substring(values + VALUES.length()));
            send(exchange, 200, valueRange(id, range));
        } catch (NotFound e) {
            send(exchange, 404, error(404, e.getMessage()));
        } catch (IllegalArgumentException e) {
            send(exchange, 400, error(400, e.getMessage()));
        }
    }

    /** The ValueRange JSON of range (A1 notation, "Sheet!A2:K1000" or a bare sheet name) in spreadsheet id. */
    String valueRange(String id, String range) throws IOException {
        String sheet = range;
        String cells = null;
        int bang = range.lastIndexOf('!');
        if (bang >= 0) {
            sheet = range.substring(0, bang);
            cells = range.substring(bang + 1);
        }
        if (sheet.length() > 1 && sheet.startsWith("'") && sheet.endsWith("'")) {
            sheet = sheet.substring(1, sheet.length() - 1).replace("''", "'");
        }
        File folder = new File(root, id);
        if (id.contains("/") || id.contains("..") || !folder.isDirectory()) {
            throw new NotFound("Requested entity was not found.");
        }
        File file = new File(folder, sheet + ".tsv");
        if (sheet.contains("/") || !file.isFile()) {
            throw new NotFound("Unable to parse range: " + range);
        }
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            rows.add(line.split("\t", -1));
        }

        // Bounds, 0-based and inclusive; an open end runs to the sheet's last row or column.
        int firstRow = 0, lastRow = Integer.MAX_VALUE, firstCol = 0, lastCol = Integer.MAX_VALUE;
        if (cells != null && !cells.isEmpty()) {
            String[] ends = cells.split(":", -1);
            if (ends.length > 2) throw new IllegalArgumentException("Unable to parse range: " + range);
            int[] start = cell(ends[0], range);
            int[] end = ends.length == 2 ? cell(ends[1], range) : start;
            firstCol = start[0] < 0 ? 0 : start[0];
            firstRow = start[1] < 0 ? 0 : start[1];
            lastCol = end[0] < 0 ? Integer.MAX_VALUE : end[0];
            lastRow = end[1] < 0 ? Integer.MAX_VALUE : end[1];
        }

        List<List<String>> values = new ArrayList<>();
        for (int r = firstRow; r < rows.size() && r <= lastRow; r++) {
            String[] row = rows.get(r);
            int end = Math.min(row.length - 1, lastCol);
            while (end >= firstCol && row[end].isEmpty()) end--;
            values.add(end < firstCol ? new ArrayList<>() : Arrays.asList(row).subList(firstCol, end + 1));
        }
        while (!values.isEmpty() && values.get(values.size() - 1).isEmpty()) values.remove(values.size() - 1);

        int width = 0;
        for (List<String> row : values) width = Math.max(width, row.size());
        String shown = column(firstCol) + (firstRow + 1) + ":"
                + (lastCol == Integer.MAX_VALUE ? column(firstCol + Math.max(width, 1) - 1) : column(lastCol))
                + (lastRow == Integer.MAX_VALUE ? firstRow + Math.max(values.size(), 1) : lastRow + 1);

        StringBuilder json = new StringBuilder("{\"range\":").append(quote(quoteSheet(sheet) + "!" + shown))
                .append(",\"majorDimension\":\"ROWS\",\"values\":[");
        for (int r = 0; r < values.size(); r++) {
            if (r > 0) json.append(',');
            json.append('[');
            List<String> row = values.get(r);
            for (int c = 0; c < row.size(); c++) {
                if (c > 0) json.append(',');
                json.append(quote(row.get(c)));
            }
            json.append(']');
        }
        return json.append("]}").toString();
    }

    /** {column, row}, 0-based, -1 where the reference leaves it out ("A", "12", "B7"). */
    private static int[] cell(String ref, String range) {
        int i = 0, col = 0, row = 0;
        while (i < ref.length() && Character.isLetter(ref.charAt(i))) {
            col = col * 26 + (Character.toUpperCase(ref.charAt(i)) - 'A' + 1);
            i++;
        }
        String digits = ref.substring(i);
        if (!digits.isEmpty()) {
            if (!digits.chars().allMatch(Character::isDigit)) {
                throw new IllegalArgumentException("Unable to parse range: " + range);
            }
            row = Integer.parseInt(digits);
        }
        if (i == 0 && digits.isEmpty()) throw new IllegalArgumentException("Unable to parse range: " + range);
        return new int[]{col - 1, row - 1};
    }

    private static String column(int index) {
        StringBuilder name = new StringBuilder();
        for (int n = index + 1; n > 0; n = (n - 1) / 26) name.insert(0, (char) ('A' + (n - 1) % 26));
        return name.toString();
    }

    private static String quoteSheet(String sheet) {
        return sheet.matches("[A-Za-z0-9_]+") ? sheet : "'" + sheet.replace("'", "''") + "'";
    }

    private static String decode(String raw) {
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String error(int code, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":" + quote(message) + "}}";
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (ch < 0x20) out.append(String.format("\\u%04x", (int) ch));
                    else out.append(ch);
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class NotFound extends IOException {
        NotFound(String message) {
            super(message);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: SheetsServer <folder of spreadsheets> [port]");
            System.exit(2);
        }
        SheetsServer server = new SheetsServer(new File(args[0]));
        System.out.println(server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
    }
}
