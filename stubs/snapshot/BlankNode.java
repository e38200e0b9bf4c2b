// Stands in for the realtime DB client's empty node.
package snapshot;

public class BlankNode extends Transform {
    public static final BlankNode instance = new BlankNode();
}
