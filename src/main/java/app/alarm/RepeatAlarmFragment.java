/*
 * Lets the user choose how often the alarm repeats, stored as repeat_alarm in mPref: 0 for never,
 * and 1, 2 and 3 for the three repeat buttons. The stored value is read before inflation. Once all
 * five required views are found, the matching radio button is checked. Each button gets a click
 * handler that clears all four through resetRadioButtons, checks itself, updates repeatMode and
 * commits the new value.
 */
package app.alarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import app.binding.RepeatBinding;

import pelrotec.stopovercharging.fullbatterychargealart.R;
import util.Views;

public class RepeatAlarmFragment extends Fragment {
    public RepeatBinding binding;
    /**
     * Mirrors repeat_alarm; only 0 to 3 select a button, and any other stored value leaves all
     * four unchecked.
     */
    public int repeatMode;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor prefsEditor = null;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Preferences are opened before inflation, so repeatMode is known when the buttons are set
        // up.
        this.prefs = requireContext().getSharedPreferences("mPref", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        // With nothing stored the default is 0, so never repeat is the button checked.
        this.repeatMode = this.prefs.getInt("repeat_alarm", 0);
        View inflate = getLayoutInflater().inflate(R.layout.fragment_repeat_alarm, viewGroup, false);
        // i tracks the ID being looked up, so the exception names the first missing view; the
        // innerLLRepeatAlarm container is only checked for presence and is not kept.
        int i = R.id.innerLLRepeatAlarm;
        if (Views.findChildViewById(inflate, R.id.innerLLRepeatAlarm) != null) {
            i = R.id.rbNeverRepeat;
            RadioButton rbNeverRepeat = (RadioButton) Views.findChildViewById(inflate, R.id.rbNeverRepeat);
            if (rbNeverRepeat != null) {
                i = R.id.rbRepeatOne;
                RadioButton rbRepeatOne = (RadioButton) Views.findChildViewById(inflate, R.id.rbRepeatOne);
                if (rbRepeatOne != null) {
                    i = R.id.rbRepeatThree;
                    RadioButton rbRepeatThree = (RadioButton) Views.findChildViewById(inflate, R.id.rbRepeatThree);
                    if (rbRepeatThree != null) {
                        i = R.id.rbRepeatTwo;
                        RadioButton rbRepeatTwo = (RadioButton) Views.findChildViewById(inflate, R.id.rbRepeatTwo);
                        if (rbRepeatTwo != null) {
                            this.binding = new RepeatBinding((LinearLayout) inflate, rbNeverRepeat, rbRepeatOne, rbRepeatThree, rbRepeatTwo);
                            int mode = this.repeatMode;
                            // Mode 2 maps to repeatTwo and 3 to repeatThree. setChecked does not
                            // fire the click handlers below, so restoring writes nothing.
                            if (mode == 0) {
                                this.binding.neverRepeat.setChecked(true);
                            } else if (mode == 1) {
                                this.binding.repeatOne.setChecked(true);
                            } else if (mode == 2) {
                                this.binding.repeatTwo.setChecked(true);
                            } else if (mode == 3) {
                                this.binding.repeatThree.setChecked(true);
                            }
                            this.binding.neverRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only the never option also resets snooze_alarm to 0, and it
                                    // goes out in the same commit as repeat_alarm.
                                    RepeatAlarmFragment.this.prefsEditor.putInt("snooze_alarm", 0);
                                    RepeatAlarmFragment.this.resetRadioButtons();
                                    RepeatAlarmFragment.this.binding.neverRepeat.setChecked(true);
                                    // repeatMode is kept in step with the value being committed.
                                    RepeatAlarmFragment.this.repeatMode = 0;
                                    RepeatAlarmFragment.this.prefsEditor.putInt("repeat_alarm", 0);
                                    RepeatAlarmFragment.this.prefsEditor.commit();
                                }
                            });
                            this.binding.repeatOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Clearing all four first leaves exactly one button checked
                                    // after the click.
                                    RepeatAlarmFragment.this.resetRadioButtons();
                                    RepeatAlarmFragment.this.binding.repeatOne.setChecked(true);
                                    RepeatAlarmFragment.this.repeatMode = 1;
                                    RepeatAlarmFragment.this.prefsEditor.putInt("repeat_alarm", 1);
                                    RepeatAlarmFragment.this.prefsEditor.commit();
                                }
                            });
                            this.binding.repeatTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    RepeatAlarmFragment.this.resetRadioButtons();
                                    RepeatAlarmFragment.this.binding.repeatTwo.setChecked(true);
                                    RepeatAlarmFragment.this.repeatMode = 2;
                                    RepeatAlarmFragment.this.prefsEditor.putInt("repeat_alarm", 2);
                                    RepeatAlarmFragment.this.prefsEditor.commit();
                                }
                            });
                            this.binding.repeatThree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    RepeatAlarmFragment.this.resetRadioButtons();
                                    RepeatAlarmFragment.this.binding.repeatThree.setChecked(true);
                                    RepeatAlarmFragment.this.repeatMode = 3;
                                    RepeatAlarmFragment.this.prefsEditor.putInt("repeat_alarm", 3);
                                    RepeatAlarmFragment.this.prefsEditor.commit();
                                }
                            });
                            return this.binding.root;
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Unchecks all four buttons. Every click handler calls this before checking its own button, so
     * the buttons stay mutually exclusive.
     */
    public final void resetRadioButtons() {
        this.binding.neverRepeat.setChecked(false);
        this.binding.repeatOne.setChecked(false);
        this.binding.repeatTwo.setChecked(false);
        this.binding.repeatThree.setChecked(false);
    }
}
