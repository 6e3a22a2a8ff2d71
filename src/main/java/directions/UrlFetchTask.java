/*
 * Fetches a URL on a background thread, then chains into a new DirectionsTask with the body. A
 * fetch that throws is logged and yields an empty string, which makes the JSON parse fail
 * downstream, so the callback gets no route. The callback is passed through untouched;
 * DirectionsTask casts it.
 */
package directions;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import network.HttpClient;

public class UrlFetchTask extends AsyncTask {

    public Context context;
    public Object callback;

    public UrlFetchTask(Context context, Object callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        String url = (String) objects[0];
        String data = "";
        try {
            HttpClient httpClient = new HttpClient();
            data = httpClient.fetch(url);
        } catch (Exception e) {
            Log.d("Background Task", e.toString());
        }
        return data;
    }

    @Override
    public void onPostExecute(Object o) {
        String data = (String) o;
        super.onPostExecute(data);
        DirectionsTask mapParserTask = new DirectionsTask(context, callback);
        mapParserTask.execute(new String[]{data});
    }
}
