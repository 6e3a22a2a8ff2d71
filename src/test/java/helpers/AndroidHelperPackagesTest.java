/*
 * Exercises small helpers under Robolectric: PriorityMapping between transport priorities and
 * ints, a BinderProxy and BinderStub pair passing Parcels within the process, MainThreadExecutor's
 * posting to the main looper and its one-at-a-time delegate, and TracingComponentRegistrar's
 * wrapping of named Firebase components. The Doubler stub answers every call by writing no
 * exception and then twice the int it reads, so a round trip can be checked by value. Main-looper
 * idling and a list-backed executor make each asynchronous step run only when the test lets it.
 */
package helpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import app.ipc.BinderProxy;
import app.ipc.BinderStub;
import app.priority.PriorityMapping;
import app.threading.MainThreadExecutor;
import com.google.android.datatransport.Priority;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;
import tracing.TracedComponent;
import tracing.TracingComponentRegistrar;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelperPackagesTest {
    /**
     * The stub registers under this token; a proxy built with any other token is refused, as the
     * SecurityException test shows.
     */
    static final String DESCRIPTOR = "app.ipc.Doubler";

    static class Doubler extends BinderStub {
        Doubler() {
            super(DESCRIPTOR);
        }

        @Override
        public boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            reply.writeInt(data.readInt() * 2);
            return true;
        }
    }

    @Test
    public void priorityMappingBothWays() {
        // Round trip over every enum value, so no two priorities may share an int.
        for (Priority priority : Priority.values()) {
            assertEquals(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)));
        }
        // Fixed pairs the other side relies on: 2 reads as HIGHEST and VERY_LOW writes as 1.
        assertEquals(Priority.HIGHEST, PriorityMapping.fromValue(2));
        assertEquals(1, PriorityMapping.toValue(Priority.VERY_LOW));
    }

    @Test
    public void priorityMappingRejectsUnknownValues() {
        try {
            // 3 maps to no priority, while a null priority fails with IllegalStateException rather
            // than IllegalArgumentException.
            PriorityMapping.fromValue(3);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            PriorityMapping.toValue(null);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void binderProxyRoundTripToStub() throws Exception {
        Doubler stub = new Doubler();
        // Asked for its own token, the stub hands back itself.
        assertSame(stub, stub.queryLocalInterface(DESCRIPTOR));
        BinderProxy proxy = new BinderProxy(stub, DESCRIPTOR);
        Parcel data = proxy.newRequestParcel();
        data.writeInt(21);
        // Method code 1 is arbitrary, since Doubler ignores it.
        Parcel reply = proxy.transactAndRead(1, data);
        assertEquals(42, reply.readInt());
        // The reply Parcel is returned to the pool once read.
        reply.recycle();
    }

    @Test(expected = SecurityException.class)
    public void binderStubRejectsWrongInterfaceToken() throws Exception {
        // Mismatched token: the proxy writes "app.ipc.Other" while the stub expects the Doubler
        // token.
        BinderProxy proxy = new BinderProxy(new Doubler(), "app.ipc.Other");
        Parcel data = proxy.newRequestParcel();
        data.writeInt(21);
        proxy.transactAndRead(1, data);
    }

    @Test
    public void mainThreadExecutorPostsToMainLooperAndDelegateRunsInOrder() {
        List<Runnable> background = new ArrayList<>();
        // Background tasks are collected into a list instead of run, so the test decides when each
        // one runs.
        MainThreadExecutor executor = new MainThreadExecutor(background::add);
        Looper[] ranOn = new Looper[1];
        executor.mainExecutor.execute(() -> ranOn[0] = Looper.myLooper());
        // Execution is posted, not run inline: nothing has run until the main looper is idled.
        assertNull(ranOn[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), ranOn[0]);

        List<String> order = new ArrayList<>();
        executor.delegate.execute(() -> order.add("a"));
        executor.delegate.execute(() -> order.add("b"));
        // Only one task reaches the background executor; "b" waits until "a" has finished.
        assertEquals(1, background.size());
        background.remove(0).run();
        assertEquals(Arrays.asList("a"), order);
        // Running "a" hands "b" on, so the tasks run in submit order and one at a time.
        assertEquals(1, background.size());
        background.remove(0).run();
        assertEquals(Arrays.asList("a", "b"), order);
        assertTrue(background.isEmpty());
    }

    @Test
    public void tracingRegistrarWrapsNamedComponentsAndKeepsTheRest() {
        // The factory returns the trace sections open while it runs, so the value "strings" shows
        // that a section named after the component was open during creation.
        Component<String> named = Component.builder(String.class).name("strings")
                .factory(container -> String.join(",", ShadowTrace.getCurrentSections())).build();
        Component<Integer> unnamed = Component.of(42, Integer.class);
        ComponentRegistrar registrar = () -> Arrays.asList(named, unnamed);

        // Order is kept; only the named component is wrapped, and the unnamed one is passed
        // through as the same object.
        List<Component<?>> processed = new TracingComponentRegistrar().processRegistrar(registrar);
        assertEquals(2, processed.size());
        assertEquals("strings", processed.get(0).getName());
        assertTrue(processed.get(0).getFactory() instanceof TracedComponent);
        assertSame(unnamed, processed.get(1));

        // The direct executor runs component setup on the test thread.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponentRegistrar(registrar).setProcessor(new TracingComponentRegistrar()).build();
        assertEquals("strings", runtime.get(String.class));
        assertEquals(Integer.valueOf(42), runtime.get(Integer.class));
        // Every trace section opened during creation was closed again.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }
}
