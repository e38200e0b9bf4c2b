/*
 * A single mutable int, zero until it is assigned.
 */
package counters;

public class Counter {
    public int value;
}
