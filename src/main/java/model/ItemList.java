/*
 * A raw list that add fills with NamedCount entries whose icon is 0.
 */
package model;

import java.util.ArrayList;

public class ItemList {
    public ArrayList items = new ArrayList();

    public ItemList(int kind) {
    }

    public void add(int id, String label) {
        items.add(new NamedCount(id, label, 0));
    }
}
