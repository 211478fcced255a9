/*
 * Keeps four radio buttons in step with the "snooze_alarm" int in "mPref", whose values are 0, 2,
 * 3 or 5. onCreateView looks up each button, builds the binding, loads the preferences and the
 * saved value, then checks the matching button. Each click handler first warns if "repeat_alarm"
 * is still 0, then unchecks all four buttons, checks its own, and commits its value. The binding,
 * prefs and editor fields are set in onCreateView and read later by the handlers and both helpers,
 * so neither helper may run before it.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import databinding.SnoozeBinding;
import pelrotec.stopovercharging.fullbatterychargealart.R;
import util.Views;

public class SnoozeAlarmFragment extends Fragment {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    /**
     * Mirrors the committed "snooze_alarm" value; it is set from the preferences on creation and
     * again by each click.
     */
    public int selectedSnooze;
    public SnoozeBinding binding;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_snooze_alarm, container, false);
        // i always holds the ID currently being looked up, so the exception at the end names the
        // first missing view; for example, if rbSnoozeThree is absent, i still holds its ID when
        // the nested checks fall through.
        int i = R.id.rbNeverSnooze;
        RadioButton rbNeverSnooze = (RadioButton) Views.findChildViewById(rootView, R.id.rbNeverSnooze);
        if (rbNeverSnooze != null) {
            i = R.id.rbSnoozeFive;
            RadioButton rbSnoozeFive = (RadioButton) Views.findChildViewById(rootView, R.id.rbSnoozeFive);
            if (rbSnoozeFive != null) {
                i = R.id.rbSnoozeThree;
                RadioButton rbSnoozeThree = (RadioButton) Views.findChildViewById(rootView, R.id.rbSnoozeThree);
                if (rbSnoozeThree != null) {
                    i = R.id.rbSnoozeTwo;
                    RadioButton rbSnoozeTwo = (RadioButton) Views.findChildViewById(rootView, R.id.rbSnoozeTwo);
                    if (rbSnoozeTwo != null) {
                        binding = new SnoozeBinding((LinearLayout)rootView, rbNeverSnooze, rbSnoozeFive, rbSnoozeThree, rbSnoozeTwo);
                        prefs = requireContext().getSharedPreferences("mPref", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        selectedSnooze = prefs.getInt("snooze_alarm", 0);

                        // Clears every button first so at most one ends up checked; a stored value
                        // other than 0, 2, 3 or 5 leaves all four unchecked.
                        clearSnoozeSelection();

                        switch (selectedSnooze) {
                            case 0:
                                binding.rbNeverSnooze.setChecked(true);
                                break;

                            case 2:
                                binding.rbSnoozeTwo.setChecked(true);
                                break;
                            case 3:
                                binding.rbSnoozeThree.setChecked(true);
                                break;
                            case 5:
                                binding.rbSnoozeFive.setChecked(true);
                                break;
                        }
                        binding.rbNeverSnooze.setOnClickListener(new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public void onClick(View view) {
                                // The repeat check only shows a toast; the selection below is
                                // saved even when "repeat_alarm" is 0.
                                checkRepeatSelected();
                                clearSnoozeSelection();
                                binding.rbNeverSnooze.setChecked(true);
                                selectedSnooze = 0;
                                // commit writes synchronously, so the new value is stored before
                                // the handler returns.
                                editor.putInt("snooze_alarm", 0);
                                editor.commit();
                            }
                        });
                        binding.rbSnoozeTwo.setOnClickListener(new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public void onClick(View view) {
                                checkRepeatSelected();
                                clearSnoozeSelection();
                                binding.rbSnoozeTwo.setChecked(true);
                                selectedSnooze = 2;
                                editor.putInt("snooze_alarm", 2);
                                editor.commit();
                            }
                        });
                        binding.rbSnoozeThree.setOnClickListener(new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public void onClick(View view) {
                                checkRepeatSelected();
                                clearSnoozeSelection();
                                binding.rbSnoozeThree.setChecked(true);
                                selectedSnooze = 3;
                                editor.putInt("snooze_alarm", 3);
                                editor.commit();
                            }
                        });
                        binding.rbSnoozeFive.setOnClickListener(new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public void onClick(View view) {
                            checkRepeatSelected();
                                clearSnoozeSelection();
                                binding.rbSnoozeFive.setChecked(true);
                                selectedSnooze = 5;
                                editor.putInt("snooze_alarm", 5);
                                editor.commit();
                            }
                        });
                        return binding.rootView;
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * The click handlers call this before checking their own button, which leaves exactly one
     * button checked after a click.
     */
    public final void clearSnoozeSelection() {
        binding.rbNeverSnooze.setChecked(false);
        binding.rbSnoozeTwo.setChecked(false);
        binding.rbSnoozeThree.setChecked(false);
        binding.rbSnoozeFive.setChecked(false);
    }
    /**
     * Reads "repeat_alarm" through prefs, so it depends on onCreateView having run; a stored 0
     * shows a short toast and changes nothing else.
     */
    public final void checkRepeatSelected(){
        int selectedRepeat = prefs.getInt("repeat_alarm", 0);
        if (selectedRepeat == 0)
            Toast.makeText(requireContext(), "First select repeat alarm.", Toast.LENGTH_SHORT).show();
    }
}
