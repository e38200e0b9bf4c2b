// Stands in for the realtime DB client's on-disconnect tree.
package screen;

public class TreeHolder {
    public TreeHolder(int kind) {
    }
}
