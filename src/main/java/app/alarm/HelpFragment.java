/*
 * Shows one of three help screenshots in the help layout's image view, chosen by the index passed
 * to the constructor.
 */
package app.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import pelrotec.stopovercharging.fullbatterychargealart.R;
import util.Views;

public final class HelpFragment extends Fragment {
    public int imageIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_help, viewGroup, false);
        // i first holds the image view's ID for the error message, and is then reused for the
        // drawable to show.
        int i = R.id.img;
        ImageView imageView = (ImageView) Views.findChildViewById(inflate, R.id.img);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            int index = this.imageIndex;
            // Index 0 shows ss1, 1 shows ss2 and 2 shows ss3; any other index returns the layout
            // with the image left as inflated.
            if (index == 0) {
                i = R.drawable.ss1;
            } else if (index != 1) {
                if (index != 2) {
                    return linearLayout;
                }
                i = R.drawable.ss3;
            } else {
                i = R.drawable.ss2;
            }
            imageView.setImageResource(i);
            return linearLayout;
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores the index that onCreateView reads to pick the screenshot.
     */
    public HelpFragment(int imageIndex) {
        this.imageIndex = imageIndex;
    }
}
