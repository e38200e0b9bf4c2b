// Stands in for a DI factory.
package app.inject;

public interface Factory {
    Object get();
}
