package backendstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;

public class BackendStubRuleTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    @Test
    public void answersRestAndPushesOnTheSocket() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(
                "http://" + backend.server().address() + "/driverapi/registration").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("first_name=Ada&last_name=&email=a%40b.c&phone=%2B15551234&password=pw&device_id=d1"
                    + "&device_type=1&address=Main+St").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(http.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("true", reply.get("status").getAsString());
        assertEquals("+15551234", reply.getAsJsonObject("response").get("driver_mobile").getAsString());
        String driverId = reply.getAsJsonObject("response").get("driver_id").getAsString();

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        WebSocketClient socket = new WebSocketClient(new URI("ws://127.0.0.1:" + (backend.server().port() + 1))) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { received.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(socket.connectBlocking());
        socket.send("{\"case_value\":3,\"lat\":12.97,\"lng\":77.59,\"driver_id\":\"" + driverId + "\",\"bearing\":\"0\"}");
        assertNotNull(backend.server().awaitFrame(3, 5000));
        String crn = backend.server().book("Bob", "MG Road", 12.975, 77.605, "Airport", 13.199, 77.706);
        JsonObject frame = JsonParser.parseString(received.poll(5, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("new_ride_request", frame.get("key").getAsString());
        assertEquals(crn, frame.getAsJsonObject("response").get("crn").getAsString());
        socket.closeBlocking();
    }
}
