/*
 * Plain JUnit checks of helper classes: TypeToken capturing a generic type from an anonymous
 * subclass, AccessBridge opening a private field, ThrowableHelper adding suppressed exceptions and
 * giving a random source, ConnectionSweepTask closing or pinging a WebSocketHost's connection,
 * per-route connection limits, and WebSocketUtil's string helpers. Each test builds the helper
 * directly and checks its fields, return values or exceptions, with no Android runtime. Holder at
 * the end supplies the private field for the access test.
 */
package helpers;

import static org.junit.Assert.*;

import app.typetoken.TypeToken;
import com.google.gson.internal.$Gson$Types;
import compat.reflect.AccessBridge;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;
import errors.ThrowableHelper;
import http.routing.ConfigurableMaxPerRoute;
import http.routing.ConnectionLimits;
import http.routing.RouteConstants;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import org.java_websocket.framing.CloseFrame;
import org.junit.Test;
import server.WebSocketHost;
import websocket.ClientConnection;
import websocket.ConnectionSweepTask;
import websocket.WebSocketUtil;

public class HelperPackagesTest {

    @Test
    public void typeTokenCapturesGenericType() {
        // The anonymous subclass fixes the type argument in its generic superclass, which the
        // token reads back.
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        assertEquals(List.class, token.rawType);
        assertEquals("java.util.List<java.lang.String>", token.toString());
        // A token built from an equal parameterized type equals the captured one and hashes alike,
        // so equality goes by the type, not by how the token was made.
        TypeToken<?> manual = new TypeToken<>($Gson$Types.newParameterizedTypeWithOwner(null, List.class, String.class));
        assertEquals(token, manual);
        assertEquals(token.hashCode(), manual.hashCode());
        // A raw List token differs from List<String>.
        assertNotEquals(token, new TypeToken<>(List.class));
    }

    @Test
    public void rawTypeTokenSubclassFails() {
        try {
            // A raw anonymous subclass carries no type argument, so construction fails with this
            // message.
            new TypeToken() {};
            fail();
        } catch (RuntimeException e) {
            assertEquals("Missing type parameter.", e.getMessage());
        }
    }

    @Test
    public void accessBridgeMakesPrivateMemberAccessible() throws Exception {
        Field field = Holder.class.getDeclaredField("secret");
        try {
            // Without the bridge, reading the private field reflectively throws
            // IllegalAccessException.
            field.get(new Holder());
            fail();
        } catch (IllegalAccessException expected) {
        }
        // of(field) changes the accessibility of this same Field object, so the next get succeeds.
        AccessBridge.INSTANCE.of(field);
        assertEquals("hidden", field.get(new Holder()));
    }

    @Test
    public void throwableHelperSuppressAppendsAndRethrows() {
        ThrowableHelper helper = new ThrowableHelper();
        Exception source = new Exception("source");
        Exception first = new Exception("first");
        Exception second = new Exception("second");
        helper.suppress(source, first);
        helper.suppress(source, second);
        // Suppressed exceptions are kept in the order they were added.
        assertArrayEquals(new Throwable[] {first, second}, source.getSuppressed());
        try {
            // Throwable.addSuppressed refuses self-suppression with IllegalArgumentException;
            // arriving wrapped in InvocationTargetException shows the helper reaches it
            // reflectively.
            helper.suppress(source, source);
            fail();
        } catch (Throwable thrown) {
            assertTrue(thrown instanceof InvocationTargetException);
            assertTrue(thrown.getCause() instanceof IllegalArgumentException);
        }
        int value = helper.defaultPlatformRandom().nextInt(10);
        // nextInt(10) stays within 0 to 9.
        assertTrue(value >= 0 && value < 10);
    }

    @Test
    public void sweepClosesStaleConnectionAndPingsLiveOne() {
        WebSocketHost host = new WebSocketHost();
        ClientConnection stale = new ClientConnection();
        // 91000 ms since the last pong, which the sweep treats as stale.
        stale.lastPongTime = System.currentTimeMillis() - 91000;
        host.connection = stale;
        ConnectionSweepTask task = new ConnectionSweepTask(host);
        task.run();
        assertFalse(stale.isOpen());
        // A stale connection is closed abnormally, with an empty message, from this side, and is
        // sent no ping.
        assertEquals(CloseFrame.ABNORMAL_CLOSE, stale.closeCode);
        assertEquals("", stale.closeMessage);
        assertFalse(stale.closedRemotely);
        assertTrue(stale.sent.isEmpty());

        ClientConnection live = new ClientConnection();
        host.connection = live;
        task.run();
        // Two sweeps send two pings to a live connection, and both are the same frame object.
        task.run();
        assertTrue(live.isOpen());
        assertEquals(2, live.sent.size());
        assertSame(live.sent.get(0), live.sent.get(1));
        // The task's working list is empty after each run.
        assertTrue(task.connections.isEmpty());
    }

    @Test
    public void sweepSendsNothingOnAClosedConnection() {
        WebSocketHost host = new WebSocketHost();
        ClientConnection closed = new ClientConnection();
        // Already closed with NORMAL; the sweep sends nothing and keeps that close code.
        closed.close(CloseFrame.NORMAL, "bye", true);
        host.connection = closed;
        new ConnectionSweepTask(host).run();
        assertTrue(closed.sent.isEmpty());
        assertEquals(CloseFrame.NORMAL, closed.closeCode);
    }

    @Test
    public void maxPerRouteUsesRouteLimitElseDefault() {
        ConfigurableMaxPerRoute limits = new ConfigurableMaxPerRoute(4);
        HttpRoute route = new HttpRoute(new HttpHost("example.com", 443, "https"));
        limits.routeLimits.put(route, 7);
        // The lookup uses a distinct but equal route and still finds 7, so routes match by value.
        assertEquals(7, limits.maxForRoute(new HttpRoute(new HttpHost("example.com", 443, "https"))));
        // A route with no entry falls back to the default of 4.
        assertEquals(4, limits.maxForRoute(RouteConstants.NO_ROUTE));
        assertEquals(limits.routeLimits.toString(), limits.toString());
        // The shared default limit gives 2 for any route.
        assertEquals(2, ConnectionLimits.DEFAULT_LIMIT.maxForRoute(route));
        assertEquals("{}->no-host://127.0.0.255:0", RouteConstants.NO_ROUTE.toString());
    }

    @Test
    public void maxPerRouteRejectsNonPositiveDefaultAndNullRoute() {
        try {
            // A default of 0 is refused; the default must be positive.
            new ConfigurableMaxPerRoute(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A null route is refused rather than given the default.
            new ConfigurableMaxPerRoute(1).maxForRoute(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void webSocketUtilJoinsAndNamesStates() {
        // concatAll appends each part to the builder in order and returns the joined text.
        assertEquals("+2348012345678", WebSocketUtil.concatAll(new StringBuilder("+234"), "801", "2345678"));
        // States 1 to 5 have names; 0 and 6 are out of range and give "null".
        String[] names = {"null", "NOT_YET_CONNECTED", "CONNECTING", "OPEN", "CLOSING", "CLOSED", "null"};
        for (int state = 0; state < names.length; state++) {
            assertEquals(names[state], WebSocketUtil.readyStateName(state));
        }
    }
}

class Holder {
    private String secret = "hidden";
}
