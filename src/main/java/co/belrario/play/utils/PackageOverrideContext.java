package co.belrario.play.utils;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context that reports the given package name instead of the one it wraps.
 */
public class PackageOverrideContext extends ContextWrapper {
    private final String packageName;

    public PackageOverrideContext(Context base, String packageName) {
        super(base);
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }
}
