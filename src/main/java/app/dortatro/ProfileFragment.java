/*
 * Fills the profile screen from the session preferences. The "profileImg" value goes to
 * ImageLoader with a placeholder drawable. "name" and "mobNo" become text, and any missing key
 * falls back to "". LoginActivity writes these keys after a successful login. Socket messages do
 * not change the screen.
 */
package app.dortatro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;

import image.ImageLoader;

import listener.ActiveResponseListener;

import session.SessionProvider;
import util.SessionManager;

/**
 * Shows the logged-in driver's photo, name and mobile number.
 */
public class ProfileFragment extends Fragment implements ActiveResponseListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).titleView.setText("Profile");
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        SessionManager session = SessionProvider.getSession(getActivity());
        ImageLoader.load((ImageView) view.findViewById(R.id.img_profile), session.prefs.getString("profileImg", ""), R.drawable.user_img_dummy);
        ((CustomTextView) view.findViewById(R.id.txt_name)).setText(session.prefs.getString("name", ""));
        ((CustomTextView) view.findViewById(R.id.txt_mobile)).setText(session.prefs.getString("mobNo", ""));
        return view;
    }

    @Override
    public void onResponse(String response) {

    }
}
