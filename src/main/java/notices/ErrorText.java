/*
 * toString always returns an empty string, whatever id it was built with.
 */
package notices;

public class ErrorText {
    public ErrorText(int id) {
    }

    public String toString() {
        return "";
    }
}
