/*
 * Three public ints, row, column and index, with no behavior.
 */
package model;

public class Slot {
    public int row, column, index;
}
