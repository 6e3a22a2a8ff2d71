/*
 * Wraps a Firebase component factory so that each object it creates is built inside an Android
 * trace section named after the component.
 */
package tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponent implements ComponentFactory {
    /**
     * Passed unchanged to Trace.beginSection on every create call.
     */
    public final String sectionName;
    public final Component component;

    public TracedComponent(String sectionName, Component component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    // Runs the wrapped component's factory inside a named trace section.
    @Override
    public Object create(ComponentContainer componentContainer) {
        String name = sectionName;
        Component target = component;
        try {
            Trace.beginSection(name);
            return target.getFactory().create(componentContainer);
        } finally {
            // Ending the section in finally keeps begin and end paired even when the wrapped
            // factory throws.
            Trace.endSection();
        }
    }
}
