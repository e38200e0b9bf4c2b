// Stands in for Kotlin's Function1 as AndroidX passes it.
package functions;

public interface Mapper {
    Object invoke(Object o);
}
