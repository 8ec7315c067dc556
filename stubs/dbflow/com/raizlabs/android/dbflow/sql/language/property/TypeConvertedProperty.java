// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * A column whose model type V is stored as T through a TypeConverter, for example a Date stored
 * as a Long. Values compared with it are converted before they are bound.
 */
public class TypeConvertedProperty<T, V> extends Property<V> {

    private final boolean convertToDB;

    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getDatabaseValue(Object value) {
        if (!convertToDB || value == null) {
            return value;
        }
        return getter.getTypeConverter(getTable()).getDBValue(value);
    }
}
