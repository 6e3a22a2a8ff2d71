// Stand-in for Firebase analytics-connector's registrar (its artifact is not served): the component factory
// makes a plain connector object that holds the container.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return new Connector(container);
    }

    public static class Connector {
        public final ComponentContainer container;

        Connector(ComponentContainer container) { this.container = container; }
    }
}
