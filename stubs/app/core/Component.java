// Stands in for a hidden-text holder (holds no text) and the crash settings' time source.
package app.core;

public class Component {
    public Component(int id) {
    }

    @Override
    public String toString() {
        return "";
    }
}
