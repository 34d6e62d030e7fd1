/*
 * Adds no members to LanguageParam; it only gives that type this name.
 */
package com.cynovia.common.database.dao.robbins;

import com.cynovia.common.service.robbins.LanguageParam;

public class RobbinsCaptureBaseParam extends LanguageParam {
}
