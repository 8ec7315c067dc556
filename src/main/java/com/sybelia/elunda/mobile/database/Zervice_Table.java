/*
 * Maps Zervice records to and from the `Zervice` SQLite table through DBFlow. Static column
 * properties describe its thirteen columns for query building. The bind methods write a model's
 * fields into ContentValues or prepared-statement slots in one fixed column order, and
 * loadFromCursor reads a row back into a model. Dates pass through one DateConverter taken from
 * the database holder, so they are written as numbers and read back as Date objects. The animal
 * relation is stored only as the Animal's id and rebuilt on read by a separate lookup, while the
 * id column alone identifies a row for update, delete and exists.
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
 * The adapter instance owns the dateConverter that the static date properties reach through
 * FlowManager.getInstanceAdapter, so that converter exists only once the adapter has been
 * constructed.
 */
public final class Zervice_Table extends ModelAdapter<Zervice> {
/**
     * Primary Key
     */
    public static final Property<String> id = new Property<String>(Zervice.class, "id");

    /**
     * Static fields cannot read the instance field dateConverter, so the getter looks up the
     * registered adapter each time a converter is needed; the same pattern repeats for dos, doh
     * and lastModifiedDate.
     */
    public static final TypeConvertedProperty<Long, Date> dateOfSubmission = new TypeConvertedProperty<Long, Date>(Zervice.class,
    "dateOfSubmission", true,
    new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
        Class<?> modelClass) {
            return ((Zervice_Table)FlowManager.
            getInstanceAdapter(modelClass)).dateConverter;
        }
    });

    /**
     * Holds only the id of the related Animal; the Animal object itself is rebuilt from this id in
     * loadFromCursor.
     */
    public static final Property<String> animal_id = new Property<String>(Zervice.class, "animal_id");

    public static final Property<String> service_round = new Property<String>(Zervice.class, "service_round");

    public static final Property<String> type_of_semen = new Property<String>(Zervice.class, "type_of_semen");

    public static final Property<String> bull_breed = new Property<String>(Zervice.class, "bull_breed");

    public static final Property<String> name_of_technician = new Property<String>(Zervice.class, "name_of_technician");

    public static final Property<String> type_of_service = new Property<String>(Zervice.class, "type_of_service");

    public static final TypeConvertedProperty<Long, Date> dos = new TypeConvertedProperty<Long, Date>(Zervice.class,
    "dos", true,
    new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
        Class<?> modelClass) {
            return ((Zervice_Table)FlowManager.
            getInstanceAdapter(modelClass)).dateConverter;
        }
    });

    public static final TypeConvertedProperty<Long, Date> doh = new TypeConvertedProperty<Long, Date>(Zervice.class,
    "doh", true,
    new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
        Class<?> modelClass) {
            return ((Zervice_Table)FlowManager.
            getInstanceAdapter(modelClass)).dateConverter;
        }
    });

    public static final TypeConvertedProperty<Long, Date> lastModifiedDate = new TypeConvertedProperty<Long, Date>(Zervice.class,
    "lastModifiedDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
        Class<?> modelClass) {
            return ((Zervice_Table)FlowManager.
            getInstanceAdapter(modelClass)).dateConverter;
        }
    });

    public static final Property<Integer> updateFlag = new Property<Integer>(Zervice.class, "updateFlag");

    public static final Property<String> syncError = new Property<String>(Zervice.class, "syncError");

    /**
     * The order here is the column order used by the insert and update SQL and by the numbered
     * bind slots 1 to 13, so a column added or moved must change all of them together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,dateOfSubmission,animal_id,service_round,type_of_semen,bull_breed,name_of_technician,type_of_service,dos,doh,lastModifiedDate,updateFlag,syncError};

    /**
     * One converter serves all four date columns, turning a Date into its stored number on write
     * and back into a Date on read.
     */
    private final DateConverter dateConverter;

    public Zervice_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast throws ClassCastException if the holder registered some other converter type
        // for Date.
        dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Zervice> getModelClass() {
        return Zervice.class;
    }

    @Override
    public final Zervice newInstance() {
        return new Zervice();
    }

    @Override
    public final Property getProperty(String name) {
        // Accepts a name with or without backticks, since quoteIfNeeded turns "dos" into "`dos`"
        // and leaves "`dos`" as it is.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
                switch (quoted) {
                    case "`id`":{
                        return id;
                    }
                    case "`dateOfSubmission`":{
                        return dateOfSubmission;
                    }
                    case "`animal_id`":{
                        return animal_id;
                    }
                    case "`service_round`":{
                        return service_round;
                    }
                    case "`type_of_semen`":{
                        return type_of_semen;
                    }
                    case "`bull_breed`":{
                        return bull_breed;
                    }
                    case "`name_of_technician`":{
                        return name_of_technician;
                    }
                    case "`type_of_service`":{
                        return type_of_service;
                    }
                    case "`dos`":{
                        return dos;
                    }
                    case "`doh`":{
                        return doh;
                    }
                    case "`lastModifiedDate`":{
                        return lastModifiedDate;
                    }
                    case "`updateFlag`":{
                        return updateFlag;
                    }
                    case "`syncError`":{
                        return syncError;
                    }
                    default:{
                        // Any name outside the thirteen columns ends here instead of returning
                        // null.
                        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
                    }
                }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Zervice model) {
        // Used where ContentValues rather than a compiled statement carry the row; the keys are
        // quoted to match the backtick-quoted column names.
        values.put("`id`", model.getId());

        // The field is read directly, while the other dates go through getters; a null date stays
        // NULL instead of being converted.
        values.put("`dateOfSubmission`", model.dateOfSubmission != null ? dateConverter.getDBValue(model.dateOfSubmission) : null);

        // Only the related Animal's id is written; saving the Animal row itself is not done here,
        // and a missing Animal leaves the column NULL.
        if (model.getAnimal() != null) {
        values.put("`animal_id`", model.getAnimal().getId());
        } else {
        values.putNull("`animal_id`");
        }

        values.put("`service_round`", model.getService_round());

        // A null for this and the next three text columns is written as an empty string, and
        // loadFromCursor also defaults them to "", so null does not survive a round trip.
        values.put("`type_of_semen`", model.getType_of_semen() != null ? model.getType_of_semen() : "");

        values.put("`bull_breed`", model.getBull_breed() != null ? model.getBull_breed() : "");

        values.put("`name_of_technician`", model.getName_of_technician() != null ? model.getName_of_technician() : "");

        values.put("`type_of_service`", model.getType_of_service() != null ? model.getType_of_service() : "");

        values.put("`dos`", model.getDos() != null ? dateConverter.getDBValue(model.getDos()) : null);

        values.put("`doh`", model.getDoh() != null ? dateConverter.getDBValue(model.getDoh()) : null);

        values.put("`lastModifiedDate`", model.getLastModifiedDate() != null ? dateConverter.getDBValue(model.getLastModifiedDate()) : null);

        // Unlike the four text columns above, updateFlag and syncError are written as they are,
        // with no replacement value.
        values.put("`updateFlag`", model.getUpdateFlag());

        values.put("`syncError`", model.getSyncError());

    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Zervice model, int start) {
        // Each slot is the column's position plus start, so with start 0 id goes to slot 1 and
        // syncError to slot 13, matching the 13 placeholders of getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.getId());

        statement.bindNumberOrNull(2 + start, model.dateOfSubmission != null ? dateConverter.getDBValue(model.dateOfSubmission) : null);

        if (model.getAnimal() != null) {
        statement.bindStringOrNull(3 + start, model.getAnimal().getId());
        } else {
        statement.bindNull(3 + start);
        }

        statement.bindStringOrNull(4 + start, model.getService_round());

        // bindString is used instead of bindStringOrNull because the value is never null after the
        // empty-string fallback.
        if (model.getType_of_semen() != null) {
        statement.bindString(5 + start, model.getType_of_semen());
        } else {
        statement.bindString(5 + start, "");
        }

        if (model.getBull_breed() != null) {
        statement.bindString(6 + start, model.getBull_breed());
        } else {
        statement.bindString(6 + start, "");
        }

        if (model.getName_of_technician() != null) {
        statement.bindString(7 + start, model.getName_of_technician());
        } else {
        statement.bindString(7 + start, "");
        }

        if (model.getType_of_service() != null) {
        statement.bindString(8 + start, model.getType_of_service());
        } else {
        statement.bindString(8 + start, "");
        }

        statement.bindNumberOrNull(9 + start, model.getDos() != null ? dateConverter.getDBValue(model.getDos()) : null);

        statement.bindNumberOrNull(10 + start, model.getDoh() != null ? dateConverter.getDBValue(model.getDoh()) : null);

        statement.bindNumberOrNull(11 + start, model.getLastModifiedDate() != null ? dateConverter.getDBValue(model.getLastModifiedDate()) : null);

        // The flag is unboxed and bound as a long, so this slot is never NULL.
        statement.bindLong(12 + start, model.getUpdateFlag());

        statement.bindStringOrNull(13 + start, model.getSyncError());

    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Zervice model) {
        // Slots 1 to 13 follow the SET list of getUpdateStatementQuery in the same order as the
        // insert binding, with no offset.
        statement.bindStringOrNull(1, model.getId());

        statement.bindNumberOrNull(2, model.dateOfSubmission != null ? dateConverter.getDBValue(model.dateOfSubmission) : null);

        if (model.getAnimal() != null) {
        statement.bindStringOrNull(3, model.getAnimal().getId());
        } else {
        statement.bindNull(3);
        }

        statement.bindStringOrNull(4, model.getService_round());

        if (model.getType_of_semen() != null) {
        statement.bindString(5, model.getType_of_semen());
        } else {
        statement.bindString(5, "");
        }

        if (model.getBull_breed() != null) {
        statement.bindString(6, model.getBull_breed());
        } else {
        statement.bindString(6, "");
        }

        if (model.getName_of_technician() != null) {
        statement.bindString(7, model.getName_of_technician());
        } else {
        statement.bindString(7, "");
        }

        if (model.getType_of_service() != null) {
        statement.bindString(8, model.getType_of_service());
        } else {
        statement.bindString(8, "");
        }

        statement.bindNumberOrNull(9, model.getDos() != null ? dateConverter.getDBValue(model.getDos()) : null);

        statement.bindNumberOrNull(10, model.getDoh() != null ? dateConverter.getDBValue(model.getDoh()) : null);

        statement.bindNumberOrNull(11, model.getLastModifiedDate() != null ? dateConverter.getDBValue(model.getLastModifiedDate()) : null);

        statement.bindLong(12, model.getUpdateFlag());

        statement.bindStringOrNull(13, model.getSyncError());

        // The WHERE slot takes the same id as slot 1, so an update always targets the row whose id
        // the model already has and cannot move a row to a new id.
        statement.bindStringOrNull(14, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Zervice model) {
        // The only placeholder in getDeleteStatementQuery is the id.
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        // The foreign key points at the Animal table's id column, with NO ACTION on update and
        // delete, so changes to an Animal row are not cascaded to these records.
        return "CREATE TABLE IF NOT EXISTS `Zervice`(`id` TEXT, `dateOfSubmission` TEXT, `animal_id` TEXT, `service_round` TEXT, `type_of_semen` TEXT, `bull_breed` TEXT, `name_of_technician` TEXT, `type_of_service` TEXT, `dos` TEXT, `doh` TEXT, `lastModifiedDate` TEXT, `updateFlag` INTEGER, `syncError` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`animal_id`) REFERENCES " + FlowManager.getTableName(Animal.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Zervice model) {
        // Every setter below is called even when its column is absent or NULL, so a reused model
        // is fully overwritten by the row.
        model.setId(cursor.getStringOrDefault("id"));

        int index_dateOfSubmission = cursor.getColumnIndex("dateOfSubmission");
        if (index_dateOfSubmission != -1 && !cursor.isNull(index_dateOfSubmission)) {
            // Like dos, doh and lastModifiedDate, this field is overwritten when the column is
            // absent or NULL, so a reused model does not keep its earlier dateOfSubmission.
            model.dateOfSubmission = dateConverter.getModelValue(cursor.getLong(index_dateOfSubmission));
        } else {
            model.dateOfSubmission = dateConverter.getModelValue(null);
        }

        int index_animal_id = cursor.getColumnIndex("animal_id");
        if (index_animal_id != -1 && !cursor.isNull(index_animal_id)) {
        // Each row with an animal_id runs its own query for the Animal; when no Animal has that
        // id, querySingle yields null and the model's animal ends up null.
        model.setAnimal(SQLite.select()
        .from(Animal.class)
        .where()
        .and(Animal_Table.id.eq(cursor.getString(index_animal_id)))
        .querySingle());
        } else {
        // Covers both a NULL foreign key and a cursor whose projection left out animal_id, where
        // getColumnIndex returns -1.
        model.setAnimal(null);
        }

        model.setService_round(cursor.getStringOrDefault("service_round"));

        // The "" default mirrors the write side, which never stores null in these four text
        // columns.
        model.setType_of_semen(cursor.getStringOrDefault("type_of_semen", ""));

        model.setBull_breed(cursor.getStringOrDefault("bull_breed", ""));

        model.setName_of_technician(cursor.getStringOrDefault("name_of_technician", ""));

        model.setType_of_service(cursor.getStringOrDefault("type_of_service", ""));

        int index_dos = cursor.getColumnIndex("dos");
        if (index_dos != -1 && !cursor.isNull(index_dos)) {
            // The stored number is handed to the converter as a Long to rebuild the Date; a
            // missing or NULL column goes through getModelValue(null) instead.
            model.setDos(dateConverter.getModelValue(cursor.getLong(index_dos)));
        } else {
            model.setDos(dateConverter.getModelValue(null));
        }

        int index_doh = cursor.getColumnIndex("doh");
        if (index_doh != -1 && !cursor.isNull(index_doh)) {
            model.setDoh(dateConverter.getModelValue(cursor.getLong(index_doh)));
        } else {
            model.setDoh(dateConverter.getModelValue(null));
        }

        int index_lastModifiedDate = cursor.getColumnIndex("lastModifiedDate");
        if (index_lastModifiedDate != -1 && !cursor.isNull(index_lastModifiedDate)) {
            model.setLastModifiedDate(dateConverter.getModelValue(cursor.getLong(index_lastModifiedDate)));
        } else {
            model.setLastModifiedDate(dateConverter.getModelValue(null));
        }

        // A missing or NULL column takes getIntOrDefault's default instead of failing.
        model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));

        model.setSyncError(cursor.getStringOrDefault("syncError"));

    }

    @Override
    public final boolean exists(Zervice model, DatabaseWrapper wrapper) {
        // Counts rows matching the primary key clause and reports whether any exist, using the
        // wrapper passed in rather than a connection of its own.
        return SQLite.selectCountOf()
                    .from(Zervice.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Zervice model) {
        OperatorGroup clause = OperatorGroup.clause();
            // The id alone forms the clause, so two models with the same id refer to the same row.
            clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Placeholders 1 to 13 are filled by bindToInsertStatement in the order listed here.
        return "INSERT INTO `Zervice`(`id`,`dateOfSubmission`,`animal_id`,`service_round`,`type_of_semen`,`bull_breed`,`name_of_technician`,`type_of_service`,`dos`,`doh`,`lastModifiedDate`,`updateFlag`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Bound by bindToDeleteStatement with the model's id.
        return "DELETE FROM `Zervice` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Zervice`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Fourteen placeholders, with the last one being the id in the WHERE clause bound at slot
        // 14 by bindToUpdateStatement.
        return "UPDATE `Zervice` SET `id`=?,`dateOfSubmission`=?,`animal_id`=?,`service_round`=?,`type_of_semen`=?,`bull_breed`=?,`name_of_technician`=?,`type_of_service`=?,`dos`=?,`doh`=?,`lastModifiedDate`=?,`updateFlag`=?,`syncError`=? WHERE `id`=?";
    }
}
