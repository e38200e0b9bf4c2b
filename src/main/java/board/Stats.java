/*
 * toString joins played, won, lost, drawn and score with single spaces; for example, 3 2 1 0 40.
 */
package board;

// One player's online stats; toString is the line kept on the player's stats stream.
public class Stats {
    public String label, key;
    public int played, won, lost, drawn, score;

    public String toString() {
        return played + " " + won + " " + lost + " " + drawn + " " + score;
    }
}
