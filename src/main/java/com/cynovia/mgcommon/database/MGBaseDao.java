/*
 * Generic ORMLite data access for entity type T with id type K, built on the Dao from the
 * MGDatabaseHelper singleton. Most public methods pass straight to that Dao, and the list variants
 * wrap their loop in callBatchTasks. The recursive createOrUpdate and deleteCascade walk the
 * entity's fields by reflection: foreign fields with foreignAutoCreate and ForeignCollectionField
 * collections are saved or deleted through a Dao created per child class on the same connection
 * source. The parent is passed down as sourceObject so the walk does not turn back into it. Both
 * recursive paths run inside runInSingleTransaction.
 */
package com.cynovia.mgcommon.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import net.sqlcipher.database.SQLiteException;

import app.log.Logger;

public class MGBaseDao<T, K> {

	/**
	 * Like Runnable but allowed to throw SQLException, so transaction bodies can pass database
	 * errors on to runInSingleTransaction.
	 */
	private interface SingleTransactionRunnable {
		public void run() throws SQLException;
	}

	/**
	 * Stays null if either constructor fails to create it, and every method that calls through it
	 * then throws NullPointerException.
	 */
	protected Dao<T, K> dao;
	protected final static String ID = "id";
	protected final static String SELECTED = "selected";

	/**
	 * An SQLException is logged and swallowed, leaving dao null.
	 */
	public MGBaseDao(Class<T> type) {
		try {
			dao = DaoManager.createDao(MGDatabaseHelper.getInstance()
					.getConnectionSource(), type);
		} catch (SQLException e) {
			Logger.logException("MGBaseDao", "Error in MGBaseDao()", e);
		}
	}

	/**
	 * Meant for subclasses that fix the type arguments: for example, UserDao extends
	 * MGBaseDao<User, Long> gets the Dao for User. A NullPointerException is logged and leaves dao
	 * null; other exceptions are rethrown as RuntimeException.
	 */
	public MGBaseDao() {
		try {
			dao = MGDatabaseHelper.getInstance().getDao(getDaoClass());
		} catch (NullPointerException nPE) {
			Logger.logException("MGBaseDao", "NPE in constructor", nPE);
		} catch (Exception e) {
			throw new RuntimeException("class " + getDaoClass(), e);
		}
	}

	/**
	 * Reads T from the direct superclass's type arguments. When the runtime class does not
	 * directly extend a parameterized MGBaseDao, such as a subclass of a subclass, the cast throws
	 * ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	private Class<T> getDaoClass() {
		Type type = this.getClass().getGenericSuperclass();
		ParameterizedType type2 = (ParameterizedType) type;

		return (Class<T>) type2.getActualTypeArguments()[0];
	}

	/**
	 * For each ForeignCollectionField, points every child at this object and then saves it
	 * recursively with this object as its source. A reflection or SQL error is logged and ends
	 * only the current field's loop; later fields still run.
	 */
	private void createOrUpdateRecursiveCollections(Object object,
			Object sourceObject, int recursionLevel) {
		log(recursionLevel, "createOrUpdateRecursiveCollections " + object
				+ ", " + sourceObject);
		// Only DatabaseTable classes are walked; anything else returns at once.
		if (object.getClass().getAnnotation(DatabaseTable.class) == null)
			return;
		for (Field field : getDatabaseClassFields(object.getClass())) {
			ForeignCollectionField foreignCollectionField = field
					.getAnnotation(ForeignCollectionField.class);

			if (foreignCollectionField != null) {
				log(recursionLevel, "- foreignCollectionField " + field.getName());

				try {
					field.setAccessible(true);
					Object value = field.get(object);
					field.setAccessible(false);
					if (value != null) {
						Collection<?> collection = (Collection<?>) value;
						log(recursionLevel, "-- collection=" + collection.size());
						for (Object collectionObject : collection) {

							// Set before the save so the child's row stores this parent's id.
							setParentReference(collectionObject, object,
									recursionLevel);

							// Uses identity, not equals: it skips the child this call came from,
							// which would otherwise recurse back and forth.
							if (sourceObject == collectionObject) {
								log(recursionLevel,
										"--- createOrUpdateRecursive not deadlocking");
							} else {
								createOrUpdate(
										(T) collectionObject,
										object,
										(Dao<T, K>) DaoManager.createDao(
												dao.getConnectionSource(),
												collectionObject.getClass()),
										recursionLevel + 1);
							}
						}
					}
				} catch (IllegalAccessException | IllegalArgumentException
						| SQLException e) {
					Logger.logException("MGBaseDao",
							"Error in createOrUpdateRecursiveCollections()", e);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void setParentReference(Object collectionObject, Object object,
			int recursionLevel) throws IllegalAccessException {
		// Sets only the first field whose declared type name equals the parent's exact class name,
		// so a field typed as the parent's superclass or an interface does not match. With no
		// match, the child is left unchanged.
		for (Field field : getDatabaseClassFields(collectionObject.getClass())) {
			if (field.getType().getName()
					.equals(object.getClass().getName())) {
				field.setAccessible(true);
				field.set(collectionObject, object);
				field.setAccessible(false);
				log(recursionLevel, "--- setParentReference: " + collectionObject
						+ " ---> " + object);
				break;
			}
		}
	}

	/**
	 * Saves foreign fields marked foreignAutoCreate before their owner, so the owner's row can
	 * store their ids. Unlike the collection pass, failures here are rethrown.
	 */
	private void createOrUpdateRecursiveObjects(Object object,
			Object sourceObject, int recursionLevel) {
		log(recursionLevel, "createOrUpdateRecursiveObjects " + object);
		if (object.getClass().getAnnotation(DatabaseTable.class) == null)
			return;
		for (Field field : getDatabaseClassFields(object.getClass())) {
			DatabaseField databaseField = field
					.getAnnotation(DatabaseField.class);

			// Plain foreign fields without foreignAutoCreate are left for the caller to save.
			if (databaseField != null
					&& databaseField.foreign() == true
					&& databaseField.foreignAutoCreate() == true) {
				log(recursionLevel, "- databaseField " + field.getName());

				try {
					field.setAccessible(true);
					Object value = field.get(object);
					field.setAccessible(false);
					if (value != null) {
						if (value == sourceObject) { // back-reference to the source object
							log(recursionLevel, "-- " + value + ", "
									+ sourceObject);
						} else {
							// Passing this object as the source lets the child's walk skip its
							// back-reference to it.
							createOrUpdate(
									(T) value,
									object,
									(Dao<T, K>) DaoManager.createDao(
											dao.getConnectionSource(),
											value.getClass()),
									recursionLevel + 1);
						}
					}
				} catch (IllegalAccessException | IllegalArgumentException
						| SQLException e) {
					// Unchecked, so it escapes createOrUpdate and, under runInSingleTransaction,
					// triggers the rollback.
					throw new RuntimeException(e);
				}
			}
		}
	}

	/**
	 * Turns auto-commit off for the run and back on afterwards. An exception inside rolls the
	 * transaction back; an SQLException is also logged. Both are passed on to the caller.
	 */
	private void runInSingleTransaction(SingleTransactionRunnable runnable)
			throws SQLException {
		// Only a call that finds auto-commit on starts and ends the transaction. A nested call,
		// such as deleteCascade inside deleteCollectionCascade, finds it already off and leaves
		// rollback and restore to the outer call.
		try {
			boolean commit = dao.getConnectionSource()
					.getReadWriteConnection().isAutoCommit();
			if (commit) {
				dao.getConnectionSource().getReadWriteConnection()
						.setAutoCommit(false);

			}
			try {
				runnable.run();
			} catch (SQLException | RuntimeException e) {
				if (commit) {
					dao.getConnectionSource().getReadWriteConnection()
							.rollback(null);
					dao.getConnectionSource().getReadWriteConnection()
							.setAutoCommit(true);
				}
				throw e;
			}

			if (commit) {
				dao.getConnectionSource().getReadWriteConnection()
						.setAutoCommit(true);
			}
		} catch (SQLException e) {
			Logger.logException("MGBaseDao",
					"Error in runInSingleTransaction()", e);
			throw e;
		}
	}

	/**
	 * Adapter from the public deleteCascade to deleteRecursive; it deletes descendants only, not
	 * the object itself.
	 */
	private void deleteCascade(Object object, Object sourceObject,
			boolean allRows, int recursionLevel) {
		deleteRecursive(object, sourceObject, allRows, recursionLevel);
	}

	/**
	 * Deletes depth-first. For each collection child and each foreignAutoCreate foreign object,
	 * that child's own descendants go first and then the child. With allRows, the child's whole
	 * table is cleared instead of its one row.
	 */
	private void deleteRecursive(Object object, Object sourceObject,
			boolean allRows, int recursionLevel) {
		log1(recursionLevel, "deleteRecursive " + object);
		if (object.getClass().getAnnotation(DatabaseTable.class) == null) {
			Logger.logWarning("DB",
					String.valueOf(object.getClass()) + " is not a db table!");
			return;
		}
		for (Field field : getDatabaseClassFields(object.getClass())) {
			DatabaseField databaseField = field
					.getAnnotation(DatabaseField.class);
			ForeignCollectionField databaseCollectionField = field
					.getAnnotation(ForeignCollectionField.class);
			if (databaseCollectionField != null) {
				field.setAccessible(true);
				try {
					Object value = field.get(object);
					field.setAccessible(false);
					if (value != null) {
						Collection<?> collection = (Collection<?>) value;
						for (Object collectionObject : collection) {
							if (sourceObject == collectionObject) {
								log2(recursionLevel,
										"--- recursiveDelete not deadlocking");
							} else {
								// Shadows the field: this is a Dao for the child's class that
								// shares this Dao's connection source.
								Dao<Object, Object> dao = (Dao<Object, Object>) DaoManager.createDao(this.dao
										.getConnectionSource(),
										collectionObject.getClass());
								deleteRecursive(collectionObject, object,
										allRows, recursionLevel + 1);

								log2(recursionLevel,
										"- deleting "
												+ collectionObject.getClass()
														.getName()
												+ " from "
												+ object.getClass().getName()
												+ "." + field.getName()
												+ " (collection)");
								try {
									if (allRows == true) {
										// The child's table is now empty, so the loop stops after
										// the first child instead of deleting per child.
										dao.deleteBuilder().delete();
										// Leaving the for-each early with break does not close a
										// lazy ForeignCollection's iterator, so it is closed here.
										// A close error is only logged.
										if (collection instanceof ForeignCollection) {
											try {
												((ForeignCollection<?>) collection).closeLastIterator();
											} catch (Exception closeException) {
												Logger.logException("MGBaseDao",
														"deleteRecursive: error closing collection iterator", closeException);
											}
										}
										break;
									} else {
										dao.delete(collectionObject);
									}

								} catch (SQLException e) {
									// A failed row delete is logged and the loop goes on, while
									// reflection and SQLite errors below abort with a
									// RuntimeException.
									Logger.logException(
											"MGBaseDao",
											"deleteRecursive-databaseCollectionField: error deleting rows (allrows = "
													+ allRows + ")", e);
								}
							}
						}
					} else {
						log2(recursionLevel,
								"- " + object.getClass().getName() + "."
										+ field.getName() + " is null!");
					}
				} catch (IllegalAccessException | SQLiteException| SQLException | IllegalArgumentException e) {
					Logger.logException("MGBaseDao",
							"deleteRecursive-databaseCollectionField: general error", e);
					throw new RuntimeException(e);
				}
			}

			// Also deletes foreign objects, but only those with foreignAutoCreate, matching what
			// createOrUpdate saves.
			if (databaseField != null && databaseField.foreign() == true
					&& databaseField.foreignAutoCreate() == true) {
				log1(recursionLevel, "- databaseField " + field.getName());

				try {
					field.setAccessible(true);
					Object value = field.get(object);
					field.setAccessible(false);
					if (value != null) {
						if (value == sourceObject) { // back-reference to the source object
							log1(recursionLevel, "-- " + value + ", "
									+ sourceObject);
						} else {
							// Same as for collections: the foreign object's descendants go first,
							// then its row or, with allRows, its whole table.
							Dao<Object, Object> dao = (Dao<Object, Object>) DaoManager
									.createDao(
											this.dao.getConnectionSource(),
											value.getClass());

							deleteRecursive(value, object, allRows,
									recursionLevel + 1);
							try {
								if (allRows == true) {
									dao.deleteBuilder().delete();

								} else {
									dao.delete(value);

								}
							} catch (SQLException e) {
								Logger.logException(
										"MGBaseDao",
										"deleteRecursive-databaseFieldAnnotation: error deleting rows (allrows = "
												+ allRows + ")", e);
							}
						}
					}
				} catch (IllegalAccessException | SQLiteException | SQLException | IllegalArgumentException e) {
					Logger.logException("MGBaseDao",
							"deleteRecursive-databaseFieldAnnotation: general error", e);
					throw new RuntimeException(e);
				}
			}
		}
	}

	public Dao<T, K> getDao() {
		return dao;
	}

	/**
	 * Collects declared fields of every visibility, subclass first. It climbs to the superclass
	 * only while the current class has DatabaseTable, so for an annotated A that extends a plain B
	 * it returns A's and B's fields and stops before B's parent.
	 */
	public static List<Field> getDatabaseClassFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
		Class<?> superClazz = clazz.getSuperclass();
		if (superClazz != null) {
			if (clazz.getAnnotation(DatabaseTable.class) != null) {
				fields.addAll(getDatabaseClassFields(superClazz));
			}
		}
		return fields;
	}

	public boolean isTableExists() throws SQLException {
		return dao.isTableExists();
	}

	// generic methods

	/**
	 * Refresh data.
	 * 
	 * @param data
	 *            Refreshed data object
	 */
	public int refresh(T data) throws SQLException {
		return dao.refresh(data);
	}

	/**
	 * Creates or updates a row, non recursive
	 * 
	 * @param data
	 *            Updated data object
	 */
	public void createOrUpdateNonRecursive(T data) throws SQLException {
		dao.createOrUpdate(data);
	}

	/**
	 * Updates row with specific Class
	 * 
	 * @param data
	 *            Updated data object;
	 */
	public void update(T data) throws SQLException {
		dao.update(data);
	}

	/**
	 * Creates entries in db
	 * 
	 * @param data
	 *            Updated data object
	 */
	public void create(T data) throws SQLException {
		dao.create(data);
	}

	/**
	 * Creates or updates a row, recursive
	 * 
	 * @param data
	 *            Updated data object
	 */
	public void createOrUpdate(final T data) throws SQLException {
		// Top-level call: no source object and this class's own Dao, all inside one transaction.
		runInSingleTransaction(new SingleTransactionRunnable() {

			@Override
			public void run() throws SQLException {
				createOrUpdate(data, null, dao, 0);
			}

		});
	}
	
	// creates or updates all rows, non recursive
	public void createOrUpdateNonRecursive(List<T> data){
    	try {
			// Runs the loop as one ORMLite batch. Any exception is logged and rethrown as a
			// RuntimeException.
			dao.callBatchTasks(new Callable<Void>() {
				public Void call() throws Exception {
					for (T type : data) {
						createOrUpdateNonRecursive(type);
					}
					return null;
				}
			});
		} catch (Exception e) {
			Logger.logException("MGBaseDao", "Error in createOrUpdateNonRecursive()", e);
			throw new RuntimeException(e);
		}
    }
	
	/**
	 * Every create runs inside one ORMLite batch; any exception is logged and rethrown as
	 * RuntimeException.
	 */
	public final void create(final List<T> data){
    	try {
			dao.callBatchTasks(new Callable<Void>() {
				public Void call() throws Exception {
					for (T type : data) {
						create(type);
					}
					return null;
				}
			});
		} catch (Exception e) {
			Logger.logException("MGBaseDao", "Error in create()", e);
			throw new RuntimeException(e);
		}
    }
	
	/**
	 * Each element gets a full recursive save, with its own runInSingleTransaction call inside the
	 * batch. Errors are logged and rethrown unchecked.
	 */
	public void createOrUpdate(final List<T> data){
    	try {
			dao.callBatchTasks(new Callable<Void>() {
				public Void call() throws Exception {
					for (T type : data) {
						createOrUpdate(type);
					}
					return null;
				}
			});
		} catch (Exception e) {
			Logger.logException("MGBaseDao", "Error in createOrUpdate()", e);
			throw new RuntimeException(e);
		}
    }

	/**
	 * Updates/creates row from specific Class(Cascade)
	 * 
	 * @param data
	 *            Updated data object;
	 */
	@SuppressWarnings("unchecked")
	public void cleanAndInsertCascade(T data, boolean allRows)
			throws SQLException {
		// Two separate steps, each with its own runInSingleTransaction call, so a failing save
		// does not restore the rows already deleted.
		deleteCascade(data, allRows);
		createOrUpdate(data);
	}

	/**
	 * Select all rows
	 */
	public List<T> selectAll() throws SQLException {
		return dao.queryForAll();
	}

	/**
	 * Select row by rowId
	 */
	public T selectById(K id) throws SQLException {
		return dao.queryForId(id);
	}

	/**
	 * Select first row
	 */
	public T selectFirst() throws SQLException {
		// No ordering is set, so which row comes first is up to the database.
		QueryBuilder<T, K> queryBuilder = dao.queryBuilder();
		return queryBuilder.queryForFirst();
	}
	
	public T selectFirst(String field, Boolean ascending) throws SQLException {
		QueryBuilder<T, K> queryBuilder = dao.queryBuilder();
		// ascending is unboxed to boolean, so null throws NullPointerException.
		queryBuilder.orderBy(field, ascending);
		return queryBuilder.queryForFirst();
	}

	/**
	 * Delete row with specific data
	 * 
	 * @param data
	 *            data object
	 */
	public final void delete(T data) throws SQLException {
		dao.delete(data);
	}
	
	/**
	 * Exceptions inside the batch are thrown as an SQLException.
	 */
	public void delete(final List<T> data) throws SQLException{
    	// The per-row deletes share one batch; any exception comes back wrapped in an
    	// SQLException.
    	try {
			dao.callBatchTasks(new Callable<Void>() {
				public Void call() throws Exception {
					for (T type : data) {
						delete(type);
					}
					return null;
				}
			});
		} catch (Exception e) {
			throw new SQLException(e);
		}
    }

	/**
	 * Remove all rows from Table
	 */
	public void deleteAll() throws SQLException {
		/**
		 * Because SQLite Truncate table doesn't exist, using deleteBuilder to
		 * delete all rows
		 */
		dao.deleteBuilder().delete();
	}

	/**
	 * Deletes row from specific Class(Cascade)
	 * 
	 * @param object
	 *            Updated data object;
	 */
	public void deleteCascade(final Object object, final boolean allRows)
			throws SQLException {
		// Descendants go first through deleteRecursive, then this object's row, or this Dao's
		// whole table when allRows is true.
		runInSingleTransaction(new SingleTransactionRunnable() {

			@Override
			public void run() throws SQLException {
				deleteCascade(object, null, allRows, 0);
				if (allRows == true) {
					dao.deleteBuilder().delete();
				} else {
					dao.delete((T) object);
				}
			}

		});
	}

	public void deleteCollectionCascade(final List<?> collection,
			final boolean allRows) throws SQLException {
		runInSingleTransaction(new SingleTransactionRunnable() {

			@Override
			public void run() throws SQLException {
				// With allRows, one cascade on the first element already clears every table it
				// reaches, so the other elements would find them empty. An empty list deletes
				// nothing.
				if (allRows == true) {
					// delete only 1st object
					if (collection.size() > 0) {
						deleteCascade(collection.iterator().next(), allRows);
					}
				} else {
					// Each element's deleteCascade makes a nested transaction call that finds
					// auto-commit off and leaves the commit to this one.
					for (Object object : collection) {
						deleteCascade(object, allRows);
					}
				}
			}

		});
	}

	public T createIfNotExists(T data) throws SQLException {
		return dao.createIfNotExists(data);
	}

	/**
	 * Remove all rows and add new data in Table
	 */
	public void cleanAndInsert(final List<T> data) throws SQLException {

		// Clears the table and inserts the list within one batch, so after success the table holds
		// exactly these rows.
		try {
			dao.callBatchTasks(new Callable<Void>() {
				public Void call() throws Exception {
					deleteAll();
					for (T type : data) {
						create(type);
					}
					return null;
				}
			});
		} catch (Exception e) {
			throw new SQLException();
		}
	}

	// removes all rows and inserts the given row
	public void cleanAndInsert(final T data) throws SQLException {
		// Same as the list form but for one row; failures arrive as SQLException with the cause
		// attached.
		try {
			dao.callBatchTasks(new Callable<Void>() {
				public Void call() throws Exception {
					deleteAll();
					create(data);
					return null;
				}
			});
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}

	public long countOf() {
		// -1 marks a failed count, distinct from an empty table's 0.
		long value = -1;
		try {
			value = dao.countOf();
		} catch (SQLException e) {
			Logger.logException("MGBaseDao", "Error in countOf()", e);
		}
		return value;
	}
	
	/**
	 * Saves in dependency order. foreignAutoCreate objects go first so their ids exist; then the
	 * table is created if missing and this row is saved; then the collection children, which need
	 * this row as their parent. It returns an empty status only for null data, and null after a
	 * save.
	 */
	public Dao.CreateOrUpdateStatus createOrUpdate(T data, Object sourceData, Dao<T, K> daoObject, int recursionLevel) throws SQLException {
		if (data == null)
			return new Dao.CreateOrUpdateStatus(false, false, 0);

		createOrUpdateRecursiveObjects(data, sourceData, recursionLevel);

		MGDatabaseHelper.getInstance().createTableIfNotExists(data.getClass());
		daoObject.createOrUpdate(data);

		createOrUpdateRecursiveCollections(data, sourceData, recursionLevel);

		return null;
	}
	
	/**
	 * The value is bound through a SelectArg, so it reaches the query as a parameter rather than
	 * as text. Setting it after prepare works because the argument is read when the query runs.
	 */
	public List<T> mgQueryEq(String field, Object value) throws SQLException {
		QueryBuilder<T, K> queryBuilder = dao.queryBuilder();
		SelectArg arg = new SelectArg();

		queryBuilder.where().eq(field, arg);

		PreparedQuery<T> preparedQuery = queryBuilder.prepare();
		arg.setValue(value);

		return dao.query(preparedQuery);
	}

	/**
	 * Both conditions must match; the values are bound as in mgQueryEq.
	 */
	public List<T> mgQueryEqAnd(String field1, Object value1, String field2, Object value2) throws SQLException {
		QueryBuilder<T, K> queryBuilder = dao.queryBuilder();

		SelectArg arg1 = new SelectArg();
		SelectArg arg2 = new SelectArg();

		queryBuilder.where().eq(field1, arg1).and().eq(field2, arg2);

		PreparedQuery<T> preparedQuery = queryBuilder.prepare();

		arg1.setValue(value1);
		arg2.setValue(value2);

		return dao.query(preparedQuery);
	}

	public T mgQueryForFirstEq(String field, Object value) throws SQLException {
		QueryBuilder<T, K> queryBuilder = dao.queryBuilder();
		SelectArg arg = new SelectArg();

		queryBuilder.where().eq(field, arg);

		PreparedQuery<T> preparedQuery = queryBuilder.prepare();
		arg.setValue(value);

		return dao.queryForFirst(preparedQuery);
	}

	public T mgQueryForFirstMultipleEq(String field1, Object value1, String field2, Object value2) throws SQLException {
		QueryBuilder<T, K> queryBuilder = dao.queryBuilder();

		SelectArg arg1 = new SelectArg();
		SelectArg arg2 = new SelectArg();

		queryBuilder.where().eq(field1, arg1).and().eq(field2, arg2);

		PreparedQuery<T> preparedQuery = queryBuilder.prepare();

		arg1.setValue(value1);
		arg2.setValue(value2);

		return dao.queryForFirst(preparedQuery);
	}

	public List<T> mgQueryIn(String field1, Iterable<Integer> value1) throws SQLException {
		QueryBuilder<T, K> queryBuilder = dao.queryBuilder();
		// Unlike the eq queries, the values are passed to in directly, without SelectArg.
		queryBuilder.where().in(field1, value1);
		PreparedQuery<T> preparedQuery = queryBuilder.prepare();
		return dao.query(preparedQuery);
	}

	public int mgDeleteQueryEq(String field, Object value) throws SQLException {
		DeleteBuilder<T, K> deleteBuilder = dao.deleteBuilder();
		SelectArg arg = new SelectArg();

		deleteBuilder.where().eq(field, arg);

		PreparedDelete<T> preparedDelete = deleteBuilder.prepare();
		arg.setValue(value);

		// Returns the number of rows deleted.
		return dao.delete(preparedDelete);
	}

	/**
	 * The three log helpers have empty bodies, so the recursion messages above are built but never
	 * written.
	 */
	private static void log(int recursionLevel, String string) {
		
	}

	private static void log1(int recursionLevel, String string) {
	}
	
	private static void log2(int recursionLevel, String string) {
	}
}
