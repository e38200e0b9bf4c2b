/*
 * Like LinkText, it takes an id but keeps nothing; toString does not depend on the id.
 */
package hints;

public class HintText {
    public HintText(int id) {
    }

    public String toString() {
        return "";
    }
}
