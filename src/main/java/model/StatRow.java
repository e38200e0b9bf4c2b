/*
 * Pairs a label with a value and prints both joined by one space.
 */
package model;

public class StatRow {
    public String label, value;

    public StatRow(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String toString() {
        return label + " " + value;
    }
}
