/*
 * A static lookup that finds a view by ID anywhere below a root, without ever matching the root.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

public final class Views {
    /**
     * Returns the first view with the given ID among the root's children and their descendants,
     * or null. The root itself is not matched.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int index = 0; index < group.getChildCount(); index++) {
            // findViewById also checks the child itself, so a direct child with the ID is found
            // before anything deeper in a later child.
            View view = group.getChildAt(index).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
