// Stand-in for android-gif-drawable's GifDrawable (its native decoder cannot load on the JVM): shows the first frame,
// decoded by the platform; setLoopCount has nothing to loop.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, BitmapFactory.decodeResource(res, id));
        if (getBitmap() == null) {
            throw new IOException("cannot decode resource " + id);
        }
    }

    public void setLoopCount(int loopCount) {
    }
}
