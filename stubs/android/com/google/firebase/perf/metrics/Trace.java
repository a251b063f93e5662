// Stand-in for Firebase Performance's trace (com.google.firebase:firebase-perf, not served): start and stop record nothing.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
    }

    public void stop() {
    }
}
