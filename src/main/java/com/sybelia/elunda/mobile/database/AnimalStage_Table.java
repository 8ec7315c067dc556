/*
 * Maps AnimalStage objects to and from rows of the AnimalStage SQLite table for DBFlow's
 * ModelAdapter machinery. Static Property fields name the five columns for query building, and
 * getProperty resolves a column name to one of them. The bind methods fill the placeholders of the
 * INSERT, UPDATE and DELETE strings returned at the bottom, in the same column order.
 * loadFromCursor does the reverse for a row that has been read. The related AnimalType is stored
 * only as its id in animalType_id and is fetched by a second query when a row is loaded.
 * createdDate passes through the Date converter taken from the DatabaseHolder in the constructor.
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

public final class AnimalStage_Table extends ModelAdapter<AnimalStage> {
  /**
   * Model class associated with this adapter.
   */
  public final Class<AnimalStage> getModelClass() {
    return AnimalStage.class;
  }

  /**
   * Primary Key's conditions ModelClass{@link AnimalStage}
   *
   * @param model model class to retrieve the primary key from
   * @return A new {@link OperatorGroup} of the primary key values for the specified model class.
   */
  public final OperatorGroup getPrimaryConditionClause(AnimalStage model) {
    // The clause compares only the id column, so any two models with the same id select the same
    // row whatever their other fields hold.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Converts {@link Date} model values to and from their database values.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * Holds the {@link Property} reference to each column in ModelClass{@link AnimalStage}.
   * This is used to construct the {@link com.raizlabs.android.dbflow.sql.language.Operator}
   * for specifying a column within the Table.
   */
  public static final Property<String> id = new Property<>(AnimalStage.class, "id");

  public static final Property<String> name = new Property<>(AnimalStage.class, "name");

  public static final Property<String> description = new Property<>(AnimalStage.class, "description");

  public static final Property<String> animalType_id = new Property<>(AnimalStage.class, "animalType_id");

  /**
   * The property is static and exists before any adapter instance. So the getter looks up the
   * adapter registered for the model class through FlowManager and borrows its instance converter
   * instead of holding one itself.
   */
  public static final TypeConvertedProperty<Long, Date> createdDate = new TypeConvertedProperty<Long, Date>(AnimalStage.class, "createdDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // The cast holds only when modelClass is AnimalStage, whose registered adapter is this
          // class.
          AnimalStage_Table adapter = (AnimalStage_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  /**
   * Creates an array of all {@link Property} for this table. (Note: Do not modify list. Internally
   * referenced)
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, description, animalType_id, createdDate};

  /**
   * A bare name is wrapped in backticks first, so "name" and "`name`" both resolve to the same
   * Property. Any other name, including a column of another table, throws
   * IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`description`": {
        return description;
      }
      case "`animalType_id`": {
        return animalType_id;
      }
      case "`createdDate`": {
        return createdDate;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Whatever converter the holder registered for Date is cast to DateConverter, so a different
   * converter type for Date makes construction fail with ClassCastException.
   */
  public AnimalStage_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverterForClass = holder.getTypeConverterForClass(Date.class);
    global_typeConverterDateConverter = (DateConverter) typeConverterForClass;
  }

  /**
   * Binds the five columns in the order used by getCompiledStatementQuery, each shifted by start.
   * For example, with start 0 the id goes to placeholder 1 and createdDate to 5.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AnimalStage model, int start) {
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getDescription());
    // Only the related AnimalType's id is stored. With no AnimalType set, the column is bound to
    // NULL instead of being left unbound.
    if (model.getAnimalType() != null) {
      statement.bindStringOrNull(4 + start, model.getAnimalType().id);
    } else {
      statement.bindNull(4 + start);
    }
    // A Date is turned into its numeric database value by the converter. A null date is bound as
    // SQL NULL without calling the converter.
    statement.bindNumberOrNull(5 + start, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
  }

  /**
   * Holds the same values as the insert statement binding, but keyed by quoted column name for
   * ContentValues-based writes.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, AnimalStage model) {
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`description`", model.getDescription());
    if (model.getAnimalType() != null) {
      values.put("`animalType_id`", model.getAnimalType().id);
    } else {
      values.putNull("`animalType_id`");
    }
    values.put("`createdDate`", model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
  }

  /**
   * Binds the SET list at placeholders 1 to 5 and the WHERE id at 6, matching
   * getUpdateStatementQuery. The id appears twice, so the row is located by the model's current
   * id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AnimalStage model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(1 + 1, model.getName());
    statement.bindStringOrNull(2 + 1, model.getDescription());
    if (model.getAnimalType() != null) {
      statement.bindStringOrNull(3 + 1, model.getAnimalType().id);
    } else {
      statement.bindNull(3 + 1);
    }
    statement.bindNumberOrNull(4 + 1, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    statement.bindStringOrNull(5 + 1, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AnimalStage model) {
    statement.bindStringOrNull(1, model.getId());
  }

  /**
   * Columns are read by name, so their order in the cursor does not matter. For the foreign key
   * and the date, a column absent from the cursor (index -1) is treated the same as a NULL value.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, AnimalStage model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDescription(cursor.getStringOrDefault("description"));
    int index_animalType_id = cursor.getColumnIndex("animalType_id");
    if (index_animalType_id != -1 && !cursor.isNull(index_animalType_id)) {
      // A stored id triggers a separate SELECT on AnimalType, so each loaded row that has a type
      // costs one extra query. If no AnimalType row has that id, querySingle leaves the field
      // null.
      model.setAnimalType(SQLite.select()
          .from(AnimalType.class)
          .where(AnimalType_Table.id.eq(cursor.getString(index_animalType_id)))
          .querySingle());
    } else {
      model.setAnimalType(null);
    }
    int index_createdDate = cursor.getColumnIndex("createdDate");
    if (index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdDate)));
    } else {
      // A missing or NULL date still goes through the converter with null, so the model receives
      // whatever the converter returns for null.
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(AnimalStage model, DatabaseWrapper wrapper) {
    // Counts the rows matching the id clause on the given wrapper, so the answer reflects that
    // connection or transaction.
    return SQLite.selectCountOf()
        .from(AnimalStage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final AnimalStage newInstance() {
    // Provides the empty instance that loadFromCursor fills when rows are read.
    return new AnimalStage();
  }

  @Override
  public final String getCreationQuery() {
    // The id is the primary key and animalType_id references the id column of the table
    // FlowManager names for AnimalType. NO ACTION means AnimalType updates and deletes are not
    // carried over here, and IF NOT EXISTS leaves an existing table untouched.
    return "CREATE TABLE IF NOT EXISTS `AnimalStage`(`id` TEXT, `name` TEXT, `description` TEXT, `animalType_id` TEXT, `createdDate` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`animalType_id`) REFERENCES "
        + FlowManager.getTableName(AnimalType.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so a caller that changes it changes it for every
    // later use.
    return AnimalStage_Table.ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`AnimalStage`";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AnimalStage` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has six placeholders: the five SET values, then the id in the WHERE clause.
    return "UPDATE `AnimalStage` SET `id`=?,`name`=?,`description`=?,`animalType_id`=?,`createdDate`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AnimalStage`(`id`,`name`,`description`,`animalType_id`,`createdDate`) VALUES (?,?,?,?,?)";
  }
}
