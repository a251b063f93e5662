// Stand-in for Fabric's kit base class (io.fabric.sdk.android, not served).
package io.fabric.sdk.android;

public abstract class Kit {
}
