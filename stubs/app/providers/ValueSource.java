// Stands in for a DI provider.
package app.providers;

public interface ValueSource {
    Object get();
}
