/*
 * Shows a web page inside the About Us screen of HomeActivity. onCreate sets the host's title and
 * checks the matching navigation item. onCreateView then inflates the layout and loads the page
 * into its WebView only when three things hold: the address is a valid URL, onAttach has stored a
 * Context, and at least one network reports the CONNECTED state. Otherwise the WebView stays
 * empty. onResponse does nothing.
 */
package app.dortatro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import listener.ActiveResponseListener;
import network.ServerSetting;

public class AboutUsFragment extends Fragment implements ActiveResponseListener {

    public Context context;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.titleView.setText("About Us");
        homeActivity.navigationView.setCheckedItem(R.id.nav_abt_us);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us,container,false);
        webView = (WebView) view.findViewById(R.id.webview);

        final String aboutUsUrl = "https://api.example/api/getPageContent/1";
        boolean isValidUrl = URLUtil.isValidUrl(aboutUsUrl);
        if(isValidUrl){
            // onAttach runs before onCreateView, so context is normally set here; if it is null,
            // nothing is loaded.
            if(context != null){

                boolean isConnected = false;
                ConnectivityManager connectivity = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity != null)
                {
                    NetworkInfo[] info = connectivity.getAllNetworkInfo();
                    // One connected entry in the array is enough, and the loop stops at the first
                    // one it finds.
                    if (info != null)
                        for (int i = 0; i < info.length; i++)
                            if (info[i].getState() == NetworkInfo.State.CONNECTED)
                            {
                                isConnected = true;
                                break;
                            }
                }
                if(isConnected){
                    webView.loadUrl(ServerSetting.local(aboutUsUrl));
                }
            }
        }


        return view;
    }

    @Override
    public void onResponse(String message) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }
}
