package androidx.databinding;

/**
 * What the data-binding compiler makes for this app: the component interface that carries the
 * app's instance binding adapters. Every binding adapter of the app is a static method, so it
 * declares none.
 */
public interface DataBindingComponent {
}
