/*
 * Lets the user pick the alarm tone and keeps the choice in mPref as two keys: uri_alarm_tone
 * holds the tone URI and null_alarm marks that the silent entry was picked. On view creation the
 * stored pair is read into toneUri and noToneSelected and turned into the label text. Tapping the
 * label opens the system ringtone picker with toneUri preselected. The registered result callback
 * then updates both fields, the label and both preferences together.
 */
package app.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import databinding.AlarmToneBinding;

import pelrotec.stopovercharging.fullbatterychargealart.R;
import util.Views;

public class AlarmToneFragment extends Fragment {
    public AlarmToneBinding binding;
    /**
     * Assigned before onCreateView returns the view, so it is set by the time the label can be
     * tapped.
     */
    public ActivityResultLauncher ringtonePickerLauncher;
    /**
     * Mirrors null_alarm; when true the label reads None and toneUri holds only the default alarm
     * URI.
     */
    public boolean noToneSelected = false;
    public String toneUri = null;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor prefsEditor = null;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_alarm_tone, viewGroup, false);
        int i = R.id.alarmTone;
        AppCompatTextView appCompatTextView = (AppCompatTextView) Views.findChildViewById(inflate, R.id.alarmTone);
        if (appCompatTextView != null) {
            this.binding = new AlarmToneBinding((LinearLayout) inflate, appCompatTextView);
            this.prefs = requireContext().getSharedPreferences("mPref", Context.MODE_PRIVATE);
            this.prefsEditor = this.prefs.edit();
            this.noToneSelected = this.prefs.getBoolean("null_alarm", false);
            // Falls back to the default URI for TYPE_ALARM, the type the picker is opened with.
            // This keeps toneUri non-null.
            String savedUri = this.prefs.getString("uri_alarm_tone", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString());
            this.toneUri = savedUri;
            // When the silent entry was stored, no ringtone is looked up, since the stored URI is
            // only the default fallback.
            if (this.noToneSelected) {
                this.binding.alarmTone.setText("None ");
            } else {
                // If RingtoneManager returns no Ringtone for the URI, the label keeps the text it
                // has in the layout.
                Ringtone ringtone = RingtoneManager.getRingtone(requireContext(), Uri.parse(savedUri));
                if (ringtone != null) {
                    String title = ringtone.getTitle(requireContext());
                    // Titles containing Default or default are collapsed to the fixed label
                    // Default tone; any other title is shown as returned.
                    if (title.contains("Default") || title.contains("default")) {
                        this.binding.alarmTone.setText("Default tone ");
                    } else {
                        this.binding.alarmTone.setText(ringtone.getTitle(requireContext()));
                    }
                }
            }
            this.binding.alarmTone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker lists alarm tones with both the silent and the default entries.
                    // toneUri comes from the stored value or the default alarm URI, so parse
                    // always has a string to work on.
                    Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                    intent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_ALARM);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", true);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                    intent.putExtra("android.intent.extra.ringtone.TITLE", "Select Alarm Tone");
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", Uri.parse(AlarmToneFragment.this.toneUri));
                    AlarmToneFragment.this.ringtonePickerLauncher.launch(intent);
                }
            });
            ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
            ActivityResultCallback resultCallback = new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object obj) {
                    // StartActivityForResult delivers an ActivityResult, so the raw Object is cast
                    // to it here.
                    ActivityResult result = (ActivityResult) obj;
                    // When the picker is cancelled, both preferences stay as they were.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The picked URI comes back as an extra on the intent the picker returns.
                        Uri uri = result.getData().getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
                        // A null picked URI is the silent entry. The default URI is still stored,
                        // so the next picker launch has a value to parse, the flag records that
                        // no tone was chosen, and the label reads "None ".
                        if (uri != null) {
                            // A real pick replaces toneUri and clears the silent flag, then
                            // rebuilds the label with the same Default rule used on load.
                            AlarmToneFragment.this.toneUri = uri.toString();
                            AlarmToneFragment.this.noToneSelected = false;
                            Ringtone ringtone = RingtoneManager.getRingtone(AlarmToneFragment.this.requireContext(), uri);
                            String title = ringtone.getTitle(AlarmToneFragment.this.requireContext());
                            if (title.contains("Default") || title.contains("default")) {
                                AlarmToneFragment.this.binding.alarmTone.setText("Default tone ");
                            } else {
                                AlarmToneFragment.this.binding.alarmTone.setText(ringtone.getTitle(AlarmToneFragment.this.requireContext()));
                            }
                        } else {
                            AlarmToneFragment.this.toneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
                            AlarmToneFragment.this.noToneSelected = true;
                            AlarmToneFragment.this.binding.alarmTone.setText("None ");
                        }
                        // Both keys go out in one commit, so the flag and the URI are saved
                        // together as a pair.
                        AlarmToneFragment.this.prefsEditor.putBoolean("null_alarm", AlarmToneFragment.this.noToneSelected);
                        AlarmToneFragment.this.prefsEditor.putString("uri_alarm_tone", AlarmToneFragment.this.toneUri);
                        AlarmToneFragment.this.prefsEditor.commit();
                    }
                }
            };
            // Registers the ringtone picker result callback; allowed until the fragment's view is created
            this.ringtonePickerLauncher = registerForActivityResult(contract, resultCallback);
            return this.binding.rootView;
        }
        // Reached only when the alarmTone text view is missing; i still holds its ID for the
        // message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
