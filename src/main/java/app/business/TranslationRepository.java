/*
 * Converts between the flat TranslationRow table and the nested Translation object by reflection.
 * Each declared field of Translation is a group named by a row's parent key, and each declared
 * field of that group's class is a row key. A row fills a field when parentKey + key equals group
 * name + field name. loadTranslations rebuilds the object from all rows, and saveTranslations
 * flattens an object back into rows and passes them to cleanAndInsert in one call.
 */
package app.business;

import com.cynovia.common.database.dao.globalconfig.TranslationDao;
import com.cynovia.common.model.global.TranslationRow;
import com.cynovia.common.model.global.translations.Translation;
import app.log.Logger;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslationRepository {

	private static TranslationDao translationDao = new TranslationDao();

	static Translation loadTranslations() throws SQLException {
		List<TranslationRow> translation = translationDao.selectAll();

		Map<String, String> translationMap = new HashMap<String, String>();

		if (translation != null) {
			for (TranslationRow translationRow : translation) {
				// Keys are joined without a separator: "ralveTor" + "distanceAbbrMi" gives
				// "stationLocatordistanceAbbrMi". Rows whose joined keys are equal collide, and
				// the later one wins.
				translationMap.put(translationRow.getParentKey() + translationRow.getKey(), translationRow.getValue());
			}
		}
		Translation ret = new Translation();

		// Each group is created through its no-argument constructor, and every field in it is set
		// from the map, so a key with no row gives null. Reflection errors are swallowed, and a
		// field that cannot be set keeps its default.
		for (Field field : Translation.class.getDeclaredFields()) {
			Object fieldObj = null;
			try {
				fieldObj = field.getType().newInstance();
				field.set(ret, fieldObj);
			} catch (IllegalAccessException | IllegalArgumentException | InstantiationException e) {
			}
			for (Field subFiled : field.getType().getDeclaredFields()) {
				try {
					subFiled.set(fieldObj, translationMap.get(field.getName() + subFiled.getName()));
				} catch (IllegalAccessException | IllegalArgumentException e) {
				}
			}
		}

		return ret;
	}

	/**
	 * Only non-null groups and non-null values become rows, each value stored through
	 * String.valueOf. A null translations argument still calls cleanAndInsert with an empty list,
	 * and an SQLException is logged rather than rethrown.
	 */
	public static void saveTranslations(Translation translations) {
		List<TranslationRow> translationRows = new ArrayList<>();
		if (translations != null) {
			for (Field field : Translation.class.getDeclaredFields()) {
				String parentKey = field.getName();

				try {
					Object fieldObj = field.get(translations);
					if (fieldObj != null) {
						for (Field subFiled : fieldObj.getClass().getDeclaredFields()) {
							Object valueObj = subFiled.get(fieldObj);
							if (valueObj != null) {
								TranslationRow translationRow = new TranslationRow();
								translationRow.setParentKey(parentKey);
								translationRow.setKey(subFiled.getName());
								translationRow.setValue(String.valueOf(subFiled.get(fieldObj)));
								translationRows.add(translationRow);
							}
						}
					}
				} catch (IllegalAccessException | IllegalArgumentException e) {
				}
			}
		}
		try {
			translationDao.cleanAndInsert(translationRows);
		} catch (SQLException e) {
			Logger.logException("TranslationBusiness", "Error in saveAll()" , e);
		}
	}

}
