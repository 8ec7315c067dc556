/*
 * Maps Farm objects to and from the `Farm` SQLite table for the DBFlow ORM. Static Property
 * constants name the five columns. The bind methods copy a model's fields into insert, update and
 * delete statements, in the placeholder order of the matching SQL strings. loadFromCursor rebuilds
 * a model from a row. The organisation is stored only as its id and is fetched again with a
 * separate Organisation query for each loaded row. Dates pass through a DateConverter that the
 * adapter instance holds and the createdDate property reads.
 */
package com.sybelia.elunda.mobile.database;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * Represents a {@link Farm} model object in a {@link ModelAdapter}. This is used to bind to a
 * {@link DatabaseStatement}, to/from a {@link FlowCursor}, and to create the table.
 */
public final class Farm_Table extends ModelAdapter<Farm> {

    public static final Property<String> id = new Property<>(Farm.class, "id");

    public static final Property<String> name = new Property<>(Farm.class, "name");

    public static final Property<String> location = new Property<>(Farm.class, "location");

    public static final Property<String> organisation_id = new Property<>(Farm.class, "organisation_id");

    /**
     * The Date column needs a converter, unlike the String columns. The getter finds it when
     * asked, by fetching the adapter FlowManager holds for the table class and reading that
     * adapter's converter field, so it depends on that adapter having been created.
     */
    public static final TypeConvertedProperty<Long, java.util.Date> createdDate = new TypeConvertedProperty<>(Farm.class,
            "createdDate", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> table) {
                    return ((Farm_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
                }
            });

    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, name, location, organisation_id, createdDate};

    private final DateConverter global_typeConverterDateConverter;

    public Farm_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast expects the holder to have registered a DateConverter for Date; any other
        // converter type makes construction fail with a ClassCastException.
        global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Farm> getModelClass() {
        return Farm.class;
    }

    @Override
    public final Farm newInstance() {
        return new Farm();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Accepts bare and backtick-quoted names alike: "location" becomes "`location`" and
        // returns the location property, while a column from another table reaches the default and
        // throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                return name;
            }
            case "`location`": {
                return location;
            }
            case "`organisation_id`": {
                return organisation_id;
            }
            case "`createdDate`": {
                return createdDate;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Farm model) {
        values.put("`id`", model.getId());
        values.put("`name`", model.getName());
        values.put("`location`", model.getLocation());
        // Only the referenced organisation's id is stored; with no organisation the column is set
        // to NULL explicitly.
        if (model.getOrganisation() != null) {
            values.put("`organisation_id`", model.getOrganisation().getId());
        } else {
            values.putNull("`organisation_id`");
        }
        // The shared converter turns the Date into its database value; a null date is stored as
        // NULL without calling the converter.
        values.put("`createdDate`", model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    }


    /**
     * Placeholders are 1-based and shifted by start: with start 0 the five values bind to 1
     * through 5 in the column order of getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Farm model, int start) {
        statement.bindStringOrNull(1 + start, model.getId());
        statement.bindStringOrNull(2 + start, model.getName());
        statement.bindStringOrNull(3 + start, model.getLocation());
        if (model.getOrganisation() != null) {
            statement.bindStringOrNull(4 + start, model.getOrganisation().getId());
        } else {
            statement.bindNull(4 + start);
        }
        statement.bindNumberOrNull(5 + start, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    }

    /**
     * Binds the SET values at 1 to 5, then the id again at 6 for the WHERE clause of
     * getUpdateStatementQuery; both come from getId(), so an update cannot change a row's key.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Farm model) {
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindStringOrNull(3, model.getLocation());
        if (model.getOrganisation() != null) {
            statement.bindStringOrNull(4, model.getOrganisation().getId());
        } else {
            statement.bindNull(4);
        }
        statement.bindNumberOrNull(5, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
        statement.bindStringOrNull(6, model.getId());
    }

    /**
     * Binds only the key, to the single placeholder of getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Farm model) {
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Farm`(`id` TEXT, `name` TEXT, `location` TEXT, `organisation_id` TEXT, `createdDate` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`organisation_id`) REFERENCES " + FlowManager.getTableName(Organisation.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Farm model) {
        model.setId(cursor.getStringOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setLocation(cursor.getStringOrDefault("location"));
        // An index of -1 means the cursor's query did not select this column; that case and a NULL
        // value both clear the organisation.
        int index_organisation_id = cursor.getColumnIndex("organisation_id");
        if (index_organisation_id != -1 && !cursor.isNull(index_organisation_id)) {
            // Runs one extra select for each loaded Farm to resolve the organisation from its
            // stored id.
            model.setOrganisation((Organisation) SQLite.select()
                    .from(Organisation.class).where(Organisation_Table.id.eq(cursor.getString(index_organisation_id)))
                    .querySingle());
        } else {
            model.setOrganisation(null);
        }
        int index_createdDate = cursor.getColumnIndex("createdDate");
        if (index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
            model.setCreatedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdDate)));
        } else {
            // A missing or NULL date still goes through the converter, so the converter's handling
            // of null decides the model value.
            model.setCreatedDate(global_typeConverterDateConverter.getModelValue(null));
        }
    }

    @Override
    public final boolean exists(Farm model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
                .from(Farm.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Farm model) {
        // Built from id alone, the only column in PRIMARY KEY(`id`), so exists, update and delete
        // all locate a row by its id.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Farm`(`id`,`name`,`location`,`organisation_id`,`createdDate`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Farm` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Farm`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Farm` SET `id`=?,`name`=?,`location`=?,`organisation_id`=?,`createdDate`=? WHERE `id`=?";
    }
}
