// Test helper: starts the backend stand-in on free loopback ports and points the app's server addresses at it.
package backendstub;

import java.io.IOException;
import org.junit.rules.ExternalResource;

/** {@code @Rule public BackendStubRule backend = new BackendStubRule();} then {@code backend.server()}. */
public class BackendStubRule extends ExternalResource {
    private BackendStub server;
    private String previous;

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system pick a free loopback port, so runs never collide on a fixed one.
        server = BackendStub.start(0);
        // Kept so after() can put back the earlier value, or clear the property when there was
        // none.
        previous = System.getProperty(BackendStub.PROPERTY);
        System.setProperty(BackendStub.PROPERTY, server.address());
    }

    @Override
    protected void after() {
        try {
            start.AppHost.closeHome();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the stub is still stopped and the property still
            // reset.
            Thread.currentThread().interrupt();
        }
        server.stop();
        if (previous == null) {
            System.clearProperty(BackendStub.PROPERTY);
        } else {
            System.setProperty(BackendStub.PROPERTY, previous);
        }
    }

    public BackendStub server() {
        return server;
    }
}
