/*
 * Maps AnimalType objects to and from rows of the AnimalType table for DBFlow. The table has four
 * columns and no foreign keys. id, name and details are read and written directly as public fields
 * of the model, while createdDate goes through getters and setters and the Date converter obtained
 * from the DatabaseHolder in the constructor. The bind methods fill placeholders in the same
 * column order as the INSERT, UPDATE and DELETE strings at the end, and loadFromCursor reads a row
 * back into a model.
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

public final class AnimalType_Table extends ModelAdapter<AnimalType> {
  /**
   * Model class associated with this adapter.
   */
  public final Class<AnimalType> getModelClass() {
    return AnimalType.class;
  }

  /**
   * Primary Key's conditions ModelClass{@link AnimalType}
   *
   * @param model model class to retrieve the primary key from
   * @return A new {@link OperatorGroup} of the primary key values for the specified model class.
   */
  public final OperatorGroup getPrimaryConditionClause(AnimalType model) {
    // Matches on id alone, read straight from the public field, so the other fields never affect
    // which row is found.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  /**
   * Converts {@link Date} model values to and from their database values.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * Holds the {@link Property} reference to each column in ModelClass{@link AnimalType}.
   * This is used to construct the {@link com.raizlabs.android.dbflow.sql.language.Operator}
   * for specifying a column within the Table.
   */
  public static final Property<String> id = new Property<>(AnimalType.class, "id");

  public static final Property<String> name = new Property<>(AnimalType.class, "name");

  public static final Property<String> details = new Property<>(AnimalType.class, "details");

  /**
   * Being static, this property cannot hold the instance converter. Its getter fetches the
   * registered adapter through FlowManager and returns that adapter's converter.
   */
  public static final TypeConvertedProperty<Long, Date> createdDate = new TypeConvertedProperty<Long, Date>(AnimalType.class, "createdDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          AnimalType_Table adapter = (AnimalType_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  /**
   * Creates an array of all {@link Property} for this table. (Note: Do not modify list. Internally
   * referenced)
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, details, createdDate};

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both bare and backticked names match. An unknown name throws instead of
    // returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`details`": {
        return details;
      }
      case "`createdDate`": {
        return createdDate;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public AnimalType_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The Date converter must be a DateConverter; any other registered type fails the cast here,
    // when the adapter is built.
    TypeConverter typeConverterForClass = holder.getTypeConverterForClass(Date.class);
    global_typeConverterDateConverter = (DateConverter) typeConverterForClass;
  }

  /**
   * Fills placeholders start+1 to start+4 in the order id, name, details, createdDate. For
   * example, with start 0 createdDate lands on placeholder 4.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AnimalType model, int start) {
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
    statement.bindStringOrNull(3 + start, model.details);
    // A null date is bound as SQL NULL and never reaches the converter.
    statement.bindNumberOrNull(4 + start, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AnimalType model) {
    // Keys are the quoted column names, matching the backticked names used in the SQL strings.
    values.put("`id`", model.id);
    values.put("`name`", model.name);
    values.put("`details`", model.details);
    values.put("`createdDate`", model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AnimalType model) {
    // Fills the SET values at 1 to 4 and the WHERE id at 5. The 5 is a literal, so adding a column
    // shifts the WHERE placeholder and this index has to follow it.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(1 + 1, model.name);
    statement.bindStringOrNull(2 + 1, model.details);
    statement.bindNumberOrNull(3 + 1, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    statement.bindStringOrNull(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AnimalType model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AnimalType model) {
    // Reads columns by name, so the cursor's column order is irrelevant.
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.details = cursor.getStringOrDefault("details");
    int index_createdDate = cursor.getColumnIndex("createdDate");
    // A missing column (index -1) and a NULL value both hand null to the converter, and the model
    // gets the converter's result for null.
    if (index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdDate)));
    } else {
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(AnimalType model, DatabaseWrapper wrapper) {
    // Reports whether a row with this model's id is present, checked on the given wrapper.
    return SQLite.selectCountOf()
        .from(AnimalType.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final AnimalType newInstance() {
    return new AnimalType();
  }

  @Override
  public final String getCreationQuery() {
    // The table has no foreign keys. AnimalStage rows point at this id column, and IF NOT EXISTS
    // keeps an existing table as it is.
    return "CREATE TABLE IF NOT EXISTS `AnimalType`(`id` TEXT, `name` TEXT, `details` TEXT, `createdDate` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array, not a copy.
    return AnimalType_Table.ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`AnimalType`";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AnimalType` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The five placeholders match bindToUpdateStatement: four SET values, then the id.
    return "UPDATE `AnimalType` SET `id`=?,`name`=?,`details`=?,`createdDate`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AnimalType`(`id`,`name`,`details`,`createdDate`) VALUES (?,?,?,?)";
  }
}
