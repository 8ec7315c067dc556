/*
 * Maps Vaccination objects to and from the `Vaccination` SQLite table for DBFlow, which calls
 * these overrides to create the table and to insert, update, delete, check and load rows. The
 * static Property fields name the columns for queries. ALL_COLUMN_PROPERTIES and the bind methods
 * keep one order, id through syncError, which also matches the eight INSERT placeholders. The
 * animal link is saved as its id and rebuilt by a separate query on load. Both date columns go
 * through a single DateConverter that the constructor takes from the DatabaseHolder, and the date
 * properties reach it through the adapter FlowManager returns.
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

public final class Vaccination_Table extends ModelAdapter<Vaccination> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(Vaccination.class, "id");

  public static final Property<String> name = new Property<String>(Vaccination.class, "name");

  public static final Property<String> disease = new Property<String>(Vaccination.class, "disease");

  /**
   * Finds the converter on demand by asking FlowManager for the Vaccination adapter and casting it
   * to reach its private field; lastModifiedDate uses the same lookup.
   */
  public static final TypeConvertedProperty<Long, Date> dateofSubmission = new TypeConvertedProperty<Long, Date>(Vaccination.class, "dateofSubmission", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        return ((Vaccination_Table) FlowManager.getInstanceAdapter(
            modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final Property<String> animal_id = new Property<String>(Vaccination.class, "animal_id");

  public static final TypeConvertedProperty<Long, Date> lastModifiedDate = new TypeConvertedProperty<Long, Date>(Vaccination.class, "lastModifiedDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        return ((Vaccination_Table) FlowManager.getInstanceAdapter(
            modelClass)).global_typeConverterDateConverter;
      }
    });

  /**
   * Integer column; on load a missing or NULL value turns into getIntOrDefault's default.
   */
  public static final Property<Integer> updateFlag = new Property<Integer>(Vaccination.class, "updateFlag");

  public static final Property<String> syncError = new Property<String>(Vaccination.class, "syncError");

  /**
   * Order matches the INSERT column list and bind positions 1 to 8; a column added in one place
   * must be added in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,disease,dateofSubmission,animal_id,lastModifiedDate,updateFlag,syncError};

  /**
   * Converts Date to Long for writes and Long to Date for reads in every bind and load method.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Vaccination_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Vaccination> getModelClass() {
    return Vaccination.class;
  }

  @Override
  public final String getTableName() {
    return "`Vaccination`";
  }

  @Override
  public final Vaccination newInstance() {
    return new Vaccination();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass "disease" or "`disease`" alike; any other name reaches the
    // default and throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`disease`": {
        return disease;
      }
      case "`dateofSubmission`": {
        return dateofSubmission;
      }
      case "`animal_id`": {
        return animal_id;
      }
      case "`lastModifiedDate`": {
        return lastModifiedDate;
      }
      case "`updateFlag`": {
        return updateFlag;
      }
      case "`syncError`": {
        return syncError;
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
  public final void bindToInsertValues(ContentValues contentValues, Vaccination model) {
    // Keys carry backticks to match the quoted column names in the table definition.
    contentValues.put("`id`", model.getId());
    contentValues.put("`name`", model.getName());
    contentValues.put("`disease`", model.getDisease());
    // dateofSubmission is read as a field, not through a getter, unlike the other columns; a null
    // date is stored as NULL.
    contentValues.put("`dateofSubmission`", model.dateofSubmission != null ? global_typeConverterDateConverter.getDBValue(model.dateofSubmission) : null);
    // With no animal, animal_id is set to NULL explicitly, so an update through ContentValues
    // clears any earlier link.
    if (model.getAnimal() != null) {
      contentValues.put("`animal_id`", model.getAnimal().getId());
    } else {
      contentValues.putNull("`animal_id`");
    }

    contentValues.put("`lastModifiedDate`", model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
    contentValues.put("`updateFlag`", model.getUpdateFlag());
    contentValues.put("`syncError`", model.getSyncError());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Vaccination model, int start) {
    // Slots are shifted by start; with start 0, id binds to 1 and syncError to 8, in the INSERT
    // column order.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getDisease());
    statement.bindNumberOrNull(4 + start, model.dateofSubmission != null ? global_typeConverterDateConverter.getDBValue(model.dateofSubmission) : null);
    if (model.getAnimal() != null) {
      statement.bindStringOrNull(5 + start, model.getAnimal().getId());
    } else {
      statement.bindNull(5 + start);
    }

    statement.bindNumberOrNull(6 + start, model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
    // bindLong has no null path, so updateFlag is always written as a number.
    statement.bindLong(7 + start, model.getUpdateFlag());
    statement.bindStringOrNull(8 + start, model.getSyncError());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Vaccination model) {
    // Binds the eight SET values in column order, then the id once more for the WHERE clause.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getDisease());
    statement.bindNumberOrNull(4, model.dateofSubmission != null ? global_typeConverterDateConverter.getDBValue(model.dateofSubmission) : null);
    if (model.getAnimal() != null) {
      statement.bindStringOrNull(5, model.getAnimal().getId());
    } else {
      statement.bindNull(5);
    }

    statement.bindNumberOrNull(6, model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
    statement.bindLong(7, model.getUpdateFlag());
    statement.bindStringOrNull(8, model.getSyncError());
    // The ninth placeholder is the WHERE `id`=? match, so the row is located by the model's
    // current id.
    statement.bindStringOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Vaccination model) {
    // Binds the id for the DELETE statement's single placeholder.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // The animal foreign key uses NO ACTION, so deleting or changing an Animal row leaves
    // Vaccination rows that point to it unchanged.
    return "CREATE TABLE IF NOT EXISTS `Vaccination`(`id` TEXT, `name` TEXT, `disease` TEXT, `dateofSubmission` TEXT, `animal_id` TEXT, `lastModifiedDate` TEXT, `updateFlag` INTEGER, `syncError` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`animal_id`) REFERENCES "
        + FlowManager.getTableName(Animal.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Vaccination model) {
    // Columns are looked up by name, so a partial projection still loads; text columns that are
    // absent or NULL get getStringOrDefault's default.
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDisease(cursor.getStringOrDefault("disease"));
    // Like lastModifiedDate, an absent or NULL dateofSubmission overwrites the field, so a model
    // reused across rows does not keep the earlier value.
    int index_dateofSubmission = cursor.getColumnIndex("dateofSubmission");
    if (index_dateofSubmission != -1 && !cursor.isNull(index_dateofSubmission)) {
      model.dateofSubmission = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_dateofSubmission));
    } else {
      model.dateofSubmission = global_typeConverterDateConverter.getModelValue(null);
    }

    int index_animal_id = cursor.getColumnIndex("animal_id");
    if (index_animal_id != -1 && !cursor.isNull(index_animal_id)) {
      // A non-NULL animal_id costs one extra SELECT per row; if no Animal has that id, querySingle
      // gives null and the link is lost on the loaded model.
      model.setAnimal(SQLite.select()
          .from(Animal.class)
          .where()
          .and(Animal_Table.id.eq(cursor.getString(index_animal_id)))
          .querySingle());
    } else {
      model.setAnimal(null);
    }

    int index_lastModifiedDate = cursor.getColumnIndex("lastModifiedDate");
    if (index_lastModifiedDate != -1 && !cursor.isNull(index_lastModifiedDate)) {
      model.setLastModifiedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastModifiedDate)));
    } else {
      model.setLastModifiedDate((Date) global_typeConverterDateConverter.getModelValue(null));
    }

    // An absent or NULL updateFlag becomes getIntOrDefault's default rather than failing.
    model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
    model.setSyncError(cursor.getStringOrDefault("syncError"));
  }

  @Override
  public final boolean exists(Vaccination model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary key clause; true when the id is already stored.
    return SQLite.selectCountOf()
    .from(Vaccination.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Vaccination model) {
    // Holds a single `id` equality built from the model's id; exists and DBFlow's key lookups
    // depend on it.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight placeholders, filled by bindToInsertStatement in the same order.
    return "INSERT INTO `Vaccination`(`id`,`name`,`disease`,`dateofSubmission`,`animal_id`,`lastModifiedDate`,`updateFlag`,`syncError`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Vaccination` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: eight SET values, then the id that selects the row.
    return "UPDATE `Vaccination` SET `id`=?,`name`=?,`disease`=?,`dateofSubmission`=?,`animal_id`=?,`lastModifiedDate`=?,`updateFlag`=?,`syncError`=? WHERE `id`=?";
  }
}
