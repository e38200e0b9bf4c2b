/*
 * A PlayerScore with an id and icon that prints as its name; each constructor leaves the other's
 * fields at 0.
 */
package model;

public class NamedCount extends PlayerScore {
    public int id, icon;

    public NamedCount(int id, String label, int icon) {
        this.id = id;
        this.name = label;
        this.icon = icon;
    }

    public NamedCount(String name, int score) {
        this.name = name;
        this.score = score;
    }

    public String toString() {
        return name;
    }
}
