/*
 * Test helpers. start builds a MainActivity through the full create, start and resume setup.
 * screen returns the first attached fragment of a given type, and view then finds an ID inside
 * that fragment's view. prefs opens the same mPref file the app uses.
 */
package pelrotec.stopovercharging.fullbatterychargealart;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pelrotec.stopovercharging.fullbatterychargealart.activities.MainActivity;

/** Starts the app as a user does and reaches its screens and "mPref". */
final class Screens {
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Fragment> T screen(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Throws instead of returning null, so a test fails right at the screen that is missing.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    static <T extends android.view.View> T view(MainActivity activity, Class<? extends Fragment> type, int id) {
        return screen(activity, type).requireView().findViewById(id);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mPref", 0);
    }
}
