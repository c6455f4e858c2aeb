package androidx.databinding;

/**
 * What data binding generates for an app: a getter for each binding adapter that is an instance
 * method. The app/binding layouts use only static adapters, so it has none.
 */
public interface DataBindingComponent {
}
