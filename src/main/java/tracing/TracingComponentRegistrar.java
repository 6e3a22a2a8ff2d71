/*
 * Rewrites a registrar's component list so every named component builds its instances through
 * TracedComponent, while unnamed components pass through unchanged and the original order is kept.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> instrumentedComponents = new ArrayList<>();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // The wrapper keeps the original component, so the factory it calls is the
                // untraced one and traced creation does not recurse.
                TracedComponent tracedComponent = new TracedComponent(name, component);

                component = component.withFactory(tracedComponent);
            }
            instrumentedComponents.add(component);
        }

        return instrumentedComponents;
    }
}
