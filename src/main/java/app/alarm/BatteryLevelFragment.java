/*
 * Edits the battery-level alarm threshold stored as level_battery in mPref, where 0 means the
 * level option is off and a positive value is the chosen percent. It first checks that all five
 * required views exist. It then restores the radio choice, the bar and the label from the stored
 * value and attaches listeners. Changing the radio choice saves at once. The seek bar updates the
 * label while it is dragged and saves only when the drag ends.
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
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.binding.LevelBinding;

import pelrotec.stopovercharging.fullbatterychargealart.R;
import util.Views;

public class BatteryLevelFragment extends Fragment {
    public LevelBinding binding;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Mirrors level_battery: 0 stands for off, and any positive value is the chosen level.
     */
    public int batteryLevel = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_battery_level, viewGroup, false);
        // i is set to each ID before its lookup, so the exception after the nested checks names
        // the first view found missing.
        int i = R.id.donot_notify;
        if (Views.findChildViewById(inflate, R.id.donot_notify) != null) {
            i = R.id.level;
            AppCompatTextView appCompatTextView = (AppCompatTextView) Views.findChildViewById(inflate, R.id.level);
            if (appCompatTextView != null) {
                i = R.id.notify_me;
                if (Views.findChildViewById(inflate, R.id.notify_me) != null) {
                    i = R.id.rgBetteryLevel;
                    RadioGroup radioGroup = (RadioGroup) Views.findChildViewById(inflate, R.id.rgBetteryLevel);
                    if (radioGroup != null) {
                        i = R.id.sbLevel;
                        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) Views.findChildViewById(inflate, R.id.sbLevel);
                        if (appCompatSeekBar != null) {
                            this.binding = new LevelBinding((LinearLayout) inflate, appCompatTextView, radioGroup, appCompatSeekBar);
                            this.prefs = requireContext().getSharedPreferences("mPref", Context.MODE_PRIVATE);
                            this.prefsEditor = this.prefs.edit();
                            // With nothing stored the default is 100, which restores the level
                            // choice with the bar at 100.
                            this.batteryLevel = this.prefs.getInt("level_battery", 100);
                            int savedLevel = this.batteryLevel;
                            // A stored 0 checks the second radio button, hides the bar and shows
                            // 100%. Any other value checks the first button and sets the bar to
                            // it; for example, 80 gives the label 80% and progress 80. Both
                            // listeners are attached only after this, so restoring writes nothing
                            // back.
                            if (savedLevel == 0) {
                                this.binding.levelText.setText("100%");
                                this.binding.levelBar.setVisibility(View.GONE);
                                ((RadioButton) this.binding.radioGroup.getChildAt(1)).setChecked(true);
                            } else {
                                this.binding.levelText.setText(this.batteryLevel + "%");
                                this.binding.levelBar.setVisibility(View.VISIBLE);
                                ((RadioButton) this.binding.radioGroup.getChildAt(0)).setChecked(true);
                                this.binding.levelBar.setProgress(savedLevel);
                            }
                            this.binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // The selection is read back from the group; -1 means nothing
                                    // is checked, and then nothing is changed or saved.
                                    int checkedRadioButtonId = BatteryLevelFragment.this.binding.radioGroup.getCheckedRadioButtonId();
                                    RadioButton radioButton = BatteryLevelFragment.this.binding.root.findViewById(checkedRadioButtonId);
                                    if (checkedRadioButtonId != -1) {
                                        // Buttons are told apart by their text. Select battery
                                        // level turns the threshold on, starting at 1. Any other
                                        // button turns it off with 0 and shows 100% as the label.
                                        if (radioButton.getText().toString().equals("Select battery level")) {
                                            BatteryLevelFragment.this.binding.levelBar.setVisibility(View.VISIBLE);
                                            BatteryLevelFragment.this.binding.levelBar.setProgress(1);
                                            BatteryLevelFragment.this.batteryLevel = 1;
                                            BatteryLevelFragment.this.binding.levelText.setText(BatteryLevelFragment.this.batteryLevel + "%");
                                        } else {
                                            BatteryLevelFragment.this.binding.levelBar.setVisibility(View.INVISIBLE);
                                            BatteryLevelFragment.this.binding.levelBar.setProgress(0);
                                            BatteryLevelFragment.this.batteryLevel = 0;
                                            BatteryLevelFragment.this.binding.levelText.setText("100%");
                                        }
                                        // The new value is committed right away, so switching the
                                        // option is saved even if the bar is never touched.
                                        BatteryLevelFragment.this.prefsEditor.putInt("level_battery", BatteryLevelFragment.this.batteryLevel);
                                        BatteryLevelFragment.this.prefsEditor.commit();
                                    }
                                }
                            });
                            this.binding.levelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    // Only the label follows the bar here; nothing is stored until
                                    // the touch ends.
                                    BatteryLevelFragment.this.binding.levelText.setText(progress + " %");
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    // Progress of 0 or 1 is stored as 1, so 0 keeps meaning off.
                                    if (seekBar.getProgress() <= 1) {
                                        BatteryLevelFragment.this.batteryLevel = 1;
                                    } else {
                                        BatteryLevelFragment.this.batteryLevel = seekBar.getProgress();
                                    }
                                    // The clamped value is committed: for example, releasing at 0
                                    // saves 1, and releasing at 45 saves 45.
                                    BatteryLevelFragment.this.prefsEditor.putInt("level_battery", BatteryLevelFragment.this.batteryLevel);
                                    BatteryLevelFragment.this.prefsEditor.commit();
                                }
                            });
                            return this.binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups failed; i holds that view's ID.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
