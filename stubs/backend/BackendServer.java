// Stand-in for the app's own backend: serves the endpoints the app calls, keeping users, tokens, areas and units in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    // the app's versionCode, as it sends it (MainActivity, BillingManager, MyFirebaseMessagingService)
    static final String APP_VERSION = "63";
    static final String PACKAGE = "veltarex.landcalculator.measuremap.gpsfieldgeo";
    static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    // id|name|symbol|type|size in square metres (AREA) or metres (DISTANCE); 1 and 59 are the app's defaults
    static final String[] UNITS = {
            "1|Sq. Meter|m\u00b2|AREA|1", "2|Sq. Mile|mi\u00b2|AREA|2589988.110336", "3|Sq. Yard|yd\u00b2|AREA|0.83612736",
            "4|Sq. Kilometer|km\u00b2|AREA|1000000", "5|Sq. Inch|in\u00b2|AREA|0.00064516", "6|Sq. Foot(Feet)|ft\u00b2|AREA|0.09290304",
            "7|Acre|ac|AREA|4046.8564224", "8|Hectare|ha|AREA|10000", "9|Are|a|AREA|100", "10|Sq. Centimeter|cm\u00b2|AREA|0.0001",
            "59|Meter|m|DISTANCE|1", "60|Kilometer|km|DISTANCE|1000", "61|Foot(Feet)|ft|DISTANCE|0.3048",
            "62|Yard|yd|DISTANCE|0.9144", "63|Mile|mi|DISTANCE|1609.344", "64|Inch|in|DISTANCE|0.0254",
            "65|Centimeter|cm|DISTANCE|0.01", "66|Nautical Mile|nmi|DISTANCE|1852"};

    // Plan_id|Name|Amount|Validity|ads_free|layer_count|split_count|save_limit|export|import
    static final String FREE_PLAN = "free|DEFAULT FREE|0|Lifetime|false|2|1|10|false|false";
    static final String[] PAID_PLANS = {
            "premium_monthly|Premium Monthly|2.99|1 Month|true|20|20|1000|true|true",
            "premium_yearly|Premium Yearly|19.99|12 Months|true|20|20|1000|true|true"};

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Map<String, String>> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> areas = new LinkedHashMap<>();
    private final List<JsonObject> units = new ArrayList<>();
    private long nextAreaId = 1;
    private long nextUnitId = 1000;
    private long lastTimestamp;

    private BackendServer() throws IOException {
        for (String row : UNITS) {
            String[] f = row.split("\\|");
            JsonObject unit = new JsonObject();
            unit.addProperty("unit_id", f[0]);
            unit.addProperty("name", f[1]);
            unit.addProperty("symbol", f[2]);
            unit.addProperty("type", f[3]);
            unit.addProperty("mtr_factor", 1 / Double.parseDouble(f[4]));
            String base = f[3].equals("AREA") ? UNITS[0] : UNITS[10];
            unit.addProperty("conversion_unit_id", base.split("\\|")[0]);
            unit.addProperty("conversion_unit_name", base.split("\\|")[1]);
            unit.addProperty("conversion_factor", f[4]);
            unit.addProperty("conversion", "1 " + f[2] + " = " + f[4] + " " + base.split("\\|")[2]);
            unit.addProperty("origin", "");
            unit.addProperty("info", "");
            unit.addProperty("isVerified", 1);
            units.add(unit);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> q = params(exchange);
        String uid = q.getOrDefault("uid", "");
        Object result;
        switch (endpoint) {
            case "getUserPlan":
            case "refreshUserPlan":
            case "activatePlan":
                // no purchase token can be verified here, so the user keeps the plan held
                result = plan(FREE_PLAN, true);
                break;
            case "getPricingPlans":
                JsonArray plans = new JsonArray();
                for (String row : PAID_PLANS) {
                    plans.add(plan(row, false));
                }
                result = plans;
                break;
            case "loginUser":
                String account = q.containsKey("email") ? q.get("email") : q.getOrDefault("id", "");
                String newUid = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString();
                users.put(newUid, q);
                result = newUid;
                break;
            case "addUserKey":
                tokens.put(uid, q.get("firebase"));
                result = uid;
                break;
            case "saveAreaData":
                result = saveArea(q);
                break;
            case "deleteAreaData":
                JsonObject area = areas.get(q.get("data_id"));
                boolean deleted = area != null && uid.equals(area.get("Uid").getAsString()) && areas.remove(q.get("data_id")) != null;
                result = deleted ? "1" : "0";
                break;
            case "areaData":
                result = areas.get(q.get("d"));
                if (result == null) {
                    send(exchange, 404, "no area " + q.get("d"));
                    return;
                }
                break;
            case "fetchUserData":
                List<JsonObject> found = new ArrayList<>();
                long after = number(q.get("timestamp"));
                for (JsonObject a : areas.values()) {
                    if (uid.equals(a.get("Uid").getAsString()) && number(a.get("timestamp").getAsString()) > after
                            && contains(a.get("name"), q.get("Search"))) {
                        found.add(a);
                    }
                }
                found.sort(Comparator.comparingLong(a -> number(a.get("timestamp").getAsString())));
                JsonObject page = new JsonObject();
                page.addProperty("total_areas", found.size());
                page.add("areas", gson.toJsonTree(page(found, q)));
                result = page;
                break;
            case "fetchUnits":
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject u : units) {
                    String type = q.getOrDefault("Type", "");
                    if ((type.isEmpty() || type.equalsIgnoreCase(u.get("type").getAsString())) && contains(u.get("name"), q.get("Search"))
                            && (u.get("isVerified").getAsInt() == 1 || uid.equals(u.get("uid").getAsString()))) {
                        list.add(u);
                    }
                }
                JsonObject unitsPage = new JsonObject();
                unitsPage.add("units", gson.toJsonTree(page(list, q)));
                result = unitsPage;
                break;
            case "saveUnit":
                JsonObject unit = gson.toJsonTree(q).getAsJsonObject();
                unit.addProperty("unit_id", String.valueOf(nextUnitId++));
                unit.addProperty("uid", uid);
                unit.addProperty("mtr_factor", number(q.get("mtr_factor"), 1));
                unit.addProperty("isVerified", 0);
                units.add(unit);
                result = unit.get("unit_id").getAsString();
                break;
            case "searchPlace":
                String[] at = q.getOrDefault("at", "0,0").split(",");
                double lat = number(at[0], 0), lng = at.length > 1 ? number(at[1], 0) : 0;
                List<JsonObject> places = new ArrayList<>();
                for (JsonObject a : areas.values()) {
                    if (contains(a.get("name"), q.getOrDefault("q", ""))) {
                        JsonObject place = new JsonObject();
                        place.addProperty("title", a.get("name").getAsString());
                        place.addProperty("description", a.has("description") ? a.get("description").getAsString() : "");
                        place.addProperty("lat", a.has("latitude") ? a.get("latitude").getAsDouble() : 0);
                        place.addProperty("lng", a.has("longitude") ? a.get("longitude").getAsDouble() : 0);
                        places.add(place);
                    }
                }
                places.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
                result = places;
                break;
            case "checkUpdateFromConfig":
                JsonObject config = new JsonObject();
                config.addProperty("Version", APP_VERSION);
                config.addProperty("Url", "https://play.google.com/store/apps/details?id=" + PACKAGE);
                config.addProperty("Mandatory", false);
                config.addProperty("Changelog", "");
                result = config;
                break;
            default:
                send(exchange, 404, "unknown endpoint " + endpoint);
                return;
        }
        send(exchange, 200, result instanceof String ? (String) result : gson.toJson(result));
    }

    private String saveArea(Map<String, String> q) {
        String id = q.getOrDefault("data_id", "");
        if (id.isEmpty()) {
            id = String.valueOf(nextAreaId++);
        }
        JsonObject area = new JsonObject();
        String json = q.get("json");
        if (json != null && json.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    area.add(e.getKey(), e.getValue());
                }
            }
        }
        area.addProperty("data_id", id);
        area.addProperty("name", q.getOrDefault("name", ""));
        area.addProperty("Uid", q.getOrDefault("uid", ""));
        area.addProperty("self_json", json);
        area.addProperty("drawing_mode", q.getOrDefault("type", ""));
        area.addProperty("device_id", q.getOrDefault("device_id", ""));
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        area.addProperty("timestamp", String.valueOf(lastTimestamp));
        areas.put(id, area);
        return id;
    }

    private static JsonObject plan(String row, boolean active) {
        String[] f = row.split("\\|");
        JsonObject access = new JsonObject();
        access.addProperty("ads_free", Boolean.parseBoolean(f[4]));
        access.addProperty("layer_count", Integer.parseInt(f[5]));
        access.addProperty("split_count", Integer.parseInt(f[6]));
        access.addProperty("save_limit", Integer.parseInt(f[7]));
        access.addProperty("export", Boolean.parseBoolean(f[8]));
        access.addProperty("import", Boolean.parseBoolean(f[9]));
        access.addProperty("custom_units", true);
        access.addProperty("drawing_mode", true);
        access.addProperty("gps_mode", true);
        JsonObject plan = new JsonObject();
        plan.addProperty("Plan_id", f[0]);
        plan.addProperty("Name", f[1]);
        plan.addProperty("Amount", f[2]);
        plan.addProperty("Validity", f[3]);
        plan.addProperty("Description", (Boolean.parseBoolean(f[4]) ? "No ads, " : "") + f[5] + " layers, " + f[6] + " splits, "
                + f[7] + " saved areas" + (Boolean.parseBoolean(f[8]) ? ", export" : "") + (Boolean.parseBoolean(f[9]) ? ", import" : ""));
        plan.addProperty("type", f[0].equals("free") ? "free" : "subs");
        plan.addProperty("active", active);
        plan.add("access", access);
        return plan;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> q) {
        int from = (int) Math.min(list.size(), number(q.get("Offset")));
        int count = (int) number(q.get("Count"), list.size());
        return list.subList(from, Math.min(list.size(), from + count));
    }

    private static boolean contains(JsonElement name, String search) {
        return search == null || search.isEmpty() || (name != null && !name.isJsonNull()
                && name.getAsString().toLowerCase().contains(search.toLowerCase()));
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return x * x + y * y;
    }

    private static long number(String s) {
        return (long) number(s, 0);
    }

    private static double number(String s, double otherwise) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            // the multipart form of saveAreaData: text parts become parameters, the picture part is not kept
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
                if (name.find() && !part.substring(0, split).contains("filename=") && part.endsWith("\r\n")) {
                    String value = part.substring(split + 4, part.length() - 2);
                    q.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
