/*
 * One static intro page that only inflates fragment_guide_three and holds no state or logic.
 */
package guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirorix.ybsflz.R;

/** A page of GuideActivity's intro: its art. */
public class GuideFragmentThree extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_guide_three, container, false);
    }
}
