/*
 * onCreateView finds the seek bar and the label, reads the alarm stream's maximum from
 * AudioManager, and shows the current level as a percentage before setting the seek bar's range.
 * Dragging changes only the label text. The new level is written to the system alarm stream when
 * the touch ends, and updateVolumeLabel then rereads the stream so the display matches what the
 * system holds. The binding, audioManager and maxVolume fields are filled in onCreateView and used
 * by the listener and the helper afterwards.
 */
package app.alarm;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import pelrotec.stopovercharging.fullbatterychargealart.R;
import util.Views;
import views.VolumeBinding;

/**
 * Shows and sets the alarm stream volume as a seek bar and a percentage label.
 */
public class VolumeFragment extends Fragment {
    public VolumeBinding binding;
    public AudioManager audioManager;
    /**
     * The alarm stream's maximum, read once; it is both the seek bar's max and the divisor for
     * every percentage shown.
     */
    public int maxVolume;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_volume, container, false);
        // i tracks the ID being looked up, so the exception at the end names whichever view was
        // missing first.
        int i = R.id.sbVolume;
        AppCompatSeekBar sbVolume = (AppCompatSeekBar) Views.findChildViewById(rootView, R.id.sbVolume);
        if (sbVolume != null) {
            i = R.id.volume;
            AppCompatTextView volume = (AppCompatTextView) Views.findChildViewById(rootView, R.id.volume);
            if (volume != null) {
                binding = new VolumeBinding((LinearLayout) rootView, sbVolume, volume);
                audioManager = (AudioManager) requireContext().getSystemService("audio");
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                updateVolumeLabel();
                binding.sbVolume.setMax(maxVolume);

                binding.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override // android.widget.SeekBar.OnSeekBarChangeListener
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The percentage is truncated, not rounded: progress 3 of max 7 gives
                        // 42.857..., which is cut at the last dot to "42", while 7 of 7 gives
                        // 100.0 and becomes "100".
                        String stringValue = String.valueOf(((double) progress / maxVolume) * 100.0d);
                        int decimalIndex = stringValue.lastIndexOf(".");
                        if (decimalIndex >= 0)
                            stringValue = stringValue.substring(0, decimalIndex);
                        binding.volume.setText(stringValue + " %");
                        binding.sbVolume.setProgress(progress);
                    }

                    @Override // android.widget.SeekBar.OnSeekBarChangeListener
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override // android.widget.SeekBar.OnSeekBarChangeListener
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The system volume changes only here, once the drag ends; flags 0 means
                        // no system volume panel is shown. updateVolumeLabel then reads the level
                        // back from AudioManager.
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, binding.sbVolume.getProgress(), 0);
                        updateVolumeLabel();
                    }
                });
                return binding.rootView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Reads the current alarm-stream volume, formats it as a truncated whole percentage of
     * maxVolume (5 of 7 gives 71.428..., shown as "71%"), and moves the seek bar to match. It
     * depends on onCreateView having set audioManager, maxVolume and binding.
     */
    public final void updateVolumeLabel() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        String stringValue = String.valueOf(((double) volume / maxVolume) * 100.0d);
        int decimalIndex = stringValue.lastIndexOf(".");
        if (decimalIndex >= 0)
            stringValue = stringValue.substring(0, decimalIndex);
        binding.volume.setText(stringValue + "%");
        binding.sbVolume.setProgress(volume);
    }
}
