// Stand-in for androidx.databinding:databinding-runtime (not served): DataBindingComponent.
// The binding classes pass it through their constructors; no component methods are used here.
package androidx.databinding;

public interface DataBindingComponent {
}
