/*
 * Maps YogurtRecord objects to and from rows of the YogurtRecord SQLite table through DBFlow's
 * ModelAdapter contract. One typed Property per column feeds query building, and the bind methods
 * write model fields into insert, update and delete statements in one fixed column order that
 * matches the SQL strings at the bottom. loadFromCursor reads rows back. The two Date fields pass
 * through a DateConverter held by the adapter instance, and the static date properties reach it by
 * asking FlowManager for the registered adapter, so that adapter must already exist. The id column
 * alone identifies a row for exists, delete and the update's WHERE clause.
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

public final class YogurtRecord_Table extends ModelAdapter<YogurtRecord> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(YogurtRecord.class, "id");

  public static final Property<String> yogurt_package_id = new Property<String>(YogurtRecord.class, "yogurt_package_id");

  public static final Property<String> product_id = new Property<String>(YogurtRecord.class, "product_id");

  public static final Property<Double> quantity = new Property<Double>(YogurtRecord.class, "quantity");

  /**
   * The getter casts whatever adapter FlowManager returns for modelClass to this class, so it
   * works only when modelClass is YogurtRecord; the converter it hands back maps between Date and
   * the stored Long.
   */
  public static final TypeConvertedProperty<Long, Date> date = new TypeConvertedProperty<Long, Date>(YogurtRecord.class, "date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((YogurtRecord_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
      });

  public static final Property<String> description = new Property<String>(YogurtRecord.class, "description");

  public static final Property<String> status = new Property<String>(YogurtRecord.class, "status");

  public static final TypeConvertedProperty<Long, Date> lastModified_on = new TypeConvertedProperty<Long, Date>(YogurtRecord.class, "lastModified_on", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((YogurtRecord_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
      });

  public static final Property<Integer> updateFlag = new Property<Integer>(YogurtRecord.class, "updateFlag");

  public static final Property<String> syncError = new Property<String>(YogurtRecord.class, "syncError");

  /**
   * The order here matches the column order used by the insert and update SQL strings and by every
   * bind method.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,yogurt_package_id,product_id,quantity,date,description,status,lastModified_on,updateFlag,syncError};

  /**
   * Assigned once in the constructor and shared by all four Date conversions; the cast means the
   * holder must register a DateConverter for Date.
   */
  private final DateConverter global_typeConverterDateConverter;

  public YogurtRecord_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<YogurtRecord> getModelClass() {
    return YogurtRecord.class;
  }

  @Override
  public final YogurtRecord newInstance() {
    return new YogurtRecord();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks only when they are missing, so "id" and "`id`" both reach the
    // same case; the match is still case-sensitive.
    String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`yogurt_package_id`": {
        return yogurt_package_id;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`quantity`": {
        return quantity;
      }
      case "`date`": {
        return date;
      }
      case "`description`": {
        return description;
      }
      case "`status`": {
        return status;
      }
      case "`lastModified_on`": {
        return lastModified_on;
      }
      case "`updateFlag`": {
        return updateFlag;
      }
      case "`syncError`": {
        return syncError;
      }
      // An unknown column throws rather than returning null, so a misspelled or foreign column
      // name fails at the call site.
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
  public final void bindToInsertValues(ContentValues values, YogurtRecord model) {
    values.put("`id`", model.getId());
    values.put("`yogurt_package_id`", model.getYogurt_package_id());
    values.put("`product_id`", model.getProduct_id());
    values.put("`quantity`", model.getQuantity());
    // The converter runs only for a non-null Date; a null Date is stored as SQL NULL. The same
    // rule applies to lastModified_on below.
    values.put("`date`", model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null);
    values.put("`description`", model.getDescription());
    values.put("`status`", model.getStatus());
    values.put("`lastModified_on`", model.getLastModified_on() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModified_on()) : null);
    values.put("`updateFlag`", model.getUpdateFlag());
    values.put("`syncError`", model.getSyncError());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, YogurtRecord model, int start) {
    // start shifts every position, so these ten values can follow parameters bound earlier. With
    // start 0, id goes to position 1 and syncError to 10, matching the ten placeholders of
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getYogurt_package_id());
    statement.bindStringOrNull(3 + start, model.getProduct_id());
    statement.bindDouble(4 + start, model.getQuantity());
    statement.bindNumberOrNull(5 + start, model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(6 + start, model.getDescription());
    statement.bindStringOrNull(7 + start, model.getStatus());
    statement.bindNumberOrNull(8 + start, model.getLastModified_on() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModified_on()) : null);
    statement.bindLong(9 + start, model.getUpdateFlag());
    statement.bindStringOrNull(10 + start, model.getSyncError());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, YogurtRecord model) {
    // Positions 1 to 10 follow the SET list of getUpdateStatementQuery. Position 11 binds id again
    // for the WHERE clause, so the update targets the row whose id equals the model's current id.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getYogurt_package_id());
    statement.bindStringOrNull(3, model.getProduct_id());
    statement.bindDouble(4, model.getQuantity());
    statement.bindNumberOrNull(5, model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(6, model.getDescription());
    statement.bindStringOrNull(7, model.getStatus());
    statement.bindNumberOrNull(8, model.getLastModified_on() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModified_on()) : null);
    statement.bindLong(9, model.getUpdateFlag());
    statement.bindStringOrNull(10, model.getSyncError());
    statement.bindStringOrNull(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, YogurtRecord model) {
    // The single parameter fills the one placeholder in DELETE ... WHERE `id`=?.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, YogurtRecord model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setYogurt_package_id(cursor.getStringOrDefault("yogurt_package_id"));
    model.setProduct_id(cursor.getStringOrDefault("product_id"));
    model.setQuantity(cursor.getDoubleOrDefault("quantity"));
    // getColumnIndex returns -1 when the cursor lacks the column, for example a projection without
    // date. That case and a stored NULL both skip getLong and pass null to the converter instead.
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date)));
    } else {
      model.setDate(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setStatus(cursor.getStringOrDefault("status"));
    // Same absent-or-NULL handling as date, applied to the second Date column.
    int index_lastModified_on = cursor.getColumnIndex("lastModified_on");
    if (index_lastModified_on != -1 && !cursor.isNull(index_lastModified_on)) {
      model.setLastModified_on(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastModified_on)));
    } else {
      model.setLastModified_on(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
    model.setSyncError(cursor.getStringOrDefault("syncError"));
  }

  @Override
  public final boolean exists(YogurtRecord model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT limited by the primary-key clause built below, so existence depends on
    // id alone.
    return SQLite.selectCountOf()
    .from(YogurtRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(YogurtRecord model) {
    // Only id goes into the clause; two models with equal ids count as the same row whatever their
    // other fields hold.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The ten placeholders are filled by bindToInsertStatement in the same column order.
    return "INSERT INTO `YogurtRecord`(`id`,`yogurt_package_id`,`product_id`,`quantity`,`date`,`description`,`status`,`lastModified_on`,`updateFlag`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so column changes here do not alter a
    // table that was already created.
    return "CREATE TABLE IF NOT EXISTS `YogurtRecord`(`id` TEXT, `yogurt_package_id` TEXT, `product_id` TEXT, `quantity` REAL, `date` TEXT, `description` TEXT, `status` TEXT, `lastModified_on` TEXT, `updateFlag` INTEGER, `syncError` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Keyed on id only; bindToDeleteStatement supplies that value.
    return "DELETE FROM `YogurtRecord` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`YogurtRecord`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eleven placeholders: ten for the SET list and a final one for the id in the WHERE clause, as
    // bindToUpdateStatement binds them.
    return "UPDATE `YogurtRecord` SET `id`=?,`yogurt_package_id`=?,`product_id`=?,`quantity`=?,`date`=?,`description`=?,`status`=?,`lastModified_on`=?,`updateFlag`=?,`syncError`=? WHERE `id`=?";
  }
}
