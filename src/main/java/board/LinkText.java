/*
 * Takes a resource id but keeps nothing of it; toString does not depend on the id.
 */
package board;

public class LinkText {
    public LinkText(int id) {
    }

    public String toString() {
        return "";
    }
}
