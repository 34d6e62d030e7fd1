package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

/** The coordinate shifts the station locator applies before it puts a GPS fix on the Baidu map. */
public class CoordinateTransformTest {

    @Test
    public void pointsOutsideChinaKeepTheirWgs84Position() {
        Map<String, Double> amsterdam = CoordinateTransform.wgs84ToGcj02(4.9041, 52.3676);
        assertEquals(4.9041, amsterdam.get("lon"), 0);
        assertEquals(52.3676, amsterdam.get("lat"), 0);
    }

    @Test
    public void beijingFixIsShiftedToGcj02ThenBd09() {
        Map<String, Double> gcj = CoordinateTransform.wgs84ToGcj02(116.4074, 39.9042);
        double dLon = gcj.get("lon") - 116.4074, dLat = gcj.get("lat") - 39.9042;
        // GCJ-02 moves a Beijing fix a few hundred metres, to the north-east.
        assertTrue(dLon > 0.003 && dLon < 0.01);
        assertTrue(dLat > 0.0005 && dLat < 0.005);

        Map<String, Double> bd = CoordinateTransform.wgs84ToBd09(39.9042, 116.4074);
        assertEquals(gcj.get("lon") + 0.0065, bd.get("lon"), 0.0003);
        assertEquals(gcj.get("lat") + 0.006, bd.get("lat"), 0.0003);
    }
}
