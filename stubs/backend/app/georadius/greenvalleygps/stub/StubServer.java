package app.georadius.greenvalleygps.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the real tracking backend, which can't be had here: the control-panel host that
 * turns a company ID into the company's domain, and each company's domain API (one web service
 * that picks the work by "action"). Everything comes from data.json (dates relative to today) and
 * from what earlier requests stored (session keys, device tokens, reminders).
 */
public class StubServer {

    static class Data { String controlPanelHost; List<Company> companies; }
    static class Company { String companyId, domain; List<User> users; List<Vehicle> vehicles; }
    static class User {
        String userName, password, userId, email, phone, groupId, userTypeId, mapDefaultPosition;
        transient String hashKey, deviceToken;
        transient List<Map<String, Object>> reminders = new ArrayList<>();
    }
    static class Vehicle {
        String deviceId, owner, registrationNo, carStatus, voiceNo, deviceSerial, deviceTag;
        List<Point> positions, pictures, trips;
    }
    /** A position (lat, lng), picture (file) or trip (endTime, places, distance), at day + time. */
    static class Point {
        int day;
        String time, file, endTime, startPlace, endPlace, distance;
        double lat, lng;
        LocalDateTime at() { return LocalDate.now().plusDays(day).atTime(LocalTime.parse(time)); }
    }

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Path pictures;
    private final Data data;

    private StubServer(Path dataFile) throws IOException {
        data = gson.fromJson(Files.readString(dataFile), Data.class);
        pictures = dataFile.toAbsolutePath().getParent().resolve("pictures");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(Path dataFile) {
        try {
            return new StubServer(dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/pictures/")) {
                Path file = pictures.resolve(path.substring("/pictures/".length()));
                if (!Files.isRegularFile(file)) { send(ex, 404, "text/plain", new byte[0]); return; }
                send(ex, 200, "image/png", Files.readAllBytes(file));
                return;
            }
            String[] parts = path.substring(1).split("/", 2);
            String rest = parts.length > 1 ? parts[1] : "";
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (parts[0].equals(data.controlPanelHost) && rest.equals("api/domain")) {
                Company c = data.companies.stream().filter(x -> x.companyId.equals(form.get("company_id")))
                        .findFirst().orElse(null);
                if (c == null) json(ex, 404, answer(1, "Unknown company ID", null));
                else json(ex, 200, answer(0, "Domain found", Map.of("domainUrl", c.domain)));
                return;
            }
            Company c = data.companies.stream().filter(x -> x.domain.equals(parts[0])).findFirst().orElse(null);
            if (c == null || !rest.equals("api/webservice")) { json(ex, 404, answer(1, "Not found", null)); return; }
            json(ex, 200, webservice(c, form, ex.getRequestHeaders().getFirst("Host")));
        } catch (RuntimeException e) {
            json(ex, 500, answer(1, String.valueOf(e), null));
        }
    }

    private Map<String, Object> webservice(Company c, Map<String, String> f, String host) {
        String action = String.valueOf(f.get("action"));
        User user = c.users.stream().filter(u -> u.userName.equals(f.get("username"))).findFirst().orElse(null);
        if (action.equals("login")) {
            if (user == null || !user.password.equals(f.get("password")))
                return answer(1, "Invalid user name or password", null);
            user.hashKey = UUID.randomUUID().toString();
            if (f.containsKey("device_token")) user.deviceToken = f.get("device_token");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("hashKey", user.hashKey);
            d.put("userId", user.userId);
            d.put("userName", user.userName);
            d.put("mapDefaultPosition", user.mapDefaultPosition);
            d.put("phone", user.phone);
            d.put("email", user.email);
            d.put("groupId", user.groupId);
            d.put("userTypeId", user.userTypeId);
            return answer(0, "Welcome " + user.userName, d);
        }
        if (action.equals("forgot_password_app")) {
            return user == null ? answer(1, "No user named " + f.get("username"), null)
                    : answer(0, "A new password has been sent to " + user.email, null);
        }
        if (user == null || user.hashKey == null || !user.hashKey.equals(f.get("hash_key")))
            return answer(2, "Session expired, please log in again", null);
        List<Vehicle> mine = new ArrayList<>();
        for (Vehicle v : c.vehicles) if (v.owner.equals(user.userName)) mine.add(v);
        Vehicle device = mine.stream().filter(v -> v.deviceId.equals(f.get("device_id"))).findFirst().orElse(null);
        List<Map<String, Object>> rows = new ArrayList<>();
        switch (action) {
            case "search_json": {
                LocalDateTime now = LocalDateTime.now();
                for (Vehicle v : mine) {
                    Point last = null;
                    for (Point p : sorted(v.positions)) if (!p.at().isAfter(now)) last = p;
                    Map<String, Object> r = row("deviceId", v.deviceId, "registrationNo", v.registrationNo);
                    if (last != null) r.putAll(row("latitude", String.valueOf(last.lat), "longitude", String.valueOf(last.lng)));
                    r.putAll(row("carStatus", v.carStatus, "voiceNo", v.voiceNo, "deviceSerial", v.deviceSerial,
                            "deviceTag", v.deviceTag));
                    rows.add(r);
                }
                return rows.isEmpty() ? answer(1, "No vehicles found", null) : answer(0, "Vehicles found", Map.of("returnJson", rows));
            }
            case "photo_search": {
                if (device != null) {
                    LocalDateTime from = date(f.get("from_date")).atTime(time(f.get("from_time")));
                    LocalDateTime to = date(f.get("to_date")).atTime(time(f.get("to_time")));
                    for (Point p : sorted(device.pictures)) {
                        if (p.at().isBefore(from) || p.at().isAfter(to)) continue;
                        rows.add(row("picture", "http://" + host + "/pictures/" + p.file,
                                "date", p.at().toLocalDate().toString(), "time", p.at().toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss"))));
                    }
                }
                return rows.isEmpty() ? answer(1, "No pictures found", null)
                        : answer(0, "Pictures found", Map.of("devicepictureData", rows));
            }
            case "add_reminder_app": {
                String[] ids = String.valueOf(f.get("device_id")).split(",");
                for (String id : ids) {
                    Vehicle v = mine.stream().filter(x -> x.deviceId.equals(id.trim())).findFirst().orElse(null);
                    if (v == null) return answer(1, "Unknown vehicle " + id, null);
                    // A field the app left out (no due date picked, say) is stored empty.
                    rows.add(row("deviceId", v.deviceId, "registrationNo", v.registrationNo, "activity", f.getOrDefault("activity", ""),
                            "nextDueDate", f.getOrDefault("next_due_date", ""), "nextDueTime", f.getOrDefault("next_due_time", ""),
                            "frequency", f.getOrDefault("frequency", ""), "notiType", f.getOrDefault("noti_type", "")));
                }
                user.reminders.addAll(rows);
                return answer(0, "Reminder added for " + ids.length + " vehicle(s)", null);
            }
            case "reminder_search_app":
                return user.reminders.isEmpty() ? answer(1, "No reminders found", null)
                        : answer(0, "Reminders found", user.reminders);
            case "display_app_vehicle_distance": {
                LocalDateTime from = date(f.get("start_date")).atStartOfDay();
                LocalDateTime to = date(f.get("end_date")).atTime(23, 59, 59);
                for (Vehicle v : mine) {
                    double km = 0;
                    Point prev = null;
                    for (Point p : sorted(v.positions)) {
                        if (p.at().isBefore(from) || p.at().isAfter(to)) continue;
                        if (prev != null) km += haversine(prev, p);
                        prev = p;
                    }
                    rows.add(row("deviceId", v.deviceId, "registrationNo", v.registrationNo,
                            "distance", String.format(Locale.US, "%.2f", km)));
                }
                return rows.isEmpty() ? answer(1, "No vehicles found", null) : answer(0, "Distance found", rows);
            }
            case "route_history_app": {
                if (device != null) {
                    LocalDateTime from = date(f.get("from_date")).atStartOfDay();
                    LocalDateTime to = date(f.get("to_date")).atTime(23, 59, 59);
                    for (Point p : sorted(device.positions)) {
                        if (p.at().isBefore(from) || p.at().isAfter(to)) continue;
                        rows.add(row("deviceId", device.deviceId, "latitude", String.valueOf(p.lat),
                                "longitude", String.valueOf(p.lng), "deviceTime", p.at().format(STAMP)));
                    }
                }
                return rows.isEmpty() ? answer(1, "No route found for this day", null)
                        : answer(0, "Route found", Map.of("returnJson", rows));
            }
            case "trip_report_app": {
                if (device != null) {
                    LocalDate from = date(f.get("from_date")), to = date(f.get("to_date"));
                    for (Point t : sorted(device.trips)) {
                        LocalDate day = t.at().toLocalDate();
                        if (day.isBefore(from) || day.isAfter(to)) continue;
                        rows.add(row("startTime", t.at().format(STAMP),
                                "endTime", day.atTime(LocalTime.parse(t.endTime)).format(STAMP),
                                "startPlace", t.startPlace, "endPlace", t.endPlace, "distance", t.distance));
                    }
                }
                return rows.isEmpty() ? answer(1, "No trips found", null) : answer(0, "Trips found", rows);
            }
            default:
                return answer(1, "Unknown action", null);
        }
    }

    private static List<Point> sorted(List<Point> points) {
        List<Point> list = new ArrayList<>(points == null ? List.of() : points);
        list.sort(Comparator.comparing(Point::at));
        return list;
    }

    private static double haversine(Point a, Point b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** "2026-12-17" or "2026-3-5", in ASCII digits as a server reads them. */
    private static LocalDate date(String s) {
        return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("u-M-d"));
    }

    /** "00:00:00" or "9:5:00" (seconds optional), in ASCII digits. */
    private static LocalTime time(String s) {
        return LocalTime.parse(s.trim(), DateTimeFormatter.ofPattern("H:m[:s]"));
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> answer(int result, String message, Object data) {
        return row("result", result, "message", message, "data", data);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }
}
