/*
 * Bundles an activity, a menu id, and untyped adapter and holder references, with no behavior.
 */
package menus;

import com.brarelin.evbelix.MainActivity;

public class MenuController {
    public MainActivity activity;
    public int menuId;
    public Object adapter;
    public Object holder;
}
