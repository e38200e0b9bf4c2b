/*
 * A named tally of total, wins and losses, with no behavior.
 */
package model;

public class ScoreEntry {
    public String name;
    public int total, wins, losses;
}
