// Stand-in for the data binding runtime (not served by a registry): only what the DataBinderMapperImpl classes use.
package androidx.databinding;

public interface DataBindingComponent {}
