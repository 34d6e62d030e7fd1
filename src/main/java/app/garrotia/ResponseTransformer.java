package app.garrotia;

import java.sql.SQLException;

/**
 * In AsyncGarroTia, this runs on a background thread, and its return value goes to onSuccessUi on
 * the UI thread.
 */
public interface ResponseTransformer<T> extends SuccessUiListener<T> {

    /**
     * Do not override onResponse(). You can do expensive operations here and then return the transformed object.
     *
     * @throws SQLException error occured due to database exceptions
     */
    public abstract T transformResponse(T response, Boolean shouldUseGson) throws SQLException;
}
