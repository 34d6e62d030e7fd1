/*
 * Runs the list's database work on an AsyncTask. doInBackground syncs the stored rows with the
 * config and builds the list, and onPostExecute hands that list to the activity on the main
 * thread.
 */
package com.telnono.motoristphoenix.ui.motorsports.presenter;

import android.os.AsyncTask;

import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.motorsports.IMsExperience;
import com.cynovia.common.model.motorsports.MsExperience;
import com.cynovia.common.util.time.DurationSplitter;
import com.cynovia.mgcommon.database.MGBaseDao;
import com.telnono.motoristphoenix.ui.motorsports.view.MsExperienceListActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

/**
 * Lists the motorsports experiences: those of the market's config (as fetched from the server)
 * are stored, replacing the stored ones, and the stored ones are listed with the file of each
 * downloaded one.
 */
public class ExperienceListPresenter {

    private final MsExperienceListActivity activity;

    public ExperienceListPresenter(MsExperienceListActivity activity) {
        this.activity = activity;
    }

    public final void loadExperiences() {
        new AsyncTask<Void, Void, List<IMsExperience>>() {
            @Override
            protected List<IMsExperience> doInBackground(Void... params) {
                List<IMsExperience> experiences = new ArrayList<>();
                MGBaseDao<MsExperience, Integer> dao = new MGBaseDao<>(MsExperience.class);
                try {
                    LocalConfig config = AppSettings.getConfig();
                    // Without a config or its experiences, the stored rows are left as they are
                    // and listed, so an earlier list survives.
                    if (config != null && config.getMsExperiences() != null) {
                        // Deleting first drops any experiences the config no longer contains
                        // before the new ones are written.
                        dao.deleteAll();
                        dao.createOrUpdateNonRecursive(config.getMsExperiences());
                    }
                    for (MsExperience experience : dao.selectAll()) {
                        // Marks each experience whose video file exists with its local path, so
                        // downloaded ones carry the path to their file.
                        if (DurationSplitter.isDownloaded(activity, experience)) {
                            experience.setDownloadedUri(DurationSplitter.getVideoFile(activity, experience).getPath());
                        }
                        experiences.add(experience);
                    }
                } catch (SQLException e) {
                    // A database failure is logged, and whatever was gathered so far, possibly an
                    // empty list, is still shown.
                    Logger.logException("ExperienceListPresenter", "loadExperiences", e);
                }
                return experiences;
            }

            @Override
            protected void onPostExecute(List<IMsExperience> experiences) {
                // Skips the update when the activity is already closing by the time the background
                // work ends.
                if (!activity.isFinishing()) {
                    activity.showItems(experiences);
                }
            }
        }.execute();
    }
}
