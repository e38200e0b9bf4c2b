/*
 * An empty marker type; binders cast their host to the concrete class they need.
 */
package host;

public interface DialogHost {
}
