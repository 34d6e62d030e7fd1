/*
 * Sends one stored request-params object through a RobbinsService and, once the request succeeds,
 * removes that object from the database if it has an id. capture checks its inputs and executes
 * the request. On success it either runs a cascade delete in a DatabaseTask or finishes at once,
 * and the FinishedCallback is invoked after any deletion. finishListener chains captures over
 * pendingParams so that items are sent one at a time in list order.
 */
package app.robbins;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.service.robbins.IdentifiedParam;
import com.cynovia.common.service.robbins.RobbinsService;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.database.MGBaseDao;

import app.garrotia.SuccessGarroTia;
import app.log.Logger;

import java.sql.SQLException;
import java.util.List;

/**
 * Removes stored robbins request params from the database.
 */
@Instrumented
public class RobbinsCapture<P extends IdentifiedParam, S extends RobbinsService> {

    private S webservice;
    private P requestParams;
    /**
     * Entity class handed to MGBaseDao when the params are deleted.
     */
    private Class<P> paramsClass;

    public RobbinsCapture(S webservice, P mainCallParams, Class<P> paramsClass) {
        this.webservice = webservice;
        this.requestParams = mainCallParams;
        this.paramsClass = paramsClass;
    }

    /**
     * Called when capturing has finished.
     */
    public interface FinishedCallback {
        public void onFinished();
    }

    private void deleteParamsFromDatabase(final FinishedCallback callback) {

        new DatabaseTask<P, Void>(null) {

            @Override
            protected Void dbOperation(P... replyParams) throws SQLException {

                // Only the first task argument is used; execute passes the single requestParams.
                P surveyParams = replyParams[0];

                MGBaseDao<P, Void> dao = createDao();
                dao.deleteCascade(surveyParams, false);

                Logger.logError("RobbinsCaptureBusiness", "deleteParamsFromDatabase.dbOperation");

                // The callback runs inside dbOperation, after the delete and before the task
                // returns.
                if (null != callback)
                    callback.onFinished();

                return null;
            }

        }.execute(requestParams);
    }


    private FinishedCallback finishListener = new FinishedCallback() {

        @Override
        public synchronized void onFinished() {
            Logger.logError("RobbinsCaptureBusiness", "onFinished() : dataToSend.size() =  " + pendingParams.size());

            if (pendingParams == null || pendingParams.isEmpty())
                return;

            // Removes the item just captured from the head of the list. It then starts a new
            // capture for the next head using this same listener, so each completion triggers the
            // next send until the list is empty.
            pendingParams.remove(0);
            if (!pendingParams.isEmpty()) {
                RobbinsCapture<P, S> reportReply = new RobbinsCapture<P, S>(webservice, pendingParams.get(0), getParamsClass());
                reportReply.capture(finishListener);
            }
        }
    };

    private List<P> pendingParams;

    /**
     * Once the request succeeds, deletes the request params from the database if they have an id, then notifies the callback.
     */
    public void capture(final FinishedCallback callback) {

        if (pendingParams != null)
            Logger.logError("RobbinsCaptureBusiness", "capture. dataToSend.size() = " + pendingParams.size());

        // Both checks throw before any request is made.
        if (webservice == null)
            throw new RuntimeException("Please make sure webservice != null");

        if (requestParams == null)
            throw new RuntimeException("Please make sure requestParams != null");

        webservice.execute(requestParams, new SuccessGarroTia<Object>() {
            @Override
            public void onSuccessUi(Object result) {
                // An id means the params were stored, so they are deleted before finishing;
                // otherwise the callback fires directly. Only onSuccessUi is overridden, so the
                // callback is reached only after a successful response.
                if (requestParams.getId() != null) {
                    deleteParamsFromDatabase(callback);
                } else {
                    if (callback != null)
                        callback.onFinished();
                }
            }
        });


    }

    private MGBaseDao<P, Void> createDao() {
        return new MGBaseDao<>(getParamsClass());
    }



    /**
     * Captures without a callback.
     */
    public void send() {

        capture(null);
    }

    public Class<P> getParamsClass() {
        return paramsClass;
    }
}
