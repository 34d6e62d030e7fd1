/*
 * Wraps an ORMLite Dao so that its query, create, update, delete, refresh and raw-SQL calls first
 * pass through one guard and then go unchanged to the wrapped instance. The guard, dbAccess,
 * throws on the Android main thread unless a process-wide flag allows it. Otherwise it counts the
 * call: in a per-wrapper counter while the wrapped Dao reports auto-commit off, else in a counter
 * shared by all wrappers. callBatchTasks zeroes the per-wrapper counter, runs the batch and then
 * sends one more access through the guard. Builders, caches, connection and auto-commit handling,
 * and some iterator and metadata calls go straight to the wrapped Dao without the guard.
 */
package com.cynovia.mgcommon.database;

import android.os.Looper;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.CloseableWrappedIterable;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.support.DatabaseResults;
import com.j256.ormlite.table.ObjectFactory;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.log.Logger;

/**
 * The wrapped Dao is set once in the constructor, and every method, guarded or not, ends by
 * calling it with the same arguments and returning its result.
 */
public class MGDao<T, ID> implements Dao<T, ID> {
    public static final String DATABASE_LOGTAG = "Database";
    /**
     * Shared by every wrapper and thread; while false, any guarded call made on the main looper
     * throws before it reaches the database.
     */
    private static boolean AllowDatabaseOnMainThread = false;
    /**
     * Counts guarded calls made while auto-commit is on, summed over every wrapper instance.
     */
    private static int dbAccessCount = 0;
    /**
     * Counts guarded calls on this wrapper while auto-commit is off. callBatchTasks zeroes it
     * before the batch, so three creates inside one callable leave it at 3.
     */
    private int dbBatchAccessCount = 0;
    private Dao<T, ID> dao;

    /**
     * MGDatabaseHelper.getDao builds one of these around each Dao it hands out.
     */
    public MGDao(Dao<T, ID> dao) {
        this.dao = dao;
    }

    /**
     * Auto-commit being off on the wrapped Dao counts as being inside a batch, whether
     * callBatchTasks or a manual setAutoCommit(false) switched it off. If the check itself throws,
     * the error is logged and false is returned, so the call is counted as an ordinary access.
     */
    private boolean isInsideBatchCall() {
        boolean isInBatch = false;
        try {
            isInBatch = !this.dao.isAutoCommit();
        } catch (Exception e) {
            Logger.logException("MGDao", "Exception in isInsideBatchCall()", e);
        }
        return isInBatch;
    }

    /**
     * The batch counter is zeroed, the wrapped Dao runs the callable, and only afterwards does one
     * access pass through the guard. Calls the callable makes through this wrapper are each
     * guarded on their own, so on the main thread the first of them throws unless allowed. If the
     * wrapped call throws, the closing access is never recorded.
     */
    @Override
    public <CT> CT callBatchTasks(Callable<CT> callable) throws Exception {
        this.dbBatchAccessCount = 0;
        CT callBatchTasks = this.dao.callBatchTasks(callable);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("callBatchTasks ");
        stringBuilder.append(this.dbBatchAccessCount);
        // This runs after the batch has returned, so which counter it lands in depends on the
        // auto-commit state the wrapped Dao has left.
        dbAccess(stringBuilder.toString());
        return callBatchTasks;
    }

    /**
     * Only creating the iterator is guarded; rows read through it later are neither checked nor
     * counted.
     */
    @Override
    public CloseableIterator<T> closeableIterator() {
        dbAccess();
        return this.dao.closeableIterator();
    }

    @Override
    public long countOf() throws SQLException {
        dbAccess("countOf");
        return this.dao.countOf();
    }

    /**
     * The label calls data's toString before the guard runs, on every call; a null data appends
     * the text null and is still passed on to the wrapped Dao.
     */
    @Override
    public int create(T data) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("create ");
        stringBuilder.append(data);
        dbAccess(stringBuilder.toString());
        return this.dao.create(data);
    }

    @Override
    public T createIfNotExists(T data) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("createIfNotExists ");
        stringBuilder.append(data);
        dbAccess(stringBuilder.toString());
        return this.dao.createIfNotExists(data);
    }

    @Override
    public CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("createOrUpdate ");
        stringBuilder.append(data);
        dbAccess(stringBuilder.toString());
        return this.dao.createOrUpdate(data);
    }

    /**
     * The main-thread rule is checked first, so a rejected call throws without being counted; only
     * then does the batch test pick the counter. Looper.myLooper() is null on threads without a
     * looper, and null never equals the main looper, so such threads pass the check.
     */
    protected void dbAccess(String info) {
        if (Looper.myLooper() == Looper.getMainLooper() && !AllowDatabaseOnMainThread) {
            // Unchecked, so callers that catch only SQLException do not catch it.
            throw new RuntimeException("No Database stuff on the main thread please");
        } else if (isInsideBatchCall()) {
            // Only callBatchTasks zeroes this, so accesses made under a manual
            // setAutoCommit(false) keep adding to the same total.
            this.dbBatchAccessCount++;
        } else {
            // Reached by calls outside a batch on other threads, and by main-thread calls once the
            // flag allows them.
            dbAccessCount++;
        }
    }
    
    @Override
    public int delete(T data) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("delete ");
        stringBuilder.append(data);
        dbAccess(stringBuilder.toString());
        return this.dao.delete(data);
    }

    @Override
    public int deleteById(ID id) throws SQLException {
        dbAccess();
        return this.dao.deleteById(id);
    }

    @Override
    public int deleteIds(Collection<ID> ids) throws SQLException {
        dbAccess();
        return this.dao.deleteIds(ids);
    }

    @Override
    public int executeRaw(String query, String... arguments) throws SQLException {
        dbAccess();
        return this.dao.executeRaw(query, arguments);
    }

    @Override
    public int executeRawNoArgs(String query) throws SQLException {
        dbAccess();
        return this.dao.executeRawNoArgs(query);
    }

    @Override
    public ID extractId(T data) throws SQLException {
        dbAccess();
        return this.dao.extractId(data);
    }

    @Override
    public FieldType findForeignFieldType(Class<?> clazz) {
        dbAccess();
        return this.dao.findForeignFieldType(clazz);
    }

    /**
     * Skips the guard: the iterable is handed out without the main-thread check or any counting.
     */
    @Override
    public CloseableWrappedIterable<T> getWrappedIterable() {
        return this.dao.getWrappedIterable();
    }

    @Override
    public boolean idExists(ID id) throws SQLException {
        dbAccess();
        return this.dao.idExists(id);
    }

    /**
     * Skips the guard; isInsideBatchCall reads the wrapped Dao directly instead of calling this
     * method.
     */
    @Override
    public boolean isAutoCommit() throws SQLException {
        return this.dao.isAutoCommit();
    }

    @Override
    public CloseableIterator<T> iterator() {
        dbAccess();
        return this.dao.iterator();
    }

    @Override
    public List<T> query(PreparedQuery<T> preparedQuery) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("query ");
        stringBuilder.append(preparedQuery);
        dbAccess(stringBuilder.toString());
        return this.dao.query(preparedQuery);
    }

    @Override
    public List<T> queryForAll() throws SQLException {
        dbAccess("queryForAll");
        return this.dao.queryForAll();
    }

    @Override
    public List<T> queryForEq(String fieldName, Object value) throws SQLException {
        dbAccess();
        return this.dao.queryForEq(fieldName, value);
    }

    @Override
    public List<T> queryForFieldValues(Map<String, Object> map) throws SQLException {
        dbAccess();
        return this.dao.queryForFieldValues(map);
    }

    @Override
    public List<T> queryForFieldValuesArgs(Map<String, Object> map) throws SQLException {
        dbAccess();
        return this.dao.queryForFieldValuesArgs(map);
    }

    @Override
    public T queryForFirst(PreparedQuery<T> preparedQuery) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("queryForFirst ");
        stringBuilder.append(preparedQuery);
        dbAccess(stringBuilder.toString());
        return this.dao.queryForFirst(preparedQuery);
    }

    @Override
    public T queryForId(ID id) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("queryForId ");
        stringBuilder.append(id);
        dbAccess(stringBuilder.toString());
        return this.dao.queryForId(id);
    }

    @Override
    public List<T> queryForMatching(T data) throws SQLException {
        dbAccess();
        return this.dao.queryForMatching(data);
    }

    @Override
    public List<T> queryForMatchingArgs(T data) throws SQLException {
        dbAccess();
        return this.dao.queryForMatchingArgs(data);
    }

    @Override
    public T queryForSameId(T data) throws SQLException {
        dbAccess();
        return this.dao.queryForSameId(data);
    }

    @Override
    public GenericRawResults<String[]> queryRaw(String query, String... arguments) throws SQLException {
        dbAccess();
        return this.dao.queryRaw(query, arguments);
    }

    @Override
    public long queryRawValue(String query, String... arguments) throws SQLException {
        dbAccess();
        return this.dao.queryRawValue(query, arguments);
    }

    @Override
    public int refresh(T data) throws SQLException {
        dbAccess();
        return this.dao.refresh(data);
    }

    /**
     * Guarded, so a rollback from the main thread throws unless the flag allows it.
     */
    @Override
    public void rollBack(DatabaseConnection connection) throws SQLException {
        dbAccess();
        this.dao.rollBack(connection);
    }

    /**
     * Turning auto-commit off here makes later guarded calls on this wrapper count into
     * dbBatchAccessCount until it is turned back on.
     */
    @Override
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        this.dao.setAutoCommit(autoCommit);
    }

    @Override
    public void setObjectCache(boolean enabled) throws SQLException {
        this.dao.setObjectCache(enabled);
    }

    @Override
    public int update(T data) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("update ");
        stringBuilder.append(data);
        dbAccess(stringBuilder.toString());
        return this.dao.update(data);
    }

    @Override
    public int updateId(T data, ID newId) throws SQLException {
        dbAccess();
        return this.dao.updateId(data, newId);
    }

    @Override
    public int updateRaw(String query, String... arguments) throws SQLException {
        dbAccess();
        return this.dao.updateRaw(query, arguments);
    }

    @Override
    public CloseableWrappedIterable<T> getWrappedIterable(PreparedQuery<T> preparedQuery) {
        return this.dao.getWrappedIterable(preparedQuery);
    }

    @Override
    public boolean isAutoCommit(DatabaseConnection connection) throws SQLException {
        return this.dao.isAutoCommit(connection);
    }

    @Override
    public void setAutoCommit(DatabaseConnection connection, boolean autoCommit) throws SQLException {
        this.dao.setAutoCommit(connection, autoCommit);
    }

    @Override
    public void setObjectCache(ObjectCache objectCache) throws SQLException {
        this.dao.setObjectCache(objectCache);
    }

    @Override
    public long countOf(PreparedQuery<T> preparedQuery) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("countOf ");
        stringBuilder.append(preparedQuery);
        dbAccess(stringBuilder.toString());
        return this.dao.countOf(preparedQuery);
    }

    @Override
    public int delete(Collection<T> datas) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("delete ");
        // The label renders the whole collection through toString, which visits each element
        // before the delete runs.
        stringBuilder.append(datas);
        dbAccess(stringBuilder.toString());
        return this.dao.delete(datas);
    }

    @Override
    public <UO> GenericRawResults<UO> queryRaw(String query, RawRowMapper<UO> mapper, String... arguments) throws SQLException {
        dbAccess();
        return this.dao.queryRaw(query, mapper, arguments);
    }

    @Override
    public int update(PreparedUpdate<T> preparedUpdate) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("update ");
        stringBuilder.append(preparedUpdate);
        dbAccess(stringBuilder.toString());
        return this.dao.update(preparedUpdate);
    }

    /**
     * Unlike the other iterator overloads, this one skips the guard.
     */
    @Override
    public CloseableIterator<T> iterator(int resultFlags) {
        return this.dao.iterator(resultFlags);
    }

    @Override
    public int delete(PreparedDelete<T> preparedDelete) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("delete ");
        stringBuilder.append(preparedDelete);
        dbAccess(stringBuilder.toString());
        return this.dao.delete(preparedDelete);
    }

    @Override
    public CloseableIterator<T> iterator(PreparedQuery<T> preparedQuery) throws SQLException {
        dbAccess();
        return this.dao.iterator(preparedQuery);
    }

    @Override
    public GenericRawResults<Object[]> queryRaw(String query, DataType[] columnTypes, String... arguments) throws SQLException {
        dbAccess();
        return this.dao.queryRaw(query, columnTypes, arguments);
    }

    /**
     * Used by calls that pass no label of their own; the checks and counting are the same as in
     * dbAccess(String).
     */
    private void dbAccess() {
        dbAccess("unknown");
    }

    @Override
    public CloseableIterator<T> iterator(PreparedQuery<T> preparedQuery, int resultFlags) throws SQLException {
        dbAccess();
        return this.dao.iterator(preparedQuery, resultFlags);
    }

    @Override
    public <UO> GenericRawResults<UO> queryRaw(String query, DataType[] columnTypes, RawRowObjectMapper<UO> mapper, String... arguments) throws SQLException {
        dbAccess();
        return this.dao.queryRaw(query, columnTypes, mapper, arguments);
    }

    public static boolean isAllowDatabaseOnMainThread() {
        return AllowDatabaseOnMainThread;
    }

    /**
     * The change takes effect at once for every wrapper and thread; main-thread calls then run and
     * are counted like any others.
     */
    public static void setAllowDatabaseOnMainThread(boolean allowDatabaseOnMainThread) {
        AllowDatabaseOnMainThread = allowDatabaseOnMainThread;
    }


    @Override
    public void assignEmptyForeignCollection(T parent, String fieldName) throws SQLException {
        this.dao.assignEmptyForeignCollection(parent, fieldName);
    }

    public void cleanAndInsert(Collection<T> newData) throws SQLException {
    }

    @Override
    public void clearObjectCache() {
        this.dao.clearObjectCache();
    }

    @Override
    public void closeLastIterator() throws SQLException {
        this.dao.closeLastIterator();
    }

    @Override
    public void commit(DatabaseConnection connection) throws SQLException {
        this.dao.commit(connection);
    }

    @Override
    public DeleteBuilder<T, ID> deleteBuilder() {
        return this.dao.deleteBuilder();
    }

    @Override
    public void endThreadConnection(DatabaseConnection connection) throws SQLException {
        this.dao.endThreadConnection(connection);
    }

    @Override
    public ConnectionSource getConnectionSource() {
        return this.dao.getConnectionSource();
    }

    @Override
    public Class<T> getDataClass() {
        return this.dao.getDataClass();
    }

    @Override
    public <FT> ForeignCollection<FT> getEmptyForeignCollection(String fieldName) throws SQLException {
        return this.dao.getEmptyForeignCollection(fieldName);
    }

    @Override
    public ObjectCache getObjectCache() {
        return this.dao.getObjectCache();
    }

    @Override
    public RawRowMapper<T> getRawRowMapper() {
        return this.dao.getRawRowMapper();
    }

    @Override
    public GenericRowMapper<T> getSelectStarRowMapper() throws SQLException {
        return this.dao.getSelectStarRowMapper();
    }

    @Override
    public boolean isTableExists() throws SQLException {
        return this.dao.isTableExists();
    }

    @Override
    public boolean isUpdatable() {
        return this.dao.isUpdatable();
    }

    @Override
    public T mapSelectStarRow(DatabaseResults results) throws SQLException {
        return this.dao.mapSelectStarRow(results);
    }

    @Override
    public String objectToString(T data) {
        return this.dao.objectToString(data);
    }

    @Override
    public boolean objectsEqual(T data1, T data2) throws SQLException {
        return this.dao.objectsEqual(data1, data2);
    }

    @Override
    public QueryBuilder<T, ID> queryBuilder() {
        return this.dao.queryBuilder();
    }

    @Override
    public void setObjectFactory(ObjectFactory<T> objectFactory) {
        this.dao.setObjectFactory(objectFactory);
    }

    /**
     * The returned connection is not tracked here; passing it back to commit, rollBack or
     * endThreadConnection ends on the wrapped Dao.
     */
    @Override
    public DatabaseConnection startThreadConnection() throws SQLException {
        return this.dao.startThreadConnection();
    }

    @Override
    public UpdateBuilder<T, ID> updateBuilder() {
        return this.dao.updateBuilder();
    }
}
