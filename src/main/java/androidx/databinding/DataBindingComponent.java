package androidx.databinding;

/**
 * The data-binding compiler generates this interface into the app, with a getter for each
 * class that declares instance binding adapters. The app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
