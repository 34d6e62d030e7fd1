/*
 * Each catalogue lookup chooses a path, a query map and a Converter, then goes through the shared
 * get helper, which runs a VehicleCatalogueRequest and hands the converted value to the callback.
 * The converter reads the response's "data" member, or "items" for image search, and turns it into
 * the typed result. list(Type) builds the converters for plain lists; wrapped or single results
 * get their own inline converter. Saving a picked vehicle and reading recent searches run as
 * DatabaseTasks over the vehicle and recent-search DAOs.
 */
package com.cynovia.common.business.vehiclesearch;

import com.cynovia.common.database.dao.recentsearch.VehicleRecentSearchDao;
import com.cynovia.common.database.dao.vehicle.VehicleDao;
import com.cynovia.common.model.vehicle.RecentSearch;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.model.vehiclesearch.VehicleSearchImage;
import com.cynovia.common.service.vehicle.VehicleCatalogueRequest;
import com.cynovia.common.service.vehicle.model.VehicleEquipmentData;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.garrotia.AsyncGarroTia;
import callback.DatabaseCallback;
import error.ApiError;

/**
 * The vehicle catalogue of the lubricant match: equipment types (family groups), their families,
 * makes, models and vehicles, searched by text or registration number; vehicles the user picked
 * are kept on the device as recent searches. Pictures of a make and model are searched on the web.
 */
public class VehicleSearchBusiness {

    /**
     * Anonymous TypeToken subclasses keep the generic element type at runtime, so Gson can build
     * typed lists instead of lists of raw maps.
     */
    private static final Type EQUIPMENT_LIST = new TypeToken<List<VehicleEquipmentData>>() { }.getType();
    private static final Type MAKE_LIST = new TypeToken<List<Make>>() { }.getType();
    private static final Type VEHICLE_LIST = new TypeToken<List<Vehicle>>() { }.getType();

    /**
     * Receives the chosen JSON member, which may be null, and returns the value that onSuccess
     * gets.
     */
    private interface Converter<T> {
        T convert(JsonElement data);
    }

    /**
     * callback must not be null; onStart is called before the request starts. On success the value
     * converted in transformResponse is passed to onSuccess, then onFinish is called. On failure
     * only the ApiError's throwable is moved into a WebServiceFailure, then onFinish is called.
     */
    private static <T> void get(String path, Map<String, String> query, final Converter<T> converter,
                                final ActivityWebServiceCallback<T> callback) {
        callback.onStart();
        new VehicleCatalogueRequest().execute(new VehicleCatalogueRequest.Param(path, query), new AsyncGarroTia<JsonObject>(null) {
            // Carries the converted result from transformResponse to onSuccessUi; each get call
            // creates its own anonymous instance, so parallel requests never share it.
            private T value;

            @Override
            public JsonObject transformResponse(JsonObject result, Boolean forcedRefresh) {
                // The choice of key compares the converter by reference with IMAGES, so only that
                // one instance reads "items". A null response passes a null element, which list
                // converters turn into an empty list and single-vehicle converters into null.
                value = converter.convert(result != null ? result.get(converter == IMAGES ? "items" : "data") : null);
                return result;
            }

            @Override
            public void onSuccessUi(JsonObject result) {
                callback.onSuccess(value);
                callback.onFinish();
            }

            @Override
            public void onFailure(ApiError error) {
                WebServiceFailure failure = new WebServiceFailure();
                failure.setThrowable(error.getThrowable());
                callback.onFailure(failure);
                callback.onFinish();
            }
        });
    }

    /**
     * Must stay one shared instance, because get recognises image requests by comparing this
     * reference.
     */
    private static final Converter<List<VehicleSearchImage>> IMAGES = list(new TypeToken<List<VehicleSearchImage>>() { }.getType());

    /** Pictures of the make and model found on the web. */
    public static void searchImages(String manufacturer, String model, ActivityWebServiceCallback<List<VehicleSearchImage>> callback) {
        Map<String, String> query = new HashMap<>();
        // Make and model are joined with one space, so "Ford" and "Focus" give q = "Ford Focus"; a
        // null part shows up as the text "null".
        query.put("q", manufacturer + " " + model);
        get("images", query, IMAGES, callback);
    }

    /**
     * Filter shared by makes and models; a null group or family still puts its key into the map
     * with a null value.
     */
    private static Map<String, String> query(FamilyGroup familyGroup, Family family) {
        Map<String, String> query = new HashMap<>();
        query.put("equipmenttype", familyGroup != null ? familyGroup.getId() : null);
        query.put("family", family != null ? family.getId() : null);
        return query;
    }

    /**
     * Parses the element with the app's Gson into the given list type. A null element, or JSON
     * null parsing to null, gives a new empty ArrayList, so list lookups never return null to
     * onSuccess.
     */
    private static <T> Converter<List<T>> list(final Type type) {
        return new Converter<List<T>>() {
            @Override
            public List<T> convert(JsonElement data) {
                List<T> items = data != null ? GsonProvider.getGson().<List<T>>fromJson(data, type) : null;
                return items != null ? items : new ArrayList<T>();
            }
        };
    }

    /** The family group of a stored vehicle, known by its id only. */
    public static FamilyGroup getFamilyGroup(String familyGroup) {
        // The id is passed for both constructor arguments, so the name equals the id; a null id
        // gives null.
        return familyGroup != null ? new FamilyGroup(familyGroup, familyGroup) : null;
    }

    /** The family of a stored vehicle, known by its id and its group's id only. */
    public static Family getFamily(String family, String familyGroup) {
        // The family id is used as both its id and name, and the group id is kept as given; a null
        // family id gives null.
        return family != null ? new Family(family, family, familyGroup) : null;
    }

    public static void getEquipmentTypes(ActivityWebServiceCallback<List<FamilyGroup>> callback) {
        get("equipmenttypes", null, new Converter<List<FamilyGroup>>() {
            @Override
            public List<FamilyGroup> convert(JsonElement data) {
                List<FamilyGroup> groups = new ArrayList<>();
                // Each equipment entry becomes one FamilyGroup of id and name, in response order;
                // missing data gives an empty list.
                for (VehicleEquipmentData type : VehicleSearchBusiness.<VehicleEquipmentData>list(EQUIPMENT_LIST).convert(data)) {
                    groups.add(new FamilyGroup(type.getId(), type.getName()));
                }
                return groups;
            }
        }, callback);
    }

    /**
     * familyGroup must not be null: its id builds the path and is set on every family returned.
     */
    public static void getSubcategories(final FamilyGroup familyGroup, ActivityWebServiceCallback<List<Family>> callback) {
        get("equipmenttypes/" + familyGroup.getId() + "/families", null, new Converter<List<Family>>() {
            @Override
            public List<Family> convert(JsonElement data) {
                List<Family> families = new ArrayList<>();
                // The families sit one level lower, under "vehicleFamilies" of the data object;
                // data that is missing or not an object gives an empty list.
                JsonElement list = data != null && data.isJsonObject() ? data.getAsJsonObject().get("vehicleFamilies") : null;
                for (VehicleEquipmentData family : VehicleSearchBusiness.<VehicleEquipmentData>list(EQUIPMENT_LIST).convert(list)) {
                    families.add(new Family(family.getId(), family.getName(), familyGroup.getId()));
                }
                return families;
            }
        }, callback);
    }

    public static void getMakes(FamilyGroup familyGroup, Family family, ActivityWebServiceCallback<List<Make>> callback) {
        get("makes", query(familyGroup, family), VehicleSearchBusiness.<Make>list(MAKE_LIST), callback);
    }

    /**
     * make must not be null; its id joins the group and family filter, so models are narrowed by
     * all three.
     */
    public static void getModels(FamilyGroup familyGroup, Family family, Make make, ActivityWebServiceCallback<List<Vehicle>> callback) {
        Map<String, String> query = query(familyGroup, family);
        query.put("make", make.getId());
        get("vehicles", query, VehicleSearchBusiness.<Vehicle>list(VEHICLE_LIST), callback);
    }

    /** The vehicles whose name matches the text. */
    public static void searchVehicles(String text, ActivityWebServiceCallback<List<Vehicle>> callback) {
        Map<String, String> query = new HashMap<>();
        // The search text goes out as q exactly as given, null included.
        query.put("q", text);
        get("vehicles/search", query, VehicleSearchBusiness.<Vehicle>list(VEHICLE_LIST), callback);
    }

    /** The vehicle registered under the number plate, or null when none is. */
    public static void getVehicleByRegistrationNumber(String registrationNumber, ActivityWebServiceCallback<Vehicle> callback) {
        Map<String, String> query = new HashMap<>();
        // The plate is sent as vrn as given. The answer is one object, so data is parsed into a
        // single Vehicle, and missing data gives null.
        query.put("vrn", registrationNumber);
        get("vehicles/registration", query, new Converter<Vehicle>() {
            @Override
            public Vehicle convert(JsonElement data) {
                return data != null ? GsonProvider.getGson().fromJson(data, Vehicle.class) : null;
            }
        }, callback);
    }

    /** The full catalogue vehicle (oil recommendations, change intervals) of the id. */
    public static void getVehicle(String vehicleId, ActivityWebServiceCallback<Vehicle> callback) {
        get("vehicles/" + vehicleId, null, new Converter<Vehicle>() {
            @Override
            public Vehicle convert(JsonElement data) {
                return data != null ? GsonProvider.getGson().fromJson(data, Vehicle.class) : null;
            }
        }, callback);
    }

    /** Stores the picked vehicle and adds it to the recent searches. */
    public static void saveVehicle(final Vehicle vehicle, final ActivityWebServiceCallback<Vehicle> callback) {
        // Both writes happen in one dbOperation: the vehicle is created or updated first, then a
        // RecentSearch built from it is dated now and written. The same vehicle object is returned
        // for onSuccess.
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Vehicle>(new DatabaseCallback<Vehicle>(callback) {
            @Override
            public void onDatabaseSuccess(Vehicle result) {
                // Here callback may be null without breaking the success path.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        }) {
            @Override
            protected Vehicle dbOperation(Void... params) throws SQLException {
                new VehicleDao().createOrUpdate(vehicle);
                RecentSearch search = new RecentSearch(vehicle);
                search.setDate(new Date());
                new VehicleRecentSearchDao().createOrUpdate(search);
                return vehicle;
            }
        });
    }

    /** The vehicles picked lately, the latest first. */
    public static void getRecentSearches(final ActivityWebServiceCallback<List<Vehicle>> callback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<Vehicle>>(new DatabaseCallback<List<Vehicle>>(callback) {
            @Override
            public void onDatabaseSuccess(List<Vehicle> result) {
                // Unlike saveVehicle, there is no null check here, so this callback is required.
                callback.onSuccess(result);
            }
        }) {
            @Override
            protected List<Vehicle> dbOperation(Void... params) throws SQLException {
                List<Vehicle> vehicles = new ArrayList<>();
                // Calls getLatestSearches with a null argument, which sets which searches come
                // back and in what order. Each search is replaced by its vehicle, keeping that
                // order.
                for (RecentSearch search : new VehicleRecentSearchDao().getLatestSearches(null)) {
                    vehicles.add(search.getVehicle());
                }
                return vehicles;
            }
        });
    }
}
