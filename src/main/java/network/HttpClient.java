/*
 * Performs a blocking GET after rewriting the URL through ServerSetting.local. It reads the whole
 * response body into memory and then decodes it as UTF-8.
 */
package network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET that returns the whole body as a UTF-8 string.
 */
public class HttpClient {

    public String fetch(String urlString) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.local(urlString)).openConnection();
        InputStream stream = null;
        try {
            connection.connect();
            // For HTTP error statuses getInputStream throws an IOException, so only a successful
            // body gets read.
            stream = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return body.toString("UTF-8");
        } finally {
            if (stream != null) {
                stream.close();
            }
            connection.disconnect();
        }
    }
}
