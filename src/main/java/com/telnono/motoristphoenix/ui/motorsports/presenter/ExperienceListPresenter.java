package com.telnono.motoristphoenix.ui.motorsports.presenter;

import android.os.AsyncTask;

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
 * Loads the stored motorsports experiences for the list, with the file of each downloaded one.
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
                try {
                    for (MsExperience experience : new MGBaseDao<>(MsExperience.class).selectAll()) {
                        if (DurationSplitter.isDownloaded(activity, experience)) {
                            experience.setDownloadedUri(DurationSplitter.getVideoFile(activity, experience).getPath());
                        }
                        experiences.add(experience);
                    }
                } catch (SQLException e) {
                    Logger.logException("ExperienceListPresenter", "loadExperiences", e);
                }
                return experiences;
            }

            @Override
            protected void onPostExecute(List<IMsExperience> experiences) {
                if (!activity.isFinishing()) {
                    activity.showItems(experiences);
                }
            }
        }.execute();
    }
}
