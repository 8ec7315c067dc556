/*
 * Maps Organisation objects to and from a four-column SQLite table through DBFlow's ModelAdapter
 * contract. The createdDate column goes through a DateConverter that the constructor takes from
 * the database holder and keeps in an instance field. The static createdDate property reaches that
 * converter by asking FlowManager for the registered adapter instance, so this adapter must be
 * registered before queries on createdDate are built. Bind methods convert the Date to a number
 * before writing, and loadFromCursor converts the stored number back.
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

public final class Organisation_Table extends ModelAdapter<Organisation> {
  public static final Property<String> id = new Property<String>(Organisation.class, "id");

  public static final Property<String> name = new Property<String>(Organisation.class, "name");

  public static final Property<String> location = new Property<String>(Organisation.class, "location");

  /**
   * The getter casts the adapter FlowManager returns to Organisation_Table to reach its private
   * converter, so it works only for the Organisation model class.
   */
  public static final TypeConvertedProperty<Long, Date> createdDate = new TypeConvertedProperty<>(Organisation.class, "createdDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Organisation_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,location,createdDate};

  /**
   * Set once in the constructor and shared by every bind method and by loadFromCursor.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Organisation_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to have registered a DateConverter for Date; any other
    // converter type fails here with a ClassCastException.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Organisation> getModelClass() {
    return Organisation.class;
  }

  @Override
  public final Organisation newInstance() {
    return new Organisation();
  }

  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // Qualified with the class name because the method parameter name hides the static field.
        return Organisation_Table.name;
      }
      case "`location`": {
        return location;
      }
      case "`createdDate`": {
        return createdDate;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Organisation model) {
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`location`", model.getLocation());
    // A null date is stored as NULL; otherwise DateConverter gives the date as epoch milliseconds.
    values.put("`createdDate`", model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Organisation model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getLocation());
    // The date is bound as a number through the converter; positions follow the four placeholders
    // of getCompiledStatementQuery, shifted by start.
    statement.bindNumberOrNull(4 + start, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Organisation model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getLocation());
    statement.bindNumberOrNull(4, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    // Position 5 is the WHERE `id`=? placeholder, matched against the model's current id.
    statement.bindStringOrNull(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Organisation model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Organisation model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setLocation(cursor.getStringOrDefault("location"));
    int index_createdDate = cursor.getColumnIndex("createdDate");
    // Requires the column to be present in the cursor and non-null before reading it as a long.
    if (index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
      // Turns the stored milliseconds back into a Date.
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdDate)));
    } else {
      // DateConverter maps null to null, so a missing or NULL column leaves createdDate unset.
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(Organisation model, DatabaseWrapper wrapper) {
    // True when a row with the model's id is already stored.
    return SQLite.selectCountOf()
    .from(Organisation.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Organisation model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Organisation`(`id`,`name`,`location`,`createdDate`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Only id is a key; unlike OperationsReportModel, this table declares no foreign keys.
    return "CREATE TABLE IF NOT EXISTS `Organisation`(`id` TEXT, `name` TEXT, `location` TEXT, `createdDate` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Organisation` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Organisation`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list follows the insert column order, and the fifth placeholder selects the row by
    // id.
    return "UPDATE `Organisation` SET `id`=?,`name`=?,`location`=?,`createdDate`=? WHERE `id`=?";
  }
}
