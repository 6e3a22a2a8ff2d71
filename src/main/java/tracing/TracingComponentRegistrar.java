package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import p6.c_2;
import p6.g_2;

public class TracingComponentRegistrar implements g_2 {
    @Override
    public List<c_2<?>> b(ComponentRegistrar componentRegistrar) {
        List<c_2<?>> instrumentedComponents = new ArrayList<>();
        // Output keeps the registrar's order. Components without a name are added unchanged.
        for (c_2<?> component : componentRegistrar.getComponents()) {
            String name = component.a;
            if (name != null) {
                TracedComponent tracedComponent = new TracedComponent(name, component);

                // Named components are rebuilt around a TracedComponent that wraps the original,
                // with the other constructor arguments copied across.
                component = new c_2(name, component.b, component.c, component.d, component.e, tracedComponent, component.g);
            }
            instrumentedComponents.add(component);
        }

        return instrumentedComponents;
    }
}
