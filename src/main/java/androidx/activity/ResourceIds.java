/*
 * Holds two fixed Android resource id values as int constants.
 */
package androidx.activity;

public final class ResourceIds {

    public static final int report_drawn = 2131230963;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131231025;
}
