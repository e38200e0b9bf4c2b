// Stands in for a DI provider.
package app.supply;

public interface Source {
    Object get();
}
