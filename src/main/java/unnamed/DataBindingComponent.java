package unnamed;

/** The binding component that the app's layout mapper hands to each binding it builds. */
public interface DataBindingComponent extends androidx.databinding.DataBindingComponent {
}
