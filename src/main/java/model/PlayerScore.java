/*
 * A name and score pair; NamedCount extends it.
 */
package model;

public class PlayerScore {
    public String name;
    public int score;
}
