// Stands in for a library's value holder.
package app.common;

public class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
