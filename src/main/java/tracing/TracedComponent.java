package tracing;

import android.os.Trace;

import p6.c_2;
import p6.d_2;
import p6.f_2;

public final class TracedComponent implements f_2 {
    public final String sectionName;
    public final c_2 component;

    public TracedComponent(String sectionName, c_2 component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    // Runs the wrapped component's factory inside a named trace section.
    @Override
    public Object c(d_2 componentContainer) {
        String name = sectionName;
        c_2 target = component;
        try {
            // endSection sits in finally so the trace section is closed even when the wrapped
            // factory throws; begin and end must stay paired on one thread.
            Trace.beginSection(name);
            return target.f.c(componentContainer);
        } finally {
            Trace.endSection();
        }
    }
}
