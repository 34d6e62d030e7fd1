/*
 * Persists GlobalConfig rows keyed by Long: cleanAndInsert goes through the base class's cascading
 * variant with true, and createOrUpdate writes the config before passing its translations to
 * TranslationRepository.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

import app.business.TranslationRepository;

public class GlobalConfigDao extends MGBaseDao<GlobalConfig, Long> {

	@Override
	public void cleanAndInsert(GlobalConfig item) throws SQLException {
		super.cleanAndInsertCascade(item, true);
	}

	@Override
	public void createOrUpdate(GlobalConfig data) throws SQLException {
		super.createOrUpdate(data);
		// Runs only after the config row is written; an SQLException from super leaves
		// translations unsaved and the field intact.
		TranslationRepository.saveTranslations(data.getTranslations());
		data.translations = null; // translations are handed to TranslationRepository, so the config drops them
	}

}
