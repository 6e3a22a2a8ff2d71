package mapmodel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A route line: its points, width and colour.
 */
public class RequestData {
    public List<LatLng> points = new ArrayList<>();
    public float width;
    public int color;
}
