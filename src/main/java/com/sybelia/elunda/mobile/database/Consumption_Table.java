/*
 * Maps Consumption objects to and from rows of the `Consumption` SQLite table through DBFlow's
 * ModelAdapter. The static Property fields name each column for building queries.
 * ALL_COLUMN_PROPERTIES lists them in the same order as the creation, insert and update SQL, and
 * the bind methods fill those statements by position in that order. On writes, the linked
 * MilkRecord becomes its id and the date becomes a number through one DateConverter taken from the
 * holder at construction. On reads, the cursor is copied back into the model, and the MilkRecord
 * is fetched with an extra query. A row is identified only by its `id` column.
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

public final class Consumption_Table extends ModelAdapter<Consumption> {
  public static final Property<String> id = new Property<String>(Consumption.class, "id");

  public static final Property<String> consumer = new Property<String>(Consumption.class, "consumer");

  public static final Property<Double> no_of_litres = new Property<Double>(Consumption.class, "no_of_litres");

  public static final Property<String> notes = new Property<String>(Consumption.class, "notes");

  /**
   * The converter is not held by the property; each lookup asks FlowManager for the registered
   * adapter of the model class and takes that adapter's DateConverter, so the adapter must already
   * be registered.
   */
  public static final TypeConvertedProperty<Long, Date> date_of_submission = new TypeConvertedProperty<Long, Date>(Consumption.class, "date_of_submission", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Consumption_Table adapter = (Consumption_Table)FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateConverter;
      }
    });

  public static final Property<Integer> synced = new Property<Integer>(Consumption.class, "synced");

  public static final Property<String> record_id = new Property<String>(Consumption.class, "record_id");

  /**
   * Same column order as getCompiledStatementQuery and getUpdateStatementQuery, which the
   * positional bind methods depend on.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,consumer,no_of_litres,notes,date_of_submission,synced,record_id};

  /**
   * One converter serves every date read and write in this adapter, and the date_of_submission
   * property's getter returns it too; the cast assumes the holder has a DateConverter registered
   * for Date.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Consumption_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Consumption> getModelClass() {
    return Consumption.class;
  }

  @Override
  public final Consumption newInstance() {
    return new Consumption();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when they are missing, so "notes" and "`notes`" reach the same
    // case; any other name, including a column of another table, throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`consumer`": {
        return consumer;
      }
      case "`no_of_litres`": {
        return no_of_litres;
      }
      case "`notes`": {
        return notes;
      }
      case "`date_of_submission`": {
        return date_of_submission;
      }
      case "`synced`": {
        return synced;
      }
      case "`record_id`": {
        return record_id;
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
  public final void bindToInsertValues(ContentValues values, Consumption model) {
    values.put("`id`", model.getId());
    // A null consumer is written as an empty string rather than SQL NULL, and loadFromCursor maps
    // a NULL back to "" as well, so null and empty read back the same.
    values.put("`consumer`", model.getConsumer() != null ? model.getConsumer() : "");
    values.put("`no_of_litres`", model.getNo_of_litres());
    values.put("`notes`", model.getNotes() != null ? model.getNotes() : "");
    // A null date stays NULL; otherwise the converter's numeric value is stored.
    values.put("`date_of_submission`", model.getDate_of_submission() != null ? global_typeConverterDateConverter.getDBValue(model.getDate_of_submission()) : null);
    values.put("`synced`", model.getSynced());
    // Only the linked record's id is kept, as the foreign key; with no record the column is set to
    // NULL explicitly.
    if (model.getRecord() != null) {
      values.put("`record_id`", model.getRecord().getId());
    } else {
      values.putNull("`record_id`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Consumption model, int start) {
    // Every position is shifted by start so these seven parameters can follow others in one
    // statement; with start 0, id binds to 1 and record_id to 7, matching the placeholders of
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getId());
    if (model.getConsumer() != null) {
      statement.bindString(2 + start, model.getConsumer());
    } else {
      statement.bindString(2 + start, "");
    }

    statement.bindDouble(3 + start, model.getNo_of_litres());
    if (model.getNotes() != null) {
      statement.bindString(4 + start, model.getNotes());
    } else {
      statement.bindString(4 + start, "");
    }

    statement.bindNumberOrNull(5 + start, model.getDate_of_submission() != null ? global_typeConverterDateConverter.getDBValue(model.getDate_of_submission()) : null);
    statement.bindLong(6 + start, model.getSynced());
    if (model.getRecord() != null) {
      statement.bindStringOrNull(7 + start, model.getRecord().getId());
    } else {
      statement.bindNull(7 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Consumption model) {
    // Positions 1 to 7 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindStringOrNull(1, model.getId());
    if (model.getConsumer() != null) {
      statement.bindString(2, model.getConsumer());
    } else {
      statement.bindString(2, "");
    }

    statement.bindDouble(3, model.getNo_of_litres());
    if (model.getNotes() != null) {
      statement.bindString(4, model.getNotes());
    } else {
      statement.bindString(4, "");
    }

    statement.bindNumberOrNull(5, model.getDate_of_submission() != null ? global_typeConverterDateConverter.getDBValue(model.getDate_of_submission()) : null);
    statement.bindLong(6, model.getSynced());
    if (model.getRecord() != null) {
      statement.bindStringOrNull(7, model.getRecord().getId());
    } else {
      statement.bindNull(7);
    }

    // Placeholder 8 is the WHERE `id`, so the id is bound twice and the row updated is the one
    // whose key equals the model's current id.
    statement.bindStringOrNull(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Consumption model) {
    // Fills the only placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from FlowManager, so it follows whatever name MilkRecord's
    // table is configured with.
    return "CREATE TABLE IF NOT EXISTS `Consumption`(`id` TEXT, `consumer` TEXT, `no_of_litres` REAL, `notes` TEXT, `date_of_submission` TEXT, `synced` INTEGER, `record_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES " + FlowManager.getTableName(MilkRecord.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Consumption model) {
    // Columns are read by name, so the cursor's column order does not matter.
    model.setId(cursor.getStringOrDefault("id"));
    model.setConsumer(cursor.getStringOrDefault("consumer", ""));
    model.setNo_of_litres(cursor.getDoubleOrDefault("no_of_litres"));
    model.setNotes(cursor.getStringOrDefault("notes", ""));
    int index_date_of_submission = cursor.getColumnIndex("date_of_submission");
    // A missing column (index -1) and a NULL value are handled alike: both pass null to the
    // converter.
    if (index_date_of_submission != -1 && !cursor.isNull(index_date_of_submission)) {
      model.setDate_of_submission(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date_of_submission)));
    } else {
      model.setDate_of_submission(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setSynced(cursor.getIntOrDefault("synced"));
    int index_record_id = cursor.getColumnIndex("record_id");
    if (index_record_id != -1 && !cursor.isNull(index_record_id)) {
      // Every row with a record id runs its own single-row select on MilkRecord; if no record has
      // that id, querySingle yields null and the model ends with no record, as for a NULL column.
      model.setRecord((MilkRecord) SQLite.select().from(MilkRecord.class).where().and(MilkRecord_Table.id.eq(cursor.getString(index_record_id))).querySingle());
    } else {
      model.setRecord(null);
    }
  }

  @Override
  public final boolean exists(Consumption model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause; the model exists when that count is not zero.
    return SQLite.selectCountOf().from(Consumption.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Consumption model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is `id` alone, so exists matches on that column only.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Consumption`(`id`,`consumer`,`no_of_litres`,`notes`,`date_of_submission`,`synced`,`record_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Consumption` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Consumption`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Consumption` SET `id`=?,`consumer`=?,`no_of_litres`=?,`notes`=?,`date_of_submission`=?,`synced`=?,`record_id`=? WHERE `id`=?";
  }
}
