// Stand-in for Fabric (io.fabric.sdk.android, not served): with(context, kits) starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
