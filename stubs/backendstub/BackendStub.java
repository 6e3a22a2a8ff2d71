// Stand-in for the ride-hailing backend (REST and websocket) and Google's directions/geocoding web APIs, on loopback only.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class BackendStub {
    public static final int DEFAULT_PORT = 18080;
    /** The setting read by network.ServerSetting.local: HOST:PORT of this server (socket on PORT+1). */
    public static final String PROPERTY = "stub.server";

    // Tariff and reference data; a test may change them before the calls it makes.
    public double baseFare = 50, perKm = 12, perMin = 2, taxPercent = 5, commissionPercent = 20, speedKmh = 30;
    public int latestVersionCode = 1;
    public String supportNumber = "+15550100";
    public String currency = "NGN";
    public final Map<String, List<String>> cancelReasons = new LinkedHashMap<>();
    public final Map<String, String> banks = new LinkedHashMap<>();
    public final Map<Integer, String[]> pages = new LinkedHashMap<>();

    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final Map<String, Ride> rides = new LinkedHashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<WebSocket, String> connections = new LinkedHashMap<>();
    final List<String> paidReferences = new ArrayList<>();
    final List<String> tickets = new ArrayList<>();
    final List<String> log = new ArrayList<>();
    final List<JsonObject> frames = new ArrayList<>();

    private final Random random = new Random();
    private int nextDriver = 1, nextCustomer = 1, nextCrn = 100001;
    private final int port;
    private final HttpServer http;
    private final Socket socket;
    // Java-WebSocket 1.3.7's selector gives a connection back its read-only interest after each write batch, also
    // after an empty one that a stale writable state runs along with the next read; a frame queued meanwhile on
    // another thread (a reply, a push) then stays unsent until the connection's next write. Such frames are asked
    // for again every FLUSH_MS until they are sent.
    private static final long FLUSH_MS = 10;
    private final Timer flusher;

    static final class Driver {
        String id, name, email = "", phone, password = "", address = "", language = "";
        double lat = Double.NaN, lng = Double.NaN;
        double owed;
        final List<String[]> notifications = new ArrayList<>();
    }

    static final class Customer {
        String id, name, mobile, image = "";
        boolean online = true;
    }

    static final class Ride {
        String crn, driverId = "", offeredTo = "", customerId, pickAdd, dropAdd, bookingType = "NOW", rideType = "Regular";
        String shareType = "0", outstation = "0", persons = "1", pricingId = "", packageId = "", detail = "";
        double pickLat, pickLng;
        Double dropLat, dropLng;
        String state = "offered", reason = "", paymentType = "Cash", passFrom = "";
        long createdOn, startAt, endAt;
        double km, fare, tax, toll, total, commission;
        long minutes;
        final List<String> declined = new ArrayList<>();
    }

    private BackendStub(int port) throws IOException {
        this.port = port;
        cancelReasons.put("en", Arrays.asList("Customer not reachable", "Customer asked to cancel",
                "Pickup too far", "Vehicle problem"));
        banks.put("Access Bank", "044");
        banks.put("First Bank", "011");
        banks.put("Zenith Bank", "057");
        pages.put(1, new String[]{"About Us", "The driver app of the ride service."});
        pages.put(2, new String[]{"Contact Us", "Call us on " + supportNumber + "."});
        pages.put(3, new String[]{"FAQ", "How do I go on duty? Switch duty on in the dashboard."});
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handle);
        socket = new Socket(new InetSocketAddress(loopback, port + 1));
        http.start();
        socket.start();
        try {
            if (!socket.started.await(10, TimeUnit.SECONDS) || socket.failure != null) {
                http.stop(0);
                if (socket.failure == null) {
                    socket.stop(100);
                }
                throw new IOException("websocket port " + (port + 1) + " not bound", socket.failure);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        flusher = new Timer("stub-socket-flush", true);
        flusher.schedule(new TimerTask() {
            @Override
            public void run() {
                List<WebSocket> open;
                synchronized (BackendStub.this) {
                    open = new ArrayList<>(connections.keySet());
                }
                for (WebSocket c : open) {
                    if (c.hasBufferedData()) {
                        socket.onWriteDemand(c);
                    }
                }
            }
        }, FLUSH_MS, FLUSH_MS);
    }

    /** Starts HTTP on 127.0.0.1:port and the websocket on port+1; port 0 takes a free pair. */
    public static BackendStub start(int port) throws IOException {
        if (port != 0) {
            return new BackendStub(port);
        }
        IOException last = null;
        for (int i = 0; i < 20; i++) {
            int p;
            try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                p = s.getLocalPort();
            }
            try {
                return new BackendStub(p);
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    /** The value of the stub.server setting that points the app at this server. */
    public String address() {
        return "127.0.0.1:" + port;
    }

    public void stop() {
        flusher.cancel();
        http.stop(0);
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws Exception {
        String at = System.getProperty(PROPERTY, "127.0.0.1:" + DEFAULT_PORT);
        BackendStub stub = start(Integer.parseInt(args.length > 0 ? args[0] : at.substring(at.lastIndexOf(':') + 1)));
        System.out.println("Backend stand-in: http://127.0.0.1:" + stub.port + " (REST, pages, Google APIs), ws://127.0.0.1:"
                + (stub.port + 1) + " (socket), pushes: POST /_stub/<name>; run the app with -D"
                + PROPERTY + "=" + stub.address());
        new CountDownLatch(1).await();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath();
        String reply;
        synchronized (this) {
            log.add("REST " + path + " " + p);
            try {
                reply = answer(path, p);
            } catch (RuntimeException e) {
                reply = obj("status", "false", "message", String.valueOf(e.getMessage())).toString();
            }
        }
        byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (path.startsWith("/api/getPageContent/") ? "text/html"
                : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private String answer(String path, Map<String, String> p) {
        if (path.startsWith("/api/getPageContent/")) {
            String[] page = pages.get(Integer.valueOf(path.substring(path.lastIndexOf('/') + 1)));
            return page == null ? null : "<html><head><title>" + page[0] + "</title></head><body><h1>" + page[0]
                    + "</h1><p>" + page[1] + "</p></body></html>";
        }
        if (path.startsWith("/_stub/")) {
            return control(path.substring(7), p);
        }
        String id = p.getOrDefault("driver_id", "");
        Driver d;
        switch (path) {
            case "/api/getPage": {
                JsonArray list = new JsonArray();
                for (Map.Entry<Integer, String[]> e : pages.entrySet()) {
                    list.add(obj("id", e.getKey(), "title", e.getValue()[0]));
                }
                return obj("status", "true", "response", list).toString();
            }
            case "/driverapi/get_android_version":
                return obj("status", "true", "response", String.valueOf(latestVersionCode)).toString();
            case "/api/getSupportUrl":
                return obj("status", "true", "data", obj("number", supportNumber)).toString();
            case "/driverapi/registration": {
                for (String k : new String[]{"first_name", "email", "phone", "password", "device_id", "address"}) {
                    if (p.getOrDefault(k, "").isEmpty()) {
                        return fail("Please enter " + k.replace('_', ' '));
                    }
                }
                if (byPhone(p.get("phone")) != null) {
                    return fail("The phone number " + p.get("phone") + " is already registered");
                }
                d = addDriver((p.get("first_name") + " " + p.getOrDefault("last_name", "")).trim(),
                        p.get("phone"), p.get("password"));
                d.email = p.get("email");
                d.address = p.get("address");
                String otp = otp(d.phone);
                return obj("status", "true", "message", "Enter the code sent to " + d.phone, "response",
                        obj("driver_verification", otp, "driver_mobile", d.phone, "driver_id", d.id)).toString();
            }
            case "/driverapi/forgot_password":
            case "/driverapi/update_password": {
                String phone = p.getOrDefault("phone", "");
                d = byPhone(phone);
                if (d == null) {
                    return fail("No driver is registered with " + phone);
                }
                if (path.endsWith("forgot_password")) {
                    return obj("status", "true", "message", "A code was sent to " + phone, "response", otp(phone))
                            .toString();
                }
                if (!p.getOrDefault("otp", "").equals(otps.get(phone))) {
                    return fail("The code is wrong or has expired");
                }
                otps.remove(phone);
                if (p.getOrDefault("password", "").isEmpty()) {
                    return fail("Please enter a password");
                }
                d.password = p.get("password");
                return obj("status", "true", "message", "The password of " + phone + " was changed").toString();
            }
            case "/driverapi/login": {
                d = byPhone(p.getOrDefault("phone", ""));
                if (d == null || !d.password.equals(p.getOrDefault("password", ""))) {
                    return fail("Wrong phone number or password");
                }
                return obj("status", "true", "message", "Welcome " + d.name, "response", profile(d)).toString();
            }
            case "/driverapi/get_share_ride_status":
                return obj("status", "true", "response", obj("share_ride", activeShareRides(id).isEmpty() ? "0" : "1"))
                        .toString();
            case "/driverapi/driver_History": {
                JsonArray past = new JsonArray();
                for (Ride r : rides.values()) {
                    if (r.driverId.equals(id)) {
                        past.add(historyRow(r));
                    }
                }
                return obj("status", "true", "message", past.size() + " rides", "past", past).toString();
            }
            case "/driverapi/cancel_reasons": {
                List<String> reasons = cancelReasons.getOrDefault(p.getOrDefault("language", ""),
                        cancelReasons.get("en"));
                JsonArray list = new JsonArray();
                for (int i = 0; i < reasons.size(); i++) {
                    list.add(obj("id", String.valueOf(i + 1), "reason", reasons.get(i)));
                }
                return obj("status", "true", "response", list).toString();
            }
            case "/api/support": {
                for (String k : new String[]{"name", "email", "phone", "message"}) {
                    if (p.getOrDefault(k, "").isEmpty()) {
                        return fail("Please enter your " + k);
                    }
                }
                tickets.add(p.toString());
                return obj("status", "true", "message", "Thank you " + p.get("name") + ", your ticket #"
                        + tickets.size() + " was received").toString();
            }
            case "/driverapi/outstanding_commission":
                d = drivers.get(id);
                return d == null ? fail("Unknown driver " + id) : obj("status", "true", "response",
                        obj("amount", money(d.owed), "currency", currency)).toString();
            case "/driverapi/bank_list": {
                JsonArray list = new JsonArray();
                banks.forEach((name, code) -> list.add(obj("name", name, "code", code)));
                return obj("status", "true", "response", list).toString();
            }
            case "/driverapi/pay_commission": {
                d = drivers.get(id);
                String ref = p.getOrDefault("reference", "");
                if (d == null || !paidReferences.remove(ref)) {
                    return fail("Payment " + ref + " is not confirmed: " + money(d == null ? 0 : d.owed) + " "
                            + currency + " is still owed");
                }
                d.owed = Math.max(0, d.owed - Double.parseDouble(p.getOrDefault("amount", "0")));
                return obj("status", "true", "message", "Paid; " + money(d.owed) + " " + currency + " still owed")
                        .toString();
            }
            case "/driverapi/get_notifications": {
                JsonArray list = new JsonArray();
                d = drivers.get(id);
                if (d != null) {
                    for (String[] n : d.notifications) {
                        list.add(obj("message", n[0], "created_on", n[1]));
                    }
                }
                return obj("status", "true", "response", list).toString();
            }
            // Google's reverse geocoding needs a key and gives several results with
            // address_components, place_id and types. This gives one result whose
            // formatted_address is the latlng text, e.g. "6.5, 3.3", unless a booked ride's pickup
            // or drop lies within 0.2 km. In that case the closest such point gives its address,
            // and on equal distance the later ride wins because the test is <=.
            case "/maps/api/geocode/json": {
                String[] ll = p.getOrDefault("latlng", "").split(",");
                // A missing or malformed latlng throws here, and handle turns that into status
                // "false" with the exception message at HTTP 200, where Google answers with status
                // INVALID_REQUEST.
                double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
                String address = ll[0].trim() + ", " + ll[1].trim();
                double best = 0.2;
                for (Ride r : rides.values()) {
                    if (km(lat, lng, r.pickLat, r.pickLng) <= best) {
                        best = km(lat, lng, r.pickLat, r.pickLng);
                        address = r.pickAdd;
                    }
                    if (r.dropLat != null && km(lat, lng, r.dropLat, r.dropLng) <= best) {
                        best = km(lat, lng, r.dropLat, r.dropLng);
                        address = r.dropAdd;
                    }
                }
                JsonArray results = new JsonArray();
                results.add(obj("formatted_address", address, "geometry", obj("location", obj("lat", lat, "lng", lng))));
                return obj("status", "OK", "results", results).toString();
            }
            case "/maps/api/directions/json":
                return directions(p.getOrDefault("origin", ""), p.getOrDefault("destination", ""));
            default:
                return null;
        }
    }

    /**
     * No key is checked, and origin and destination must both be "lat,lng" text, or the parse
     * throws and handle answers status "false". Google also takes addresses and place IDs, and
     * refuses keyless calls with REQUEST_DENIED.
     */
    private String directions(String origin, String destination) {
        String[] o = origin.split(","), t = destination.split(",");
        double oLat = Double.parseDouble(o[0].trim()), oLng = Double.parseDouble(o[1].trim());
        double tLat = Double.parseDouble(t[0].trim()), tLng = Double.parseDouble(t[1].trim());
        double km = km(oLat, oLng, tLat, tLng);
        // Where Google follows roads, this interpolates a straight line whose point count is
        // ceil(km)+1 held between 2 and 50. For example 3.2 km gives 5 points, 0 km gives 2 and 80
        // km gives 50.
        int n = (int) Math.min(50, Math.max(2, Math.ceil(km) + 1));
        double[][] points = new double[n][];
        for (int i = 0; i < n; i++) {
            double f = i / (double) (n - 1);
            points[i] = new double[]{oLat + (tLat - oLat) * f, oLng + (tLng - oLng) * f};
        }
        String line = polyline(points);
        // Duration comes from the distance at the fixed speedKmh, not from traffic or road speeds.
        // For example 6 km at 30 km/h gives 720 s and the text "12 mins".
        long seconds = Math.round(km / speedKmh * 3600);
        JsonObject distance = obj("value", Math.round(km * 1000), "text", String.format(Locale.US, "%.1f km", km));
        JsonObject duration = obj("value", seconds, "text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
        JsonObject start = obj("lat", oLat, "lng", oLng), end = obj("lat", tLat, "lng", tLng);
        JsonArray steps = new JsonArray();
        // There is one route with one leg and one step, without the html_instructions, maneuvers
        // or alternative routes that Google's answers can carry.
        steps.add(obj("distance", distance, "duration", duration, "start_location", start, "end_location", end,
                "polyline", obj("points", line), "travel_mode", "DRIVING"));
        JsonArray legs = new JsonArray();
        legs.add(obj("distance", distance, "duration", duration, "start_location", start, "end_location", end,
                "start_address", origin, "end_address", destination, "steps", steps));
        JsonArray routes = new JsonArray();
        routes.add(obj("summary", "Direct", "overview_polyline", obj("points", line), "legs", legs));
        return obj("status", "OK", "routes", routes).toString();
    }

    static String polyline(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] pt : points) {
            long lat = Math.round(pt[0] * 1e5), lng = Math.round(pt[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    // ---- pushes: Java calls of a test or POST /_stub/<name> with the same parameters ----

    private String control(String name, Map<String, String> p) {
        String driver = p.getOrDefault("driver_id", "");
        switch (name) {
            case "book":
                return obj("status", "true", "crn", book(p)).toString();
            case "assign":
                return obj("status", "true", "crn", assign(driver, p)).toString();
            case "customerCancel":
                return obj("status", String.valueOf(customerCancel(p.get("crn")))).toString();
            case "customerChat":
                return obj("status", String.valueOf(customerChat(p.get("crn"), p.get("message")))).toString();
            case "customerOnline":
                customerOnline(p.get("customer_id"), Boolean.parseBoolean(p.get("online")));
                return obj("status", "true").toString();
            case "notify":
                return obj("status", String.valueOf(notify(driver, p.get("message")))).toString();
            case "logout":
                return obj("status", String.valueOf(logout(driver, p.get("message")))).toString();
            case "disconnect":
                return obj("status", String.valueOf(disconnect(driver))).toString();
            case "push":
                return obj("status", String.valueOf(push(driver, p.get("frame")))).toString();
            case "drop":
                return obj("status", String.valueOf(drop(driver, Boolean.parseBoolean(p.get("abort"))))).toString();
            case "otherDriverAccepts":
                return obj("status", String.valueOf(otherDriverAccepts(p.get("crn")))).toString();
            case "markPaid":
                markPaid(p.get("reference"));
                return obj("status", "true").toString();
            case "registerDriver":
                return obj("status", "true", "driver_id", registerDriver(p.get("name"), p.get("phone"),
                        p.get("password"))).toString();
            case "state":
                return state();
            default:
                return null;
        }
    }

    /** A registered driver; returns its id (what the app keeps as prefs customer_id). */
    public synchronized String registerDriver(String name, String phone, String password) {
        return addDriver(name, phone, password).id;
    }

    private Driver addDriver(String name, String phone, String password) {
        Driver d = new Driver();
        d.id = String.valueOf(nextDriver++);
        d.name = name;
        d.phone = phone;
        d.password = password;
        drivers.put(d.id, d);
        return d;
    }

    /** A customer books a ride; keys: customer_name, customer_mobile, pickup, pickup_lat, pickup_lng, drop,
     *  drop_lat, drop_lng (optional), share_type, outstation, booking_type, ride_type, share_no_person, pricing_id,
     *  package_id, detail, driver_id (optional: else the nearest online driver). Sends new_ride_request; returns crn. */
    public synchronized String book(Map<String, String> p) {
        Ride r = newRide(p);
        offer(r, p.getOrDefault("driver_id", ""));
        return r.crn;
    }

    public synchronized String book(String customerName, String pickup, double pickLat, double pickLng, String drop,
                                    double dropLat, double dropLng) {
        Map<String, String> p = new HashMap<>();
        p.put("customer_name", customerName);
        p.put("pickup", pickup);
        p.put("pickup_lat", String.valueOf(pickLat));
        p.put("pickup_lng", String.valueOf(pickLng));
        p.put("drop", drop);
        p.put("drop_lat", String.valueOf(dropLat));
        p.put("drop_lng", String.valueOf(dropLng));
        return book(p);
    }

    /** A scheduled ride given to the driver: driver_assigned. Same keys as book, plus ride_start_date_time. */
    public synchronized String assign(String driverId, Map<String, String> p) {
        Ride r = newRide(p);
        r.driverId = driverId;
        r.bookingType = p.getOrDefault("booking_type", "LATER");
        r.state = "scheduled";
        r.detail = p.getOrDefault("ride_start_date_time", time(System.currentTimeMillis() + 3600_000L));
        send(driverId, "driver_assigned", assigned(r, "Ride " + r.crn + " is assigned to you"));
        return r.crn;
    }

    public synchronized boolean customerCancel(String crn) {
        Ride r = rides.get(crn);
        if (r == null) {
            return false;
        }
        String was = r.state;
        r.state = "customer_cancelled";
        String message = customers.get(r.customerId).name + " cancelled ride " + crn;
        if (was.equals("offered")) {
            return send(r.offeredTo, "job_canceled", obj("status", "true", "message", message, "crn", crn));
        }
        return send(r.driverId, "cancel_request", obj("status", "true", "crn", crn, "message", message));
    }

    public synchronized boolean customerChat(String crn, String text) {
        Ride r = rides.get(crn);
        if (r == null) {
            return false;
        }
        return send(r.driverId, "message_received", obj("status", "true", "message", text, "crn", crn));
    }

    public synchronized void customerOnline(String customerId, boolean online) {
        Customer cu = customers.get(customerId);
        if (cu != null) {
            cu.online = online;
        }
    }

    public synchronized boolean notify(String driverId, String text) {
        Driver d = drivers.get(driverId);
        if (d != null) {
            d.notifications.add(new String[]{text, time(System.currentTimeMillis())});
        }
        return send(driverId, "notification", obj("status", "true", "message", text));
    }

    public synchronized boolean logout(String driverId, String text) {
        return send(driverId, "logout", obj("status", "true", "message", text));
    }

    /** Duty off for an unpaid commission: disconnect, status false, the message states the amount owed. */
    public synchronized boolean disconnect(String driverId) {
        Driver d = drivers.get(driverId);
        return send(driverId, "disconnect", obj("status", "false", "message", "You are off duty: pay the outstanding"
                + " commission of " + money(d == null ? 0 : d.owed) + " " + currency));
    }

    /** Sends a whole frame as given, e.g. {"key":"membership_expired","status":"false"}. */
    public synchronized boolean push(String driverId, String frame) {
        WebSocket c = connection(driverId);
        if (c == null || !c.isOpen()) {
            return false;
        }
        c.send(frame);
        return true;
    }

    /** Closes the driver's connection: normally (1000) or without a close frame (the app sees 1006). */
    public synchronized boolean drop(String driverId, boolean abort) {
        WebSocket c = connection(driverId);
        if (c == null) {
            return false;
        }
        if (abort) {
            c.closeConnection(1006, "dropped");
        } else {
            // The close frame alone, so the socket is shut once the app answers it (RFC 6455). The library's close
            // shuts it as soon as the frame is out: frames from the app not yet read then make that a reset, which
            // the app may meet before it reads the close frame, and it sees 1006.
            CloseFrame close = new CloseFrame();
            close.setCode(CloseFrame.NORMAL);
            close.setReason("closed by server");
            c.sendFrame(close);
        }
        return true;
    }

    /** Another driver (a new one here) takes the ride passed by case 36: driver_response to the passing driver. */
    public synchronized boolean otherDriverAccepts(String crn) {
        Ride r = rides.get(crn);
        if (r == null || r.passFrom.isEmpty()) {
            return false;
        }
        return takePass(r, addDriver("Driver " + nextDriver, "", "").id);
    }

    private boolean takePass(Ride r, String driverId) {
        String from = r.passFrom;
        r.passFrom = "";
        r.driverId = driverId;
        return send(from, "driver_response", obj("status", "true", "crn", r.crn, "message", "Ride " + r.crn
                + " was taken by " + driver(driverId).name));
    }

    /** Payment stand-in: a reference counts as paid only after a test's own call. */
    public synchronized void markPaid(String reference) {
        paidReferences.add(reference);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public synchronized String rideState(String crn) {
        Ride r = rides.get(crn);
        return r == null ? null : r.state;
    }

    public synchronized String state() {
        JsonObject all = new JsonObject();
        JsonArray list = new JsonArray();
        for (Driver d : drivers.values()) {
            list.add(obj("driver_id", d.id, "name", d.name, "phone", d.phone,
                    "online", String.valueOf(connections.containsValue(d.id)),
                    "lat", String.valueOf(d.lat), "lng", String.valueOf(d.lng), "owed", money(d.owed), "notifications", d.notifications.size()));
        }
        all.add("drivers", list);
        list = new JsonArray();
        for (Ride r : rides.values()) {
            JsonObject row = historyRow(r);
            row.addProperty("state", r.state);
            row.addProperty("driver_id", r.driverId);
            list.add(row);
        }
        all.add("rides", list);
        list = new JsonArray();
        log.forEach(list::add);
        all.add("log", list);
        all.addProperty("connections", connections.size());
        return all.toString();
    }

    /** Waits for the app's next socket frame with this case_value (after those already taken), or null. */
    public synchronized JsonObject awaitFrame(int caseValue, long timeoutMs) throws InterruptedException {
        long until = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (JsonObject f : frames) {
                if (f.has("case_value") && f.get("case_value").getAsInt() == caseValue) {
                    frames.remove(f);
                    return f;
                }
            }
            long left = until - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    /** Waits until a socket connection is open. */
    public synchronized boolean awaitConnection(long timeoutMs) throws InterruptedException {
        long until = System.currentTimeMillis() + timeoutMs;
        while (connections.isEmpty()) {
            long left = until - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    // ---- socket ----

    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Socket(InetSocketAddress address) {
            super(address);
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            synchronized (BackendStub.this) {
                connections.put(conn, "");
                BackendStub.this.notifyAll();
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (BackendStub.this) {
                connections.remove(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            synchronized (BackendStub.this) {
                frame(conn, message);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    private void frame(WebSocket c, String text) {
        log.add("WS " + text);
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        frames.add(m);
        notifyAll();
        String id = str(m, "driver_id");
        if (!id.isEmpty() && connections.get(c).isEmpty()) {
            connections.put(c, id);
            driver(id);
            for (Ride r : rides.values()) {
                if (r.driverId.equals(id) && Arrays.asList("accepted", "arrived", "started").contains(r.state)) {
                    reply(c, r.shareType.equals("1") ? "ongoing_share_ride" : "ongoing_ride",
                            rideKeys(r, "true", "You have a ride in progress"));
                    break;
                }
            }
        }
        String crn = str(m, "crn");
        Ride r = rides.get(crn);
        String me = connections.get(c);
        int caseValue = m.has("case_value") ? m.get("case_value").getAsInt() : -1;
        if (r == null && Arrays.asList(5, 6, 7, 8, 9, 11, 17, 18, 36, 37, 38, 51).contains(caseValue)) {
            reply(c, "ongoing_ride", obj("status", "false", "message", "No ride " + crn));
            return;
        }
        switch (caseValue) {
            case 3: {
                if (me.isEmpty()) {
                    break;
                }
                Driver d = driver(me);
                d.lat = m.get("lat").getAsDouble();
                d.lng = m.get("lng").getAsDouble();
                break;
            }
            case 5:
            case 51:
                if (caseValue == 51 && activeShareRides(me).contains(r)) {
                    reply(c, "ongoing_share_ride", rideKeys(r, "true", "Ride " + crn + " " + r.state));
                    break;
                }
                if (!r.state.equals("offered") || (!r.offeredTo.isEmpty() && !r.offeredTo.equals(me))) {
                    reply(c, "job_already_assigned", obj("status", "false", "message", "Ride " + crn
                            + " is no longer available"));
                    break;
                }
                r.driverId = me;
                r.state = "accepted";
                reply(c, caseValue == 5 ? "new_request_details" : "ongoing_share_ride",
                        rideKeys(r, "true", "You accepted ride " + crn));
                break;
            case 6:
                r.declined.add(me);
                reply(c, "remove_request", obj("status", "true", "crn", crn));
                offer(r, "");
                break;
            case 17:
            case 7:
                if (!r.driverId.equals(me) && !me.isEmpty()) {
                    reply(c, "ongoing_ride", obj("status", "false", "message", "Ride " + crn + " is not yours"));
                    break;
                }
                r.state = caseValue == 7 ? "started" : "arrived";
                if (caseValue == 7 && r.startAt == 0) {
                    r.startAt = System.currentTimeMillis();
                }
                reply(c, "ongoing_ride", rideKeys(r, "true", "Ride " + crn + " " + r.state));
                break;
            case 8:
                if (!r.state.equals("started")) {
                    reply(c, "ongoing_ride", obj("status", "false", "message", "Ride " + crn + " has not started"));
                    break;
                }
                end(r, m);
                reply(c, "ride_completed", bill(r));
                break;
            case 9: {
                if (r.state.equals("completed") || r.state.endsWith("cancelled")) {
                    reply(c, "ongoing_ride", obj("status", "false", "message", "Ride " + crn + " is already " + r.state));
                    break;
                }
                r.state = "driver_cancelled";
                String reasonId = str(m, "cancel_reason_response_id");
                List<String> reasons = cancelReasons.get("en");
                r.reason = reasonId.matches("\\d+") && Integer.parseInt(reasonId) - 1 < reasons.size()
                        && Integer.parseInt(reasonId) > 0 ? reasons.get(Integer.parseInt(reasonId) - 1) : reasonId;
                if (r.shareType.equals("1") && !activeShareRides(r.driverId).isEmpty()) {
                    reply(c, "share_rides", shareRides(r.driverId));
                } else {
                    reply(c, "ride_canceled", obj("status", "true", "message", "Ride " + crn + " cancelled: "
                            + r.reason));
                }
                break;
            }
            case 11:
                reply(c, "acknowledged", obj("status", "true", "crn", crn));
                break;
            case 21: {
                Customer cu = customers.get(str(m, "customer_id"));
                reply(c, "customer_status", obj("status", "true", "message",
                        cu != null && cu.online ? "Online" : "Offline"));
                break;
            }
            case 36:
                r.passFrom = r.driverId;
                for (Map.Entry<WebSocket, String> e : connections.entrySet()) {
                    if (e.getKey() != c && !e.getValue().equals(r.driverId)) {
                        reply(e.getKey(), "new_ride_request", request(r, "PASS"));
                    }
                }
                break;
            case 37:
                if (r.passFrom.isEmpty() || me.equals(r.driverId)) {
                    reply(c, "job_already_assigned", obj("status", "false", "message", "Ride " + crn
                            + " is no longer available"));
                    break;
                }
                reply(c, "driver_assigned", assigned(r, "Ride " + crn + " is assigned to you"));
                takePass(r, me);
                break;
            case 38:
                r.passFrom = "";
                break;
            case 39: {
                int stops = m.has("destinations") && m.get("destinations").isJsonArray()
                        ? m.getAsJsonArray("destinations").size() : 0;
                reply(c, "pooling_booking", obj("status", "true", "message", "Your trip from "
                        + str(m, "from_address") + " to " + str(m, "to_address") + " on " + str(m, "travel_date_time")
                        + " is offered for " + str(m, "passengers_allowed") + " passengers with " + stops + " stops"));
                break;
            }
            case 50:
                reply(c, "share_rides", shareRides(me));
                break;
            default:
                break;
        }
    }

    private void end(Ride r, JsonObject m) {
        double km = 0;
        JsonArray points = m.has("latlng") && m.get("latlng").isJsonArray() ? m.getAsJsonArray("latlng") : new JsonArray();
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1).getAsJsonObject(), b = points.get(i).getAsJsonObject();
            km += km(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(),
                    b.get("lng").getAsDouble());
        }
        r.endAt = System.currentTimeMillis();
        r.km = km;
        r.minutes = Math.max(1, (long) Math.ceil((r.endAt - r.startAt) / 60000.0));
        r.toll = str(m, "toll_charge").isEmpty() ? 0 : Double.parseDouble(str(m, "toll_charge"));
        r.fare = baseFare + km * perKm + r.minutes * perMin;
        r.tax = r.fare * taxPercent / 100;
        r.total = r.fare + r.tax + r.toll;
        r.commission = r.fare * commissionPercent / 100;
        r.dropAdd = str(m, "end_add").isEmpty() ? str(m, "end_lat") + ", " + str(m, "end_lng") : str(m, "end_add");
        if (!str(m, "end_lat").isEmpty()) {
            r.dropLat = Double.parseDouble(str(m, "end_lat"));
            r.dropLng = Double.parseDouble(str(m, "end_lng"));
        }
        r.state = "completed";
        if (r.paymentType.equals("Cash")) {
            driver(r.driverId).owed += r.commission;
        }
    }

    // ---- frames and rows ----

    private Ride newRide(Map<String, String> p) {
        Customer cu = null;
        String mobile = p.getOrDefault("customer_mobile", "");
        for (Customer c : customers.values()) {
            if (!mobile.isEmpty() && c.mobile.equals(mobile)) {
                cu = c;
            }
        }
        if (cu == null) {
            cu = new Customer();
            cu.id = String.valueOf(nextCustomer++);
            cu.name = p.getOrDefault("customer_name", "Customer " + cu.id);
            cu.mobile = mobile.isEmpty() ? "+1555" + (2000000 + Integer.parseInt(cu.id)) : mobile;
            customers.put(cu.id, cu);
        }
        Ride r = new Ride();
        r.crn = String.valueOf(nextCrn++);
        r.customerId = cu.id;
        r.pickAdd = p.getOrDefault("pickup", "");
        r.pickLat = Double.parseDouble(p.getOrDefault("pickup_lat", "0"));
        r.pickLng = Double.parseDouble(p.getOrDefault("pickup_lng", "0"));
        r.dropAdd = p.getOrDefault("drop", "");
        if (!p.getOrDefault("drop_lat", "").isEmpty()) {
            r.dropLat = Double.parseDouble(p.get("drop_lat"));
            r.dropLng = Double.parseDouble(p.get("drop_lng"));
        }
        r.shareType = p.getOrDefault("share_type", "0");
        r.outstation = p.getOrDefault("outstation", "0");
        r.bookingType = p.getOrDefault("booking_type", "NOW");
        r.rideType = p.getOrDefault("ride_type", "Regular");
        r.persons = p.getOrDefault("share_no_person", "1");
        r.pricingId = p.getOrDefault("pricing_id", "1");
        r.packageId = p.getOrDefault("package_id", "1");
        r.detail = p.getOrDefault("detail", "");
        r.createdOn = System.currentTimeMillis();
        rides.put(r.crn, r);
        return r;
    }

    /** Offers the ride to the given driver, else to the nearest online driver that has not declined it. */
    private void offer(Ride r, String driverId) {
        if (driverId.isEmpty()) {
            double best = Double.MAX_VALUE;
            for (String id : connections.values()) {
                Driver d = drivers.get(id);
                if (d == null || r.declined.contains(id)) {
                    continue;
                }
                double km = Double.isNaN(d.lat) ? Double.MAX_VALUE / 2 : km(d.lat, d.lng, r.pickLat, r.pickLng);
                if (km < best) {
                    best = km;
                    driverId = id;
                }
            }
        }
        if (driverId.isEmpty() && !r.declined.isEmpty()) {
            return;
        }
        r.offeredTo = driverId;
        send(driverId, "new_ride_request", request(r, r.bookingType));
    }

    private JsonObject request(Ride r, String bookingType) {
        Customer cu = customers.get(r.customerId);
        double km = tripKm(r);
        return obj("status", "true", "crn", r.crn, "customer_name", cu.name, "cus_pickup_add", r.pickAdd,
                "cus_drop_add", r.dropAdd, "ride_type", r.rideType, "distance", String.format(Locale.US, "%.1f km", km),
                "time", Math.max(1, Math.round(km / speedKmh * 60)) + " min", "share_no_person", r.persons,
                "booking_type", bookingType, "share_type", r.shareType, "pricing_id", r.pricingId,
                "package_id", r.packageId, "detail", r.detail, "outstation", r.outstation);
    }

    private JsonObject rideKeys(Ride r, String status, String message) {
        Customer cu = customers.get(r.customerId);
        return obj("status", status, "message", message, "outstation", r.outstation, "share_type", r.shareType,
                "ride_status", r.state, "crn", r.crn, "customer_id", cu.id, "customer_name", cu.name,
                "cus_pickup_add", r.pickAdd, "cus_drop_add", r.dropAdd, "customer_mobile", cu.mobile,
                "customer_image", cu.image, "cus_lat_start", String.valueOf(r.pickLat),
                "cus_lng_start", String.valueOf(r.pickLng),
                "cus_lat_end", r.dropLat == null ? "" : String.valueOf(r.dropLat),
                "cus_lng_end", r.dropLng == null ? "" : String.valueOf(r.dropLng), "pricing_id", r.pricingId,
                "package_id", r.packageId, "booking_type", r.bookingType, "share_no_person", r.persons);
    }

    private JsonObject assigned(Ride r, String message) {
        Customer cu = customers.get(r.customerId);
        return obj("status", "true", "message", message, "crn", r.crn, "cus_pickup_add", r.pickAdd,
                "cus_drop_add", r.dropAdd, "customer_name", cu.name, "customer_mobile", cu.mobile,
                "ride_start_date_time", r.detail.isEmpty() ? time(r.createdOn) : r.detail,
                "estimated_price", money(estimate(r)), "estimated_distance", String.format(Locale.US, "%.1f", tripKm(r)));
    }

    private JsonObject bill(Ride r) {
        return obj("status", "true", "message", "Ride " + r.crn + " completed", "crn", r.crn,
                "total_distance_traveled", String.format(Locale.US, "%.2f", r.km),
                "total_time_traveled", String.valueOf(r.minutes), "final_fare", money(r.fare),
                "total_tax", money(r.tax), "toll_charge", money(r.toll), "total_fare", money(r.total),
                "payment_type", r.paymentType, "cash_amount_paid", money(r.total), "wallet_amount_paid", "0",
                "total_company_commission", money(r.commission),
                "total_driver_commission", money(r.total - r.commission),
                "pickup_area_name", r.pickAdd, "drop_area_name", r.dropAdd);
    }

    private JsonObject historyRow(Ride r) {
        Customer cu = customers.get(r.customerId);
        Map<String, String> status = new HashMap<>();
        status.put("accepted", "Start Ride");
        status.put("arrived", "Reached Location");
        status.put("started", "Ride Started");
        status.put("scheduled", "Upcoming Ride");
        status.put("driver_cancelled", "Driver Cancelled");
        status.put("customer_cancelled", "Customer Cancelled");
        status.put("completed", "Completed");
        boolean done = r.state.equals("completed");
        JsonObject row = done ? bill(r) : obj("final_fare", "0.00", "total_tax", "0.00", "toll_charge", "0.00",
                "total_fare", "0.00", "payment_type", r.paymentType, "cash_amount_paid", "0.00", "wallet_amount_paid",
                "0", "total_company_commission", "0.00", "total_driver_commission", "0.00",
                "total_distance_traveled", "0.00", "total_time_traveled", "0", "pickup_area_name", r.pickAdd,
                "drop_area_name", r.dropAdd);
        row.remove("status");
        row.remove("message");
        row.remove("crn");
        row.addProperty("order_id", r.crn);
        row.addProperty("customer_id", cu.id);
        row.addProperty("customer_name", cu.name);
        row.addProperty("customer_mobile", cu.mobile);
        row.addProperty("customer_image", cu.image);
        row.addProperty("pickup_coordinates", r.pickLat + "," + r.pickLng);
        row.addProperty("order_status", status.getOrDefault(r.state, r.state));
        row.addProperty("created_on", time(r.createdOn));
        row.addProperty("pickup_date_time", r.startAt == 0 ? "" : time(r.startAt));
        row.addProperty("drop_date_time", done ? time(r.endAt) : "");
        row.addProperty("ride_start_time", r.startAt == 0 ? "null" : time(r.startAt));
        row.addProperty("rental_booking", r.rideType.equalsIgnoreCase("Rental") ? "1" : "0");
        row.addProperty("estimated_price", money(estimate(r)));
        row.addProperty("estimated_distance", String.format(Locale.US, "%.1f", tripKm(r)));
        return row;
    }

    private List<Ride> activeShareRides(String driverId) {
        List<Ride> list = new ArrayList<>();
        for (Ride r : rides.values()) {
            if (r.driverId.equals(driverId) && r.shareType.equals("1")
                    && Arrays.asList("accepted", "arrived", "started").contains(r.state)) {
                list.add(r);
            }
        }
        return list;
    }

    private JsonObject shareRides(String driverId) {
        JsonArray list = new JsonArray();
        Driver d = drivers.get(driverId);
        for (Ride r : activeShareRides(driverId)) {
            Customer cu = customers.get(r.customerId);
            double km = d == null || Double.isNaN(d.lat) ? 0 : km(d.lat, d.lng, r.pickLat, r.pickLng);
            list.add(obj("crn", r.crn, "customer_name", cu.name, "customer_mobile", cu.mobile, "cus_drop_add", r.dropAdd,
                    "customer_id", cu.id, "share_no_person", r.persons, "cus_pickup_add", r.pickAdd,
                    "customer_image", cu.image, "order_status", r.state.equals("started") ? "4" : "3",
                    "pickup_coordinates", r.pickLat + "," + r.pickLng,
                    "distance", String.format(Locale.US, "%.1f km", km), "cus_lat_start", String.valueOf(r.pickLat),
                    "cus_lng_start", String.valueOf(r.pickLng)));
        }
        return obj("status", "true", "message", list.size() + " share rides", "rides", list);
    }

    private JsonObject profile(Driver d) {
        return obj("driver_id", d.id, "name", d.name, "email", d.email, "phone", d.phone, "profile_image", "",
                "language", d.language, "address", d.address);
    }

    // ---- helpers ----

    private Driver driver(String id) {
        Driver d = drivers.get(id);
        if (d == null) {
            d = new Driver();
            d.id = id;
            d.name = "Driver " + id;
            d.phone = "";
            drivers.put(id, d);
        }
        return d;
    }

    private Driver byPhone(String phone) {
        for (Driver d : drivers.values()) {
            if (d.phone.equals(phone)) {
                return d;
            }
        }
        return null;
    }

    private String otp(String phone) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        otps.put(phone, code);
        return code;
    }

    private WebSocket connection(String driverId) {
        for (Map.Entry<WebSocket, String> e : connections.entrySet()) {
            if (driverId != null && !driverId.isEmpty() && e.getValue().equals(driverId)) {
                return e.getKey();
            }
        }
        return connections.size() == 1 ? connections.keySet().iterator().next() : null;
    }

    private boolean send(String driverId, String key, JsonObject response) {
        WebSocket c = connection(driverId);
        return c != null && reply(c, key, response);
    }

    private boolean reply(WebSocket c, String key, JsonObject response) {
        if (!c.isOpen()) {
            return false;
        }
        c.send(obj("key", key, "response", response).toString());
        return true;
    }

    private double tripKm(Ride r) {
        return r.dropLat == null ? 0 : km(r.pickLat, r.pickLng, r.dropLat, r.dropLng);
    }

    private double estimate(Ride r) {
        double km = tripKm(r);
        return baseFare + km * perKm + Math.round(km / speedKmh * 60) * perMin;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static String str(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private String fail(String message) {
        return obj("status", "false", "message", message).toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else {
                o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }
}
