// Stand-in for the data-binding runtime's DataBindingComponent (databinding-runtime is not served):
// the per-binding holder of adapter instances. This app declares no instance binding adapters, so
// it has no members; bindings take it as an opaque value, usually null.
package androidx.databinding;

public interface DataBindingComponent {
}
