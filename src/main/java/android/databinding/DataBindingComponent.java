package android.databinding;

/**
 * The app's binding component, which the data-binding compiler generates: it would hand out the
 * instance BindingAdapters, and the app's bindings use static ones only.
 */
public interface DataBindingComponent {
}
