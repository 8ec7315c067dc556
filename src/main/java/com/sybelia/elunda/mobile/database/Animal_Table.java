/*
 * Maps the Animal model to and from rows of the SQLite table `Animal` for the DBFlow library.
 * Static Property fields name each column for use in queries, and the adapter methods copy model
 * fields into ContentValues or positional statement arguments when saving, and back from a
 * FlowCursor when loading. Three Date fields pass through a DateConverter that the constructor
 * fetches from the DatabaseHolder. The stage and farm links are stored as their ids and reloaded
 * with one extra query each. The order of columns must match across the column array, the SQL
 * strings and the bind indexes.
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

public final class Animal_Table extends ModelAdapter<Animal> {
    public static final Property<String> id = new Property<String>(Animal.class, "id");

    public static final Property<String> name = new Property<String>(Animal.class, "name");

    /**
     * The converter is fetched lazily from the adapter registered for the model class, so this
     * property only works once FlowManager has created an Animal_Table instance with its
     * constructor.
     */
    public static final TypeConvertedProperty<Long, Date> dob = new TypeConvertedProperty<Long, Date>(Animal.class, "dob", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Animal_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
    });

    /**
     * Holds only the id of the linked AnimalStage; loadFromCursor turns it back into an object
     * with a separate query.
     */
    public static final Property<String> stage_id = new Property<String>(Animal.class, "stage_id");

    public static final Property<String> tag = new Property<String>(Animal.class, "tag");

    public static final Property<String> farm_id = new Property<String>(Animal.class, "farm_id");

    public static final Property<String> gender = new Property<String>(Animal.class, "gender");

    public static final TypeConvertedProperty<Long, Date> createdDate = new TypeConvertedProperty<Long, Date>(Animal.class, "createdDate", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Animal_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
    });

    public static final TypeConvertedProperty<Long, Date> lastModifiedDate = new TypeConvertedProperty<Long, Date>(Animal.class, "lastModifiedDate", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Animal_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
    });

    /**
     * Bound with bindLong on save and read with getIntOrDefault on load.
     */
    public static final Property<Integer> updateFlag = new Property<Integer>(Animal.class, "updateFlag");

    public static final Property<String> breed = new Property<String>(Animal.class, "breed");

    public static final Property<String> pregnancy_status = new Property<String>(Animal.class, "pregnancy_status");

    public static final Property<String> status = new Property<String>(Animal.class, "status");

    public static final Property<String> details = new Property<String>(Animal.class, "details");

    public static final Property<String> dateOfStatus = new Property<String>(Animal.class, "dateOfStatus");

    public static final Property<Double> amountSold = new Property<Double>(Animal.class, "amountSold");

    public static final Property<String> syncError = new Property<String>(Animal.class, "syncError");

    /**
     * Lists the columns in the same order as the placeholders in getCompiledStatementQuery and the
     * indexes used by the bind methods, so adding or moving a column means changing all of them
     * together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, dob, stage_id, tag, farm_id, gender, createdDate, lastModifiedDate, updateFlag, breed, pregnancy_status, status, details, dateOfStatus, amountSold, syncError};

    /**
     * Shared by every Date column of this table; the instance-level field is what the static
     * TypeConvertedProperty getters reach through FlowManager.
     */
    private final DateConverter global_typeConverterDateConverter;

    public Animal_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder is asked for the converter registered for Date, and the cast assumes it is a
        // DateConverter; if another converter type were registered here, construction would fail
        // with a ClassCastException.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Animal> getModelClass() {
        return Animal.class;
    }

    @Override
    public final Animal newInstance() {
        return new Animal();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Wraps a bare name in backticks if needed, so both "name" and "`name`" reach the case
        // "`name`"; the cases compare exactly, so a differently cased name such as "Name" falls
        // through to the exception.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                return name;
            }
            case "`dob`": {
                return dob;
            }
            case "`stage_id`": {
                return stage_id;
            }
            case "`tag`": {
                return tag;
            }
            case "`farm_id`": {
                return farm_id;
            }
            case "`gender`": {
                return gender;
            }
            case "`createdDate`": {
                return createdDate;
            }
            case "`lastModifiedDate`": {
                return lastModifiedDate;
            }
            case "`updateFlag`": {
                return updateFlag;
            }
            case "`breed`": {
                return breed;
            }
            case "`pregnancy_status`": {
                return pregnancy_status;
            }
            case "`status`": {
                return status;
            }
            case "`details`": {
                return details;
            }
            case "`dateOfStatus`": {
                return dateOfStatus;
            }
            case "`amountSold`": {
                return amountSold;
            }
            case "`syncError`": {
                return syncError;
            }
            default: {
                // Reached for any name that is not one of the seventeen columns, including names
                // from another table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Animal model) {
        // ContentValues keys carry the same backtick quoting that getProperty matches on.
        contentValues.put("`id`", model.getId());
        contentValues.put("`name`", model.getName());
        // A null date stays null; otherwise DBFlow's DateConverter stores it as a Long of
        // milliseconds since the epoch.
        contentValues.put("`dob`", model.getDob() != null ? global_typeConverterDateConverter.getDBValue(model.getDob()) : null);
        // Only the stage's id is written; a missing stage writes SQL NULL instead of failing on
        // the getId call.
        if (model.getStage() != null) {
            contentValues.put("`stage_id`", model.getStage().getId());
        } else {
            contentValues.putNull("`stage_id`");
        }

        contentValues.put("`tag`", model.getTag());
        if (model.getFarm() != null) {
            contentValues.put("`farm_id`", model.getFarm().getId());
        } else {
            contentValues.putNull("`farm_id`");
        }

        contentValues.put("`gender`", model.getGender());
        contentValues.put("`createdDate`", model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
        contentValues.put("`lastModifiedDate`", model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
        contentValues.put("`updateFlag`", model.getUpdateFlag());
        contentValues.put("`breed`", model.getBreed());
        // A null pregnancy status is stored as an empty string, never NULL; loadFromCursor
        // defaults to "" as well, so both sides agree.
        contentValues.put("`pregnancy_status`", model.getPregnancy_status() != null ? model.getPregnancy_status() : "");
        contentValues.put("`status`", model.getStatus());
        contentValues.put("`details`", model.getDetails());
        contentValues.put("`dateOfStatus`", model.getDateOfStatus());
        contentValues.put("`amountSold`", model.getAmountSold());
        contentValues.put("`syncError`", model.getSyncError());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Animal model, int start) {
        statement.bindStringOrNull(1 + start, model.getId());
        statement.bindStringOrNull(2 + start, model.getName());
        statement.bindNumberOrNull(3 + start, model.getDob() != null ? global_typeConverterDateConverter.getDBValue(model.getDob()) : null);
        if (model.getStage() != null) {
            statement.bindStringOrNull(4 + start, model.getStage().getId());
        } else {
            statement.bindNull(4 + start);
        }

        statement.bindStringOrNull(5 + start, model.getTag());
        if (model.getFarm() != null) {
            statement.bindStringOrNull(6 + start, model.getFarm().getId());
        } else {
            statement.bindNull(6 + start);
        }

        statement.bindStringOrNull(7 + start, model.getGender());
        statement.bindNumberOrNull(8 + start, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
        statement.bindNumberOrNull(9 + start, model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
        // Unlike the other columns this uses the non-null bindLong, so a value is always written
        // for updateFlag.
        statement.bindLong(10 + start, model.getUpdateFlag());
        statement.bindStringOrNull(11 + start, model.getBreed());
        // Mirrors the empty-string rule in bindToInsertValues, using bindString because the value
        // is known to be non-null here.
        if (model.getPregnancy_status() != null) {
            statement.bindString(12 + start, model.getPregnancy_status());
        } else {
            statement.bindString(12 + start, "");
        }

        statement.bindStringOrNull(13 + start, model.getStatus());
        statement.bindStringOrNull(14 + start, model.getDetails());
        statement.bindStringOrNull(15 + start, model.getDateOfStatus());
        statement.bindDoubleOrNull(16 + start, model.getAmountSold());
        statement.bindStringOrNull(17 + start, model.getSyncError());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Animal model) {
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindNumberOrNull(3, model.getDob() != null ? global_typeConverterDateConverter.getDBValue(model.getDob()) : null);
        if (model.getStage() != null) {
            statement.bindStringOrNull(4, model.getStage().getId());
        } else {
            statement.bindNull(4);
        }

        statement.bindStringOrNull(5, model.getTag());
        if (model.getFarm() != null) {
            statement.bindStringOrNull(6, model.getFarm().getId());
        } else {
            statement.bindNull(6);
        }

        statement.bindStringOrNull(7, model.getGender());
        statement.bindNumberOrNull(8, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
        statement.bindNumberOrNull(9, model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
        statement.bindLong(10, model.getUpdateFlag());
        statement.bindStringOrNull(11, model.getBreed());
        if (model.getPregnancy_status() != null) {
            statement.bindString(12, model.getPregnancy_status());
        } else {
            statement.bindString(12, "");
        }

        statement.bindStringOrNull(13, model.getStatus());
        statement.bindStringOrNull(14, model.getDetails());
        statement.bindStringOrNull(15, model.getDateOfStatus());
        statement.bindDoubleOrNull(16, model.getAmountSold());
        statement.bindStringOrNull(17, model.getSyncError());
        // The eighteenth placeholder is the WHERE `id`=? condition, so the row is found by the
        // model's current id, and the same id is also rewritten in the SET part at index 1.
        statement.bindStringOrNull(18, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Animal model) {
        // Fills the single placeholder of getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        // The foreign key targets come from FlowManager at call time, so AnimalStage and Farm must
        // be registered before this query is built. IF NOT EXISTS makes it a no-op when the table
        // already exists, so column changes here do not alter an existing table.
        return "CREATE TABLE IF NOT EXISTS `Animal`(`id` TEXT, `name` TEXT, `dob` TEXT, `stage_id` TEXT, `tag` TEXT, `farm_id` TEXT, `gender` TEXT, `createdDate` TEXT, `lastModifiedDate` TEXT, `updateFlag` INTEGER, `breed` TEXT, `pregnancy_status` TEXT, `status` TEXT, `details` TEXT, `dateOfStatus` TEXT, `amountSold` REAL, `syncError` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`stage_id`) REFERENCES " + FlowManager.getTableName(AnimalStage.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`farm_id`) REFERENCES " + FlowManager.getTableName(Farm.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Animal model) {
        // getStringOrDefault yields null when the column is absent from the cursor or its value is
        // NULL, so partial projections leave those fields null.
        model.setId(cursor.getStringOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name"));
        // The index check lets the cursor come from a query that omits dob; in that case, as for a
        // NULL value, the converter is still called, with null.
        int index_dob = cursor.getColumnIndex("dob");
        if (index_dob != -1 && !cursor.isNull(index_dob)) {
            model.setDob(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_dob)));
        } else {
            model.setDob(global_typeConverterDateConverter.getModelValue(null));
        }

        int index_stage = cursor.getColumnIndex("stage_id");
        if (index_stage != -1 && !cursor.isNull(index_stage)) {
            // Runs one extra select per loaded Animal to rebuild the stage from its id; if no
            // AnimalStage has that id, querySingle returns null and the stage stays null.
            model.setStage(SQLite.select()
                .from(AnimalStage.class)
                .where(AnimalStage_Table.id.eq(cursor.getString(index_stage)))
                .querySingle());
        } else {
            // A missing or NULL stage_id clears any stage left on a reused model.
            model.setStage(null);
        }
        model.setTag(cursor.getStringOrDefault("tag"));
        int index_farm = cursor.getColumnIndex("farm_id");
        if (index_farm != -1 && !cursor.isNull(index_farm)) {
            // Same lookup as for the stage, against the Farm table by farm_id, with a null result
            // when no farm matches.
            model.setFarm(SQLite.select()
                .from(Farm.class)
                .where(Farm_Table.id.eq(cursor.getString(index_farm)))
                .querySingle());
        } else {
            model.setFarm(null);
        }
        model.setGender(cursor.getStringOrDefault("gender"));
        int index_createdDate = cursor.getColumnIndex("createdDate");
        if (index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
            model.setCreatedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdDate)));
        } else {
            model.setCreatedDate(global_typeConverterDateConverter.getModelValue(null));
        }

        int index_lastModifiedDate = cursor.getColumnIndex("lastModifiedDate");
        if (index_lastModifiedDate != -1 && !cursor.isNull(index_lastModifiedDate)) {
            model.setLastModifiedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastModifiedDate)));
        } else {
            model.setLastModifiedDate(global_typeConverterDateConverter.getModelValue(null));
        }

        // Uses the cursor's default when updateFlag is missing or NULL.
        model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
        model.setBreed(cursor.getStringOrDefault("breed"));
        // Passes "" as the default, so a NULL or absent pregnancy_status loads as the empty string
        // that the save methods also write.
        model.setPregnancy_status(cursor.getStringOrDefault("pregnancy_status", ""));
        model.setStatus(cursor.getStringOrDefault("status"));
        model.setDetails(cursor.getStringOrDefault("details"));
        model.setDateOfStatus(cursor.getStringOrDefault("dateOfStatus"));
        // The explicit null default keeps a NULL amountSold as null rather than a number.
        model.setAmountSold(cursor.getDoubleOrDefault("amountSold", null));
        model.setSyncError(cursor.getStringOrDefault("syncError"));
    }

    @Override
    public final boolean exists(Animal model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
            .from(Animal.class).where(getPrimaryConditionClause(model))
            .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Animal model) {
        // The primary key is the single id column, so the clause holds exactly one equality, which
        // exists and other DBFlow key lookups use.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Column order and the seventeen placeholders must line up with bindToInsertStatement; a
        // plain INSERT fails on the primary key if a row with the same id is already present.
        return "INSERT INTO `Animal`(`id`,`name`,`dob`,`stage_id`,`tag`,`farm_id`,`gender`,`createdDate`,`lastModifiedDate`,`updateFlag`,`breed`,`pregnancy_status`,`status`,`details`,`dateOfStatus`,`amountSold`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // The one placeholder is bound by bindToDeleteStatement.
        return "DELETE FROM `Animal` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Returned already quoted with backticks, matching the name used inside the SQL strings.
        return "`Animal`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Seventeen SET placeholders followed by one WHERE placeholder give the eighteen indexes
        // bound in bindToUpdateStatement.
        return "UPDATE `Animal` SET `id`=?,`name`=?,`dob`=?,`stage_id`=?,`tag`=?,`farm_id`=?,`gender`=?,`createdDate`=?,`lastModifiedDate`=?,`updateFlag`=?,`breed`=?,`pregnancy_status`=?,`status`=?,`details`=?,`dateOfStatus`=?,`amountSold`=?,`syncError`=? WHERE `id`=?";
    }
}
