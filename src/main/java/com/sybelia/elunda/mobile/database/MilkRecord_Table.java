/*
 * Maps MilkRecord objects to and from the `MilkRecord` SQLite table through the DBFlow
 * ModelAdapter contract. Static Property fields name the fourteen columns for query building. The
 * same column order is kept in ALL_COLUMN_PROPERTIES, the INSERT and UPDATE SQL strings and every
 * bind method, so the positional placeholders line up. Writes go through bindToInsertValues or the
 * bind*Statement methods, and reads go through loadFromCursor. The id column alone identifies a
 * row for update, delete and exists. Both Date fields pass through one DateConverter, which the
 * constructor takes from the DatabaseHolder and which the static date properties also reach
 * through the registered adapter.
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
 * This is generated code. Please do not modify
 */
public final class MilkRecord_Table extends ModelAdapter<MilkRecord> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(MilkRecord.class, "id")
    ;

  public static final Property<Double> litres_morning = new Property<Double>(MilkRecord.class, "litres_morning")
    ;

  public static final Property<Double> litres_evening = new Property<Double>(MilkRecord.class, "litres_evening")
    ;

  public static final Property<Double> litres_got = new Property<Double>(MilkRecord.class, "litres_got")
    ;

  public static final Property<Double> actual_milk_collected = new Property<Double>(MilkRecord.class, "actual_milk_collected")
    ;

  public static final Property<Double> actual_milk_remained = new Property<Double>(MilkRecord.class, "actual_milk_remained")
    ;

  public static final Property<Double> litres_sold = new Property<Double>(MilkRecord.class, "litres_sold")
    ;

  public static final Property<Double> litres_consumed = new Property<Double>(MilkRecord.class, "litres_consumed")
    ;

  public static final Property<String> status = new Property<String>(MilkRecord.class, "status")
    ;

  /**
   * The column holds a Long in the database and a Date in the model. The getter below supplies the
   * converter when a query needs it, not when the class loads.
   */
  public static final TypeConvertedProperty<Long, Date> date_of_record = new TypeConvertedProperty<Long, Date>(MilkRecord.class, "date_of_record", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // Looks up the adapter instance that FlowManager holds for the model class and reads its
        // converter field. The static property therefore uses the same converter the constructor
        // took from the holder. The cast expects that adapter to be a MilkRecord_Table.
        return ((MilkRecord_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final Property<String> record_type = new Property<String>(MilkRecord.class, "record_type")
    ;

  public static final TypeConvertedProperty<Long, Date> last_modified_on = new TypeConvertedProperty<Long, Date>(MilkRecord.class, "last_modified_on", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((MilkRecord_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final Property<Integer> updateFlag = new Property<Integer>(MilkRecord.class, "updateFlag")
    ;

  public static final Property<String> syncError = new Property<String>(MilkRecord.class, "syncError")
    ;

  /**
   * The order here matches the placeholder order in getCompiledStatementQuery and
   * getUpdateStatementQuery. getAllColumnProperties returns this same array, so a caller that
   * changes an element changes it for every later caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, litres_morning,
      litres_evening, litres_got, actual_milk_collected, actual_milk_remained, litres_sold,
      litres_consumed, status, date_of_record, record_type, last_modified_on, updateFlag, syncError};

  private final DateConverter global_typeConverterDateConverter;

  public MilkRecord_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast throws ClassCastException if the holder's converter for Date is not a
    // DateConverter. Every date read and write in this class, and both static date properties, use
    // this one instance.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<MilkRecord> getModelClass() {
    return MilkRecord.class;
  }

  @Override
  public final MilkRecord newInstance() {
    return new MilkRecord();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "litres_sold" and "`litres_sold`" reach the
    // same case. Matching is case-sensitive, so "updateflag" falls through to the default.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`id`": {
        return id;
      }
      case "`litres_morning`": {
        return litres_morning;
      }
      case "`litres_evening`": {
        return litres_evening;
      }
      case "`litres_got`": {
        return litres_got;
      }
      case "`actual_milk_collected`": {
        return actual_milk_collected;
      }
      case "`actual_milk_remained`": {
        return actual_milk_remained;
      }
      case "`litres_sold`": {
        return litres_sold;
      }
      case "`litres_consumed`": {
        return litres_consumed;
      }
      case "`status`": {
        return status;
      }
      case "`date_of_record`": {
        return date_of_record;
      }
      case "`record_type`": {
        return record_type;
      }
      case "`last_modified_on`": {
        return last_modified_on;
      }
      case "`updateFlag`": {
        return updateFlag;
      }
      case "`syncError`": {
        return syncError;
      }
      default: {
        // Any name not listed, including a column of another table, ends here with
        // IllegalArgumentException instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MilkRecord model) {
    // Keys carry backticks to match the quoted column names used in the SQL strings. A String
    // getter that returns null stores SQL NULL.
    values.put("`id`", model.getId());
    values.put("`litres_morning`", model.getLitres_morning());
    values.put("`litres_evening`", model.getLitres_evening());
    values.put("`litres_got`", model.getLitres_got());
    values.put("`actual_milk_collected`", model.getActual_milk_collected());
    values.put("`actual_milk_remained`", model.getActual_milk_remained());
    values.put("`litres_sold`", model.getLitres_sold());
    values.put("`litres_consumed`", model.getLitres_consumed());
    values.put("`status`", model.getStatus());
    // A null Date is stored as NULL. Otherwise the converter turns the Date into the Long written
    // to the column. last_modified_on below follows the same rule.
    values.put("`date_of_record`", model.getDate_of_record() != null ? global_typeConverterDateConverter.getDBValue(model.getDate_of_record()) : null);
    values.put("`record_type`", model.getRecord_type());
    values.put("`last_modified_on`", model.getLast_modified_on() != null ? global_typeConverterDateConverter.getDBValue(model.getLast_modified_on()) : null);
    values.put("`updateFlag`", model.getUpdateFlag());
    values.put("`syncError`", model.getSyncError());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MilkRecord model,
      int start) {
    // Placeholders count from 1 and are shifted by start. With start 0, id takes slot 1 and
    // syncError takes slot 14, in the column order of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindDouble(2 + start, model.getLitres_morning());
    statement.bindDouble(3 + start, model.getLitres_evening());
    statement.bindDouble(4 + start, model.getLitres_got());
    statement.bindDouble(5 + start, model.getActual_milk_collected());
    statement.bindDouble(6 + start, model.getActual_milk_remained());
    statement.bindDouble(7 + start, model.getLitres_sold());
    statement.bindDouble(8 + start, model.getLitres_consumed());
    statement.bindStringOrNull(9 + start, model.getStatus());
    // bindNumberOrNull binds NULL when the date is absent, and otherwise binds the Long that the
    // converter produced.
    statement.bindNumberOrNull(10 + start, model.getDate_of_record() != null ? global_typeConverterDateConverter.getDBValue(model.getDate_of_record()) : null);
    statement.bindStringOrNull(11 + start, model.getRecord_type());
    statement.bindNumberOrNull(12 + start, model.getLast_modified_on() != null ? global_typeConverterDateConverter.getDBValue(model.getLast_modified_on()) : null);
    // The flag is bound through bindLong, so its integer value is widened to long.
    statement.bindLong(13 + start, model.getUpdateFlag());
    statement.bindStringOrNull(14 + start, model.getSyncError());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MilkRecord model) {
    // Slots 1 to 14 fill the SET list in column order, and slot 15 fills the WHERE clause. Both id
    // slots come from model.getId(), so the SET clause rewrites the key with its current value.
    statement.bindStringOrNull(1, model.getId());
    statement.bindDouble(2, model.getLitres_morning());
    statement.bindDouble(3, model.getLitres_evening());
    statement.bindDouble(4, model.getLitres_got());
    statement.bindDouble(5, model.getActual_milk_collected());
    statement.bindDouble(6, model.getActual_milk_remained());
    statement.bindDouble(7, model.getLitres_sold());
    statement.bindDouble(8, model.getLitres_consumed());
    statement.bindStringOrNull(9, model.getStatus());
    statement.bindNumberOrNull(10, model.getDate_of_record() != null ? global_typeConverterDateConverter.getDBValue(model.getDate_of_record()) : null);
    statement.bindStringOrNull(11, model.getRecord_type());
    statement.bindNumberOrNull(12, model.getLast_modified_on() != null ? global_typeConverterDateConverter.getDBValue(model.getLast_modified_on()) : null);
    statement.bindLong(13, model.getUpdateFlag());
    statement.bindStringOrNull(14, model.getSyncError());
    statement.bindStringOrNull(15, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MilkRecord model) {
    // Fills the only placeholder of getDeleteStatementQuery, so deletion matches on id alone.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MilkRecord model) {
    // Columns are looked up by name, so their position in the cursor does not matter. A missing or
    // NULL column leaves the field at the cursor's default value.
    model.setId(cursor.getStringOrDefault("id"));
    model.setLitres_morning(cursor.getDoubleOrDefault("litres_morning"));
    model.setLitres_evening(cursor.getDoubleOrDefault("litres_evening"));
    model.setLitres_got(cursor.getDoubleOrDefault("litres_got"));
    model.setActual_milk_collected(cursor.getDoubleOrDefault("actual_milk_collected"));
    model.setActual_milk_remained(cursor.getDoubleOrDefault("actual_milk_remained"));
    model.setLitres_sold(cursor.getDoubleOrDefault("litres_sold"));
    model.setLitres_consumed(cursor.getDoubleOrDefault("litres_consumed"));
    model.setStatus(cursor.getStringOrDefault("status"));
    // The date is read by index. A missing column (-1) and a SQL NULL both take the else branch,
    // which passes null to the converter instead of reading a Long.
    int index_date_of_record = cursor.getColumnIndex("date_of_record");
    if(index_date_of_record != -1 && !cursor.isNull(index_date_of_record)) {
      model.setDate_of_record(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date_of_record)));
    } else {
      model.setDate_of_record(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setRecord_type(cursor.getStringOrDefault("record_type"));
    int index_last_modified_on = cursor.getColumnIndex("last_modified_on");
    if(index_last_modified_on != -1 && !cursor.isNull(index_last_modified_on)) {
      model.setLast_modified_on(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_last_modified_on)));
    } else {
      model.setLast_modified_on(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
    model.setSyncError(cursor.getStringOrDefault("syncError"));
  }

  @Override
  public final boolean exists(MilkRecord model, DatabaseWrapper database) {
    // Counts the rows that match the primary-key clause, so the result depends only on the model's
    // id and not on its other fields.
    return SQLite.selectCountOf()
    .from(MilkRecord.class)
    .where(getPrimaryConditionClause(model))
    .hasData(database);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MilkRecord model) {
    // The clause holds one condition, id equal to the model's id. This is the same key the update
    // and delete statements use.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Fourteen placeholders in the order bindToInsertStatement fills them. A new column needs a
    // matching bind call in each binder and a matching entry in ALL_COLUMN_PROPERTIES.
    return "INSERT INTO `MilkRecord`(`id`,`litres_morning`,`litres_evening`,`litres_got`,`actual_milk_collected`,`actual_milk_remained`,`litres_sold`,`litres_consumed`,`status`,`date_of_record`,`record_type`,`last_modified_on`,`updateFlag`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without error.
    // PRIMARY KEY on id keeps one row per id.
    return "CREATE TABLE IF NOT EXISTS `MilkRecord`(`id` TEXT, `litres_morning` REAL, `litres_evening` REAL, `litres_got` REAL, `actual_milk_collected` REAL, `actual_milk_remained` REAL, `litres_sold` REAL, `litres_consumed` REAL, `status` TEXT, `date_of_record` TEXT, `record_type` TEXT, `last_modified_on` TEXT, `updateFlag` INTEGER, `syncError` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MilkRecord` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`MilkRecord`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list follows column order, and the last placeholder is the WHERE id. Together these
    // are the fifteen slots bound in bindToUpdateStatement.
    return "UPDATE `MilkRecord` SET `id`=?,`litres_morning`=?,`litres_evening`=?,`litres_got`=?,`actual_milk_collected`=?,`actual_milk_remained`=?,`litres_sold`=?,`litres_consumed`=?,`status`=?,`date_of_record`=?,`record_type`=?,`last_modified_on`=?,`updateFlag`=?,`syncError`=? WHERE `id`=?";
  }
}
