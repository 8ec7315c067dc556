/*
 * Maps Treatment objects to and from rows of the `Treatment` table under the DBFlow ModelAdapter
 * contract. Each static Property names a column for typed query building, and the two date
 * properties resolve the adapter's shared DateConverter on demand. On write, the bind methods fill
 * positional placeholders in the insert, update and delete SQL held by this class. The linked
 * Animal is reduced to its id on write. On read, loadFromCursor rebuilds the Treatment from a
 * cursor row, converting stored longs back into Date values and running a further select to load
 * the Animal. All date conversion goes through one converter, which the DatabaseHolder hands over
 * in the constructor.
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

public final class Treatment_Table extends ModelAdapter<Treatment> {

    /**
     * Primary Key
     **/
    public static final Property<String> id = new Property<String>(Treatment.class, "id");

    public static final Property<String> name = new Property<String>(Treatment.class, "name");

    public static final Property<String> disease = new Property<String>(Treatment.class, "disease");

    public static final Property<String> symptoms = new Property<String>(Treatment.class, "symptoms");

    public static final Property<String> diagnosis = new Property<String>(Treatment.class, "diagnosis");

    public static final Property<String> mitigation = new Property<String>(Treatment.class, "mitigation");

    public static final Property<String> animal_id = new Property<String>(Treatment.class, "animal_id");

    /**
     * The getter reaches the instance-held converter from a static context by fetching the adapter
     * FlowManager has registered for the model class and casting it to Treatment_Table.
     */
    public static final TypeConvertedProperty<Long, Date> createdDate =
            new TypeConvertedProperty<Long, Date>(Treatment.class, "createdDate",
            true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((Treatment_Table) FlowManager.getInstanceAdapter(modelClass))
                        .global_typeConverterDateConverter;
                }
            });

    /**
     * Resolved the same way as createdDate, and it ends up with the same converter instance.
     */
    public static final TypeConvertedProperty<Long, Date> lastModifiedDate =
            new TypeConvertedProperty<Long, Date>(Treatment.class, "lastModifiedDate",
            true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((Treatment_Table) FlowManager.getInstanceAdapter(modelClass))
                        .global_typeConverterDateConverter;
                }
            });

    public static final Property<Integer> updateFlag = new Property<Integer>(Treatment.class, "updateFlag");

    public static final Property<String> syncError = new Property<String>(Treatment.class, "syncError");

    /**
     * Eleven entries, in the same order as the columns of the CREATE, INSERT and UPDATE strings,
     * from id through syncError.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES =
            new IProperty[]{id, name, disease, symptoms, diagnosis, mitigation, animal_id,
                    createdDate, lastModifiedDate, updateFlag, syncError};

    private final DateConverter global_typeConverterDateConverter;

    public Treatment_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Both date columns share this converter. The cast throws ClassCastException if the holder
        // has a non-DateConverter registered for Date.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Treatment> getModelClass() {
        return Treatment.class;
    }

    @Override
    public final Treatment newInstance() {
        return new Treatment();
    }

    @Override
    public final Property getProperty(String propertyName) {
        // Names are normalised to backtick-quoted form first, so "disease" and "`disease`" both
        // return the disease property. A name matching none of the eleven cases throws
        // IllegalArgumentException.
        final String columnName = QueryBuilder.quoteIfNeeded(propertyName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`name`":
                return name;
            case "`disease`":
                return disease;
            case "`symptoms`":
                return symptoms;
            case "`diagnosis`":
                return diagnosis;
            case "`mitigation`":
                return mitigation;
            case "`animal_id`":
                return animal_id;
            case "`createdDate`":
                return createdDate;
            case "`lastModifiedDate`":
                return lastModifiedDate;
            case "`updateFlag`":
                return updateFlag;
            case "`syncError`":
                return syncError;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling"
                        + " the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Treatment model) {
        // Keys are the quoted column names used by the table's SQL.
        contentValues.put("`id`", model.getId());
        contentValues.put("`name`", model.getName());
        contentValues.put("`disease`", model.getDisease());
        contentValues.put("`symptoms`", model.getSymptoms());
        contentValues.put("`diagnosis`", model.getDiagnosis());
        contentValues.put("`mitigation`", model.getMitigation());
        // Only the Animal's id is written. With no animal, the column is set explicitly to null
        // rather than left out of the values.
        if (model.getAnimal() != null) {
            contentValues.put("`animal_id`", model.getAnimal().getId());
        } else {
            contentValues.putNull("`animal_id`");
        }
        // Each date is converted only when present; a null date is stored as a null value.
        contentValues.put("`createdDate`", model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
        contentValues.put("`lastModifiedDate`", model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
        contentValues.put("`updateFlag`", model.getUpdateFlag());
        contentValues.put("`syncError`", model.getSyncError());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Treatment model, int start) {
        // Slots are 1-based and offset by start. With start 0, id binds to slot 1 and syncError to
        // slot 11; with start 2, they bind to slots 3 and 13. This order has to follow the column
        // list of getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.getId());
        statement.bindStringOrNull(2 + start, model.getName());
        statement.bindStringOrNull(3 + start, model.getDisease());
        statement.bindStringOrNull(4 + start, model.getSymptoms());
        statement.bindStringOrNull(5 + start, model.getDiagnosis());
        statement.bindStringOrNull(6 + start, model.getMitigation());
        // The foreign key is bound as the Animal's id, or as SQL NULL when the treatment has no
        // animal.
        if (model.getAnimal() != null) {
            statement.bindStringOrNull(7 + start, model.getAnimal().getId());
        } else {
            statement.bindNull(7 + start);
        }
        // A null date becomes SQL NULL; otherwise the converter's database value is bound as a
        // number.
        statement.bindNumberOrNull(8 + start, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
        statement.bindNumberOrNull(9 + start, model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
        // updateFlag is bound through bindLong, the same binding that an INTEGER column receives.
        statement.bindLong(10 + start, model.getUpdateFlag());
        statement.bindStringOrNull(11 + start, model.getSyncError());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Treatment model) {
        // Slots 1 to 11 fill the SET list of getUpdateStatementQuery in insert order, with no
        // offset applied.
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindStringOrNull(3, model.getDisease());
        statement.bindStringOrNull(4, model.getSymptoms());
        statement.bindStringOrNull(5, model.getDiagnosis());
        statement.bindStringOrNull(6, model.getMitigation());
        if (model.getAnimal() != null) {
            statement.bindStringOrNull(7, model.getAnimal().getId());
        } else {
            statement.bindNull(7);
        }
        statement.bindNumberOrNull(8, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
        statement.bindNumberOrNull(9, model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
        statement.bindLong(10, model.getUpdateFlag());
        statement.bindStringOrNull(11, model.getSyncError());
        // Parameter 12 fills the WHERE placeholder. The row is therefore matched by the model's
        // current id, which is also the value written back to column 1.
        statement.bindStringOrNull(12, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Treatment model) {
        // The one placeholder in getDeleteStatementQuery, so only id decides which row is removed.
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        // The Animal table name comes from FlowManager when the query is built. NO ACTION on
        // update and delete means the constraint does not cascade Animal changes into treatments.
        return "CREATE TABLE IF NOT EXISTS `Treatment`(`id` TEXT, `name` TEXT, `disease` TEXT, `symptoms` TEXT, `diagnosis` TEXT, `mitigation` TEXT, `animal_id` TEXT, `createdDate` TEXT, `lastModifiedDate` TEXT, `updateFlag` INTEGER, `syncError` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`animal_id`) REFERENCES " + FlowManager.getTableName(Animal.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Treatment model) {
        // Each OrDefault read returns the cursor's default when the column is missing from the
        // projection or holds null, instead of failing.
        model.setId(cursor.getStringOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setDisease(cursor.getStringOrDefault("disease"));
        model.setSymptoms(cursor.getStringOrDefault("symptoms"));
        model.setDiagnosis(cursor.getStringOrDefault("diagnosis"));
        model.setMitigation(cursor.getStringOrDefault("mitigation"));
        // A non-null animal_id costs one extra select on Animal per Treatment row loaded, and the
        // model's animal is set to what that query returns. A missing or null column sets the
        // animal to null.
        int index_animal_id = cursor.getColumnIndex("animal_id");
        if (index_animal_id != -1 && !cursor.isNull(index_animal_id)) {
            model.setAnimal(SQLite.select()
                    .from(Animal.class)
                    .where(Animal_Table.id.eq(cursor.getString(index_animal_id)))
                    .querySingle());
        } else {
            model.setAnimal(null);
        }
        // An index of -1 means the column is not in the cursor. Then, as with a stored null, null
        // is handed to the converter instead of a long.
        int index_createdDate = cursor.getColumnIndex("createdDate");
        if (index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
            model.setCreatedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdDate)));
        } else {
            model.setCreatedDate(global_typeConverterDateConverter.getModelValue(null));
        }
        // Same handling as createdDate, using this column's own index.
        int index_lastModifiedDate = cursor.getColumnIndex("lastModifiedDate");
        if (index_lastModifiedDate != -1 && !cursor.isNull(index_lastModifiedDate)) {
            model.setLastModifiedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastModifiedDate)));
        } else {
            model.setLastModifiedDate(global_typeConverterDateConverter.getModelValue(null));
        }
        // Falls back to the cursor's int default when updateFlag is absent or null.
        model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
        model.setSyncError(cursor.getStringOrDefault("syncError"));
    }

    @Override
    public final boolean exists(Treatment model, DatabaseWrapper wrapper) {
        // True when the count query over the primary-key clause returns data, meaning a row with
        // this id is already present.
        return SQLite.selectCountOf()
                .from(Treatment.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Treatment model) {
        // Matches on id alone, the table's only primary key column.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Eleven placeholders, bound in this order by bindToInsertStatement.
        return "INSERT INTO `Treatment`(`id`,`name`,`disease`,`symptoms`,`diagnosis`,`mitigation`,`animal_id`,`createdDate`,`lastModifiedDate`,`updateFlag`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Removes rows by id alone; bindToDeleteStatement supplies the value.
        return "DELETE FROM `Treatment` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Treatment`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twelve placeholders: eleven for the SET list, then the WHERE id bound as parameter 12.
        return "UPDATE `Treatment` SET `id`=?,`name`=?,`disease`=?,`symptoms`=?,`diagnosis`=?,`mitigation`=?,`animal_id`=?,`createdDate`=?,`lastModifiedDate`=?,`updateFlag`=?,`syncError`=? WHERE `id`=?";
    }
}
