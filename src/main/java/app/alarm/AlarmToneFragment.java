package app.alarm;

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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.n_2;
import androidx.fragment.app.o;
import androidx.fragment.app.p_2;
import androidx.fragment.app.q_2;

import c4.q61;

import pelrotec.stopovercharging.fullbatterychargealart.R;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Lets the user pick the alarm tone with the system ringtone picker. The choice is stored in
 * "mPref" as uri_alarm_tone, together with the null_alarm flag for "no tone".
 */
public class AlarmToneFragment extends n_2 {
    public q61 binding;
    public q_2 ringtonePickerLauncher;
    public boolean noToneSelected = false;
    public String toneUri = null;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor prefsEditor = null;

    @Override
    public final View z(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = o().inflate(R.layout.fragment_alarm_tone, viewGroup, false);
        int i = R.id.alarmTone;
        AppCompatTextView appCompatTextView = (AppCompatTextView) d0.b_2.f(inflate, R.id.alarmTone);
        if (appCompatTextView != null) {
            this.binding = new q61((LinearLayout) inflate, appCompatTextView);
            this.prefs = k().getSharedPreferences("mPref", 0);
            this.prefsEditor = this.prefs.edit();
            this.noToneSelected = this.prefs.getBoolean("null_alarm", false);
            // Falls back to the default URI for type 4, the same type the picker is opened with.
            // This keeps toneUri non-null.
            String string = this.prefs.getString("uri_alarm_tone", RingtoneManager.getDefaultUri(4).toString());
            this.toneUri = string;
            // While null_alarm is set, the stored URI is not used for the label.
            if (this.noToneSelected) {
                ((AppCompatTextView) this.binding.g).setText("None ");
            } else {
                Ringtone ringtone = RingtoneManager.getRingtone(k(), Uri.parse(string));
                // If the URI resolves to no ringtone, the label keeps its text from the layout.
                if (ringtone != null) {
                    String title = ringtone.getTitle(k());
                    // Titles containing "Default" or "default" get a fixed label. The match is
                    // case-sensitive, so a title such as "DEFAULT" is shown as it is.
                    if (title.contains("Default") || title.contains("default")) {
                        ((AppCompatTextView) this.binding.g).setText("Default tone ");
                    } else {
                        ((AppCompatTextView) this.binding.g).setText(ringtone.getTitle(k()));
                    }
                }
            }
            ((AppCompatTextView) this.binding.g).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlarmToneFragment alarmToneFragment = AlarmToneFragment.this;
                    Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                    intent.putExtra("android.intent.extra.ringtone.TYPE", 4);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", true);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                    intent.putExtra("android.intent.extra.ringtone.TITLE", "Select Alarm Tone");
                    // Uri.parse needs a non-null toneUri. It is set above before this listener
                    // exists, and each result path below sets it again.
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", Uri.parse(alarmToneFragment.toneUri));
                    alarmToneFragment.ringtonePickerLauncher.a(intent);
                }
            });
            c.c_2 contract = new c.c_2();
            androidx.activity.result.c_2 resultCallback = new androidx.activity.result.c_2() {
                @Override
                public void a(Object obj) {
                    androidx.activity.result.b_2 result = (androidx.activity.result.b_2) obj;
                    // -1 is Activity.RESULT_OK. When the picker is cancelled, both preferences
                    // stay as they were.
                    if (result.f == -1) {
                        Uri uri = (Uri) result.g.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
                        // A null picked URI is the silent entry. The default URI is still stored,
                        // so the next picker launch has a value to parse, and the flag records
                        // that no tone was chosen.
                        if (uri != null) {
                            AlarmToneFragment.this.toneUri = uri.toString();
                            AlarmToneFragment.this.noToneSelected = false;
                            Ringtone ringtone2 = RingtoneManager.getRingtone(AlarmToneFragment.this.k(), uri);
                            String title2 = ringtone2.getTitle(AlarmToneFragment.this.k());
                            if (title2.contains("Default") || title2.contains("default")) {
                                ((AppCompatTextView) AlarmToneFragment.this.binding.g).setText("Default tone ");
                            } else {
                                ((AppCompatTextView) AlarmToneFragment.this.binding.g).setText(ringtone2.getTitle(AlarmToneFragment.this.k()));
                            }
                        } else {
                            AlarmToneFragment.this.toneUri = RingtoneManager.getDefaultUri(4).toString();
                            AlarmToneFragment.this.noToneSelected = true;
                        }
                        AlarmToneFragment alarmToneFragment = AlarmToneFragment.this;
                        // The flag and the URI are written in one commit, so the two stored values
                        // always match.
                        alarmToneFragment.prefsEditor.putBoolean("null_alarm", alarmToneFragment.noToneSelected);
                        AlarmToneFragment alarmToneFragment2 = AlarmToneFragment.this;
                        alarmToneFragment2.prefsEditor.putString("uri_alarm_tone", alarmToneFragment2.toneUri);
                        AlarmToneFragment.this.prefsEditor.commit();
                    }
                }
            };
            // Registers the ringtone picker result callback; only allowed before the fragment is created
            o registryProvider = new o(this);
            // A state above 1 reaches the throw below. At 0 or 1 a registration is built, and it
            // runs now if the state is 0 or more; otherwise it is queued in W.
            if (f_4 <= 1) {
                AtomicReference atomicReference = new AtomicReference();
                p_2 registration = new p_2(this, registryProvider, atomicReference, contract, resultCallback);
                if (f_4 >= 0) {
                    registration.a();
                } else {
                    W.add(registration);
                }
                // The launcher and the registration share one AtomicReference.
                this.ringtonePickerLauncher = new q_2(atomicReference);
                return (LinearLayout) this.binding.f;
            }
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // Reached only when alarmTone is missing. i still holds that ID for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
