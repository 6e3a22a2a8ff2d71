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
        server = BackendStub.start(0);
        previous = System.getProperty(ServerAddress.PROPERTY);
        System.setProperty(ServerAddress.PROPERTY, server.address());
    }

    @Override
    protected void after() {
        server.stop();
        if (previous == null) {
            System.clearProperty(ServerAddress.PROPERTY);
        } else {
            System.setProperty(ServerAddress.PROPERTY, previous);
        }
    }

    public BackendStub server() {
        return server;
    }
}
