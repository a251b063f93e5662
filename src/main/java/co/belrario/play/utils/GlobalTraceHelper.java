/*
 * Holds a single Firebase Performance trace in a static field between startTrace and stopTrace.
 */
package co.belrario.play.utils;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * One app-wide performance trace: started once, stopped once.
 */
public class GlobalTraceHelper {
    private static Trace trace;

    public static void startTrace() {
        trace = FirebasePerformance.getInstance().newTrace("global_trace");
        trace.start();
    }

    public static void stopTrace() {
        if (trace != null) {
            trace.stop();
            // Clearing the field makes a second stopTrace do nothing.
            trace = null;
        }
    }
}
