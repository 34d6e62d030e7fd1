/*
 * Fills T's static fields from a Translation object by reflection, then patches the labels.
 * applyTranslations runs the steps in order: copy each field by name, create any group still null
 * and mark empty labels, then rewrite every string label. loadTranslations does this once the
 * global config arrives through an async callback, and isLoaded reports whether a pass has
 * finished.
 */
package com.cynovia.common.util;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.T;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.translations.Translation;

import app.business.GlobalConfigBusiness;
import callback.DatabaseCallback;
import app.log.ReflectionUtil;

import java.lang.reflect.Field;

/**
 * Utility class to load the translations into T class fields
 */
public class TranslationLoader {

    /**
     * Set only at the end of applyTranslations, so it stays false while an async load is pending.
     */
    private static boolean translationsLoaded = false;
    /**
     * Read by applyTranslatedStrings; set by loadTranslations before the load starts.
     */
    private static boolean maskValues = false;

    /**
     * Replaces %d with %s in every translated string, or replaces each string with its shortened
     * label key when masking is enabled.
     */
    private static void applyTranslatedStrings() {
        for (Field topField : T.class.getDeclaredFields()) {
            try {
                Object topObject = topField.get(null);
                if (topObject != null) {
                    for (Field translatedField : topObject.getClass().getFields()) {
                        if (translatedField.get(topObject) instanceof String) {
                            String originalString = (String) translatedField.get(topObject);
                            // After this a label like "Age %d" reads "Age %s", which String.format
                            // fills with an argument of any type.
                            if (originalString.contains("%d")) {
                                originalString = originalString.replace("%d", "%s");
                            }
                            if (maskValues) {
                                // Both fields must carry SerializedName as their first annotation,
                                // or the cast fails.
                                SerializedName parentNameAnnt = (SerializedName) topField.getAnnotations()[0];
                                SerializedName childNameAnnt = (SerializedName) translatedField.getAnnotations()[0];
                                StringBuilder sb = new StringBuilder();
                                String parentName = parentNameAnnt.value();
                                if (parentName.length() >= 3) {
                                    // Long group names shrink to their first and last three
                                    // characters, so "generalAlerts" gives "gen...rts" and a
                                    // three-letter name "abc" gives "abc...abc"; masked labels
                                    // then read like "gen...rts.title".
                                    sb.append(parentName.substring(0, 3)).append("...").append(parentName.substring(parentName.length() - 3, parentName.length()));
                                } else {
                                    sb.append(parentName);
                                }
                                String maskedString = sb.toString() + "." + childNameAnnt.value();
                                translatedField.set(topObject, maskedString);
                            } else {
                                translatedField.set(topObject, originalString);
                            }
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Creates missing translation groups and marks empty labels with their serialized name
     */
    private static void fillMissingLabels() {
        for (Field topField : T.class.getDeclaredFields()) {
            try {
                Object topObject = topField.get(null);
                if (topObject == null) {
                    try {
                        // A group left null is created with its no-argument constructor, so the
                        // loop below can read its fields.
                        topObject = topField.getType().newInstance();
                        topField.set(null, topObject);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to make " + topField.getType(), e);
                    }
                }
                for (Field translatedField : topObject.getClass().getFields()) {
                    // if translation is empty and it is marked with SerializedName then use label
                    if (translatedField.get(topObject) == null || String.valueOf(translatedField.get(topObject)).length() == 0) {
                        SerializedName labelAnnotation = (SerializedName) ReflectionUtil.findFieldAnnotation(SerializedName.class, translatedField);
                        if (labelAnnotation != null) {
                            // Empty labels become "Missing Label: " plus the serialized name;
                            // fields without the annotation stay empty.
                            translatedField.set(topObject, "Missing Label: " + ((SerializedName) translatedField.getAnnotations()[0]).value());
                        } // else ignore
                    }
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Copy every value in Translation to same named field in T
     *
     * @param text values to set into T fields
     */
    private static void copyTranslationFields(Translation text) {
        Field[] fields = Translation.class.getDeclaredFields();
        for (Field f : fields) {
            String fieldName = f.getName();
            try {
                // Every declared Translation field needs a same-named static field in T; a missing
                // one stops the copy with a RuntimeException.
                Field field = T.class.getDeclaredField(fieldName);
                // Null values are copied too, leaving that group for fillMissingLabels to create.
                field.set(null, f.get(text));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            }

        }
    }

    public static void loadTranslations(boolean maskTranslations) {
        maskValues = maskTranslations;
        GlobalConfigBusiness.loadConfigAsync(new DatabaseCallback<GlobalConfig>() {
            @Override
            public void onDatabaseSuccess(GlobalConfig config) {
                // The flag and the labels change only when this callback runs.
                applyTranslations(config.getTranslations());
            }
        });

    }

    /**
     * Set loaded text into T fields
     *
     * @param text values to set into T subfields
     */
    public static void applyTranslations(Translation text) {
        // With null text the existing values are kept, and the patch steps still run.
        if (text != null) {
            copyTranslationFields(text);
        }
        // Order matters: groups must exist before strings are rewritten, and the missing-label
        // markers get masked too.
        fillMissingLabels();
        applyTranslatedStrings();

        translationsLoaded = true;
    }

    /**
     * Return true once applyTranslations() has run
     */
    public static boolean isLoaded() {
        return translationsLoaded;
    }

}
