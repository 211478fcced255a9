/*
 * Holds process-wide state in a static field that the alarm screen and the battery watch both read
 * and write.
 */
package pelrotec.stopovercharging.fullbatterychargealart.activities;

import android.app.Application;

public class MyApp extends Application {
    /** True from the start of AlarmActivity until its Stop button is pressed. */
    public static boolean alarmRunning = false;
}
