/*
 * Shows a FAQ page in a WebView inside HomeActivity, and loads it only when the device reports a
 * connected network. onAttach stores the Context first, onCreate sets the host's title and checked
 * drawer item, and onCreateView inflates the layout and decides whether to load the page. The
 * listener callback onResponse does nothing.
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

import listener.ActiveResponseListener;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;

import network.ServerSetting;

public class FaqFragment extends Fragment implements ActiveResponseListener {

    public WebView webView;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes HomeActivity hosts this fragment; its public titleView and
        // navigationView are set directly.
        HomeActivity activity = (HomeActivity) getActivity();
        activity.titleView.setText("FAQ");
        activity.navigationView.setCheckedItem(R.id.nav_faq);
    }

    @Override
    public void onResponse(String res) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_faq, container, false);
        webView = (WebView) v.findViewById(R.id.webview);

        String url = "https://app.example/api/getPageContent/3";
        if (URLUtil.isValidUrl(url)) {
            // context comes from onAttach, which the fragment lifecycle runs before onCreateView;
            // if it is null the WebView is left empty.
            if (context != null) {
                boolean isConnected = false;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    // One connected entry is enough: the loop stops at the first network whose
                    // state is CONNECTED, and a null array leaves isConnected false.
                    NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
                    if (netInfos != null) {
                        for (int i = 0; i < netInfos.length; i++)
                            if (netInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                                isConnected = true;
                                break;
                            }
                    }
                }
                // Only load the page when some network is connected
                if (isConnected)
                    webView.loadUrl(ServerSetting.local(url));
            }
        }

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
