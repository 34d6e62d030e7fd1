package com.cynovia.common.util.time;

import android.content.Context;

import com.cynovia.common.model.motorsports.IMsExperience;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Splits a duration in seconds: key 2 holds the whole hours, key 1 the whole minutes, key 0 the
 * seconds left over. Also places the downloaded motorsports videos: a video counts as downloaded
 * once its marker file exists next to it.
 */
public class DurationSplitter {

    public static Map<Integer, Long> split(long seconds) {
        Map<Integer, Long> parts = new HashMap<>();
        parts.put(2, seconds / 3600);
        parts.put(1, seconds / 60);
        parts.put(0, seconds % 60);
        return parts;
    }

    public static File getVideoFile(Context context, IMsExperience experience) {
        File dir = new File(context.getFilesDir(), "motorsports");
        dir.mkdirs();
        return new File(dir, experience.getId() + ".mp4");
    }

    public static File getDownloadedMarkerFile(Context context, IMsExperience experience) {
        return new File(getVideoFile(context, experience).getPath() + ".downloaded");
    }

    public static boolean isDownloaded(Context context, IMsExperience experience) {
        return getDownloadedMarkerFile(context, experience).exists() && getVideoFile(context, experience).exists();
    }

    public static void deleteDownload(Context context, IMsExperience experience) {
        getDownloadedMarkerFile(context, experience).delete();
        getVideoFile(context, experience).delete();
        experience.setDownloadedUri(null);
    }
}
