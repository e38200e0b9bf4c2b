/*
 * A mutable pair of ints, both zero until they are assigned.
 */
package common;

public class IntPair {
    public int first, second;
}
