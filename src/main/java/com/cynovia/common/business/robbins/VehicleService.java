package com.cynovia.common.business.robbins;

import com.cynovia.common.database.dao.robbins.RobbinsVehicleDao;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.service.robbins.param.RobbinsReportMissingModelParam;
import com.cynovia.common.service.robbins.RobbinsEntityRequest;
import com.cynovia.common.service.robbins.RobbinsEntityRequest.StoreOperation;
import com.cynovia.common.service.robbins.wrapper.RobbinsVehiclesWrapper;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;
import com.google.gson.JsonObject;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.sql.SQLException;
import java.util.List;

import callback.DatabaseCallback;
import callback.TaskCallback;

/**
 * The MiGarage vehicles: kept in the local database and synchronised with the Robbins Vehicles
 * resource of the signed-in account.
 */
public class VehicleService {

    private static final String VEHICLES = "Vehicles";
    private static final RobbinsVehicleDao vehicleDao = new RobbinsVehicleDao();

    interface DbOperation<T> {
        T run() throws SQLException;
    }

    /** Runs the operation off the main thread and hands its result to the listener. */
    static <T> void inDatabase(TaskCallback<T> listener, final DbOperation<T> operation) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, T>(listener) {
            @Override
            protected T dbOperation(Void... params) throws SQLException {
                return operation.run();
            }
        });
    }

    /** A database listener that answers the web-service callback (which may be null). */
    static <T> TaskCallback<T> toTask(final WebServiceCallback<T> callback) {
        return new DatabaseCallback<T>(callback) {
            @Override
            public void onDatabaseSuccess(T result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        };
    }

    /** The stored vehicles, latest visited first, at most limit of them (null: all). */
    public static void fetchVehicles(final Integer limit, DbListener<List<RobbinsVehicle>> listener) {
        inDatabase(listener, new DbOperation<List<RobbinsVehicle>>() {
            @Override
            public List<RobbinsVehicle> run() throws SQLException {
                return vehicleDao.getVehiclesByDate(limit);
            }
        });
    }

    /** Reads the account's vehicles from the server, stores them and answers the stored list. */
    public static void refreshVehicles(final Integer limit, DbListener<List<RobbinsVehicle>> listener) {
        RobbinsEntityRequest.send(HttpMethod.GET, VEHICLES, null, null, listener, new StoreOperation() {
            @Override
            public Object store(JsonObject result) throws SQLException {
                RobbinsVehiclesWrapper wrapper = GsonProvider.getGson().fromJson(result, RobbinsVehiclesWrapper.class);
                if (wrapper != null && wrapper.getValue() != null) {
                    vehicleDao.deleteAll();
                    for (RobbinsVehicle vehicle : wrapper.getValue()) {
                        vehicle.setDoCreateAction(false);
                        vehicle.setDoUpdateAction(false);
                        vehicle.setDoDeleteAction(false);
                        vehicleDao.createOrUpdate(vehicle);
                    }
                }
                return vehicleDao.getVehiclesByDate(limit);
            }
        });
    }

    public static void getRobbinsVehicle(final String robbinsId, WebServiceCallback<RobbinsVehicle> callback) {
        inDatabase(toTask(callback), new DbOperation<RobbinsVehicle>() {
            @Override
            public RobbinsVehicle run() throws SQLException {
                return vehicleDao.selectById(robbinsId);
            }
        });
    }

    /** Stores the vehicle on the device only. */
    public static void saveVehicle(final RobbinsVehicle vehicle) {
        inDatabase(null, new DbOperation<RobbinsVehicle>() {
            @Override
            public RobbinsVehicle run() throws SQLException {
                vehicleDao.createOrUpdate(vehicle);
                return vehicle;
            }
        });
    }

    /** Stores the vehicle once the server took the change, under the Id the server answers it with. */
    private static StoreOperation storing(final RobbinsVehicle vehicle) {
        return new StoreOperation() {
            @Override
            public Object store(JsonObject result) throws SQLException {
                vehicle.setRobbinsId(result.get("Id").getAsString());
                vehicle.setDoCreateAction(false);
                vehicle.setDoUpdateAction(false);
                vehicleDao.createOrUpdate(vehicle);
                return vehicle;
            }
        };
    }

    /** Adds the vehicle on the server and then on the device. */
    public static void addVehicle(RobbinsVehicle vehicle, WebServiceCallback callback) {
        vehicle.setDoCreateAction(true);
        RobbinsEntityRequest.send(HttpMethod.POST, VEHICLES, null, vehicle, callback, storing(vehicle));
    }

    /** Stores the changed vehicle and sends the change to the server. */
    public static void updateVehicle(RobbinsVehicle vehicle, WebServiceCallback callback) {
        vehicle.setDoUpdateAction(true);
        saveVehicle(vehicle);
        RobbinsEntityRequest.send(HttpMethod.PATCH, VEHICLES, vehicle.getRobbinsId(), vehicle, callback, storing(vehicle));
    }

    /** Marks the vehicle deleted on the device, removes it on the server and then on the device. */
    public static void deleteVehicle(final RobbinsVehicle vehicle, WebServiceCallback callback) {
        vehicle.setDoDeleteAction(true);
        saveVehicle(vehicle);
        RobbinsEntityRequest.send(HttpMethod.DELETE, VEHICLES, vehicle.getRobbinsId(), null, callback, new StoreOperation() {
            @Override
            public Object store(JsonObject result) throws SQLException {
                vehicleDao.deleteCascade(vehicle, false);
                return vehicle;
            }
        });
    }

    /** Sends the make and model the user could not find in the search. */
    public static void reportMissingModel(RobbinsReportMissingModelParam param, WebServiceCallback<Void> callback) {
        RobbinsEntityRequest.send(HttpMethod.POST, "MissingModels", null, param, callback, new StoreOperation() {
            @Override
            public Object store(JsonObject result) {
                return null;
            }
        });
    }
}
