/*
 * Copies state between objects by reflection, and offers small lookups for annotations, inherited
 * fields and raw classes. updateObject resets the shared visitedClasses map and starts
 * updateObjectRecursive, which walks every field that getAllFields returns for the source's class.
 * It copies simple values directly and descends into nested objects and foreign collection
 * elements. The map, keyed by the target's class, stops the walk from entering a class again;
 * because it is static and reset on each updateObject call, concurrent calls share one map.
 */
package app.log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ReflectionUtil
{

    /**
     * Maps a target class to whether it is closed to entry: true makes updateObjectRecursive
     * return at once for that class, and false lets it in.
     */
    private static HashMap<Class, Boolean> visitedClasses;

    /**
     * Searches only the annotations declared directly on c, so one inherited from a superclass is
     * not found; returns the first whose type equals annotationClass, or null.
     */
    public static Annotation findAnnotation(Class<?> c, Class<?> annotationClass)
    {
        for (Annotation a : c.getDeclaredAnnotations())
        {
            if (a.annotationType().equals(annotationClass))
                return a;
        }
        return null;
    }

    public static Annotation findFieldAnnotation(Class<?> annotationClass, Field field)
    {
        if (field == null || field.getAnnotations() == null)
            return null;
        for (Annotation a : field.getAnnotations())
        {
            if (a.annotationType().equals(annotationClass))
                return a;
        }
        return null;
    }

    /**
     * Collects the fields of curClass first, then those of each superclass in turn, stopping
     * before stopClass; with a null stopClass the walk goes up to and includes Object. Example: if
     * B extends A, getAllFields(B.class, Object.class) gives B's fields, then A's.
     */
    public static Iterable<Field> getAllFields(Class<?> curClass, Class<?> stopClass)
    {
        List<Field> fields = ArrayUtil.asList(curClass.getDeclaredFields());
        Class<?> superClass = curClass.getSuperclass();

        if (superClass != null && (stopClass == null || !superClass.equals(stopClass)))
        {
            fields.addAll((List<Field>) getAllFields(superClass, stopClass));
        }
        return fields;
    }

    /**
     * Resolves a reflective type to a Class. A parameterized type yields its raw class, so
     * List<String> gives List. A generic array rebuilds the array class from its component, so
     * List<String>[] gives List[] through an empty array instance. Type variables and wildcards
     * give null, and so does an array of them.
     */
    public static Class<?> getRawClass(Type t)
    {
        if (Class.class.isInstance(t))
            return Class.class.cast(t);
        else if (ParameterizedType.class.isInstance(t))
            return getRawClass(ParameterizedType.class.cast(t).getRawType());
        else if (GenericArrayType.class.isInstance(t)) {
            Class<?> type = getRawClass(GenericArrayType.class.cast(t).getGenericComponentType());
            return type == null ? null : Array.newInstance(type, 0).getClass();
        }
        return null;
    }

    private static Boolean isSimpleType(Field field) {

        // Only fields declared exactly as Collection, List or Set match here, not other collection types.
        return field.getType().equals(Byte.class)       ||
                field.getType().equals(Character.class) ||
                field.getType().equals(String.class)    ||
                field.getType().equals(Short.class)     ||
                field.getType().equals(Integer.class)   ||
                field.getType().equals(Long.class)      ||
                field.getType().equals(Float.class)     ||
                field.getType().equals(Double.class)    ||
                field.getType().equals(Boolean.class)   ||
                field.getType().equals(Collection.class) ||
                field.getType().equals(List.class)      ||
                field.getType().equals(Set.class)       ||
                field.getType().isPrimitive() ||
                field.getType().isEnum();
    }

    public static Object updateObject(Object fromObj,Object toObj){
        visitedClasses = new HashMap<>();
        return  updateObjectRecursive(fromObj,toObj,0);
    }

    // Copies non-null field values from fromObj into toObj, descending into
    // database fields, "Translation" fields and foreign collections.
    public static Object updateObjectRecursive(Object fromObj,Object toObj, int level) {

        // A class marked true is skipped and fromObj is returned untouched; marking toObj's class
        // next keeps a nested object of the same class from being entered again.
        if (visitedClasses.containsKey(toObj.getClass()) && visitedClasses.get(toObj.getClass()))
            return fromObj;

        visitedClasses.put(toObj.getClass(),true);

        try {
            for (Field f : ReflectionUtil.getAllFields(fromObj.getClass(), Object.class)) {
                f.setAccessible(true);

                if (isSimpleType(f)) {

                    if (f.get(fromObj) != null){

                        ForeignCollectionField annotation = f.getAnnotation(ForeignCollectionField.class);

                        if (annotation != null) {
                            Collection<?> toCollection = (Collection<?>) f.get(toObj);
                            Collection<?> fromCollection = (Collection<?>) f.get(fromObj);

                            // The target takes the source's collection object, but the old target
                            // elements captured above are still updated pairwise with the source
                            // elements, stopping at the shorter collection.
                            f.set(toObj, f.get(fromObj));

                            if (toCollection != null && fromCollection != null) {
                                Iterator<?> toObjItr = toCollection.iterator();
                                Iterator<?> fromObjItr = fromCollection.iterator();
                                while (toObjItr.hasNext() && fromObjItr.hasNext()) {
                                    Object to = toObjItr.next();
                                    visitedClasses.put(to.getClass(),false);
                                    updateObjectRecursive(fromObjItr.next(), to,0);
                                }
                            }
                        }else
                            f.set(toObj, f.get(fromObj));
                    }

                } else if (f.get(fromObj) != null) {
                    if(f.get(toObj) == null){
                        try {
                            // A missing target is built from the runtime class of the source value
                            // through its no-argument constructor, even a private one; any failure
                            // is rethrown unchecked.
                            Constructor<?> cons = f.get(fromObj).getClass().getDeclaredConstructor();
                            cons.setAccessible(true);
                            f.set(toObj,cons.newInstance());
                            cons.setAccessible(false);
                        }catch (Exception e){
                            throw new RuntimeException("Failed to create instance of " + f.getName() + " " + f.get(fromObj).getClass(), e);
                        }

                    }
                    DatabaseField annotation = f.getAnnotation(DatabaseField.class);

                    String value = f.getType().getSimpleName();
                    if (annotation != null || value.equals("Translation")) {
                        // Opening the class before the nested call and closing it after lets this
                        // field be copied even when its class is already marked.
                        visitedClasses.put(f.get(toObj).getClass(),false);
                        updateObjectRecursive(f.get(fromObj), f.get(toObj), level+1);
                        visitedClasses.put(f.get(toObj).getClass(),true);

                    }
                }

                f.setAccessible(false);
            }
        } catch (IllegalAccessException e) {
            Logger.logException("MGReflectionUtil", "Error in updateObject(): IllegalAccessException", e);
        } catch (IllegalArgumentException e) {
            Logger.logException("MGReflectionUtil", "Error in updateObject(): IllegalArgumentException", e);
        }

        return toObj;
    }

}
