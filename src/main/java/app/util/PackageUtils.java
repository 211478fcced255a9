/*
 * Returns the package that owns the common_google_play_services_unknown_issue string resource, or
 * the context's own package name when that resource cannot be found.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import pelrotec.stopovercharging.fullbatterychargealart.R;

public final class PackageUtils {
    public static String resolvePackageName(Context context) {
        Resources resources;
        try {
            resources = context.getResources();
            return resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }
}
