/*
 * Maps DailyAnimalCollect objects to and from rows of the `DailyAnimalCollect` SQLite table
 * through DBFlow's ModelAdapter. Static Property fields name the nine columns for queries, and
 * ALL_COLUMN_PROPERTIES keeps them in the order used by the creation, insert and update SQL. The
 * bind methods fill those statements positionally in that order. On writes, the linked Animal is
 * reduced to its id, and both date columns go through one DateConverter obtained from the holder
 * in the constructor. loadFromCursor reverses this, running a separate query to fetch the Animal,
 * and rows are matched only by `id`.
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

public final class DailyAnimalCollect_Table extends ModelAdapter<DailyAnimalCollect> {
  public static final Property<String> id = new Property<String>(DailyAnimalCollect.class, "id");

  public static final Property<String> animal_id = new Property<String>(DailyAnimalCollect.class, "animal_id");

  public static final Property<Double> first_collect = new Property<Double>(DailyAnimalCollect.class, "first_collect");

  public static final Property<Double> second_collect = new Property<Double>(DailyAnimalCollect.class, "second_collect");

  public static final Property<Double> other_collect = new Property<Double>(DailyAnimalCollect.class, "other_collect");

  public static final Property<Integer> updateFlag = new Property<Integer>(DailyAnimalCollect.class, "updateFlag");

  /**
   * Like last_modified_on below, this property fetches its converter on demand from the adapter
   * FlowManager has registered for the model class, so both date properties share that adapter's
   * single DateConverter.
   */
  public static final TypeConvertedProperty<Long, Date> collect_date = new TypeConvertedProperty<Long, Date>(DailyAnimalCollect.class, "collect_date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        DailyAnimalCollect_Table adapter = (DailyAnimalCollect_Table)FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateConverter;
      }
    });

  public static final TypeConvertedProperty<Long, Date> last_modified_on = new TypeConvertedProperty<Long, Date>(DailyAnimalCollect.class, "last_modified_on", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        DailyAnimalCollect_Table adapter = (DailyAnimalCollect_Table)FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateConverter;
      }
    });

  public static final Property<String> syncError = new Property<String>(DailyAnimalCollect.class, "syncError");

  /**
   * This order must stay aligned with the placeholders in getCompiledStatementQuery and
   * getUpdateStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,animal_id,first_collect,second_collect,other_collect,updateFlag,collect_date,last_modified_on,syncError};

  /**
   * Set once in the constructor and used for both collect_date and last_modified_on in every bind
   * and load path; the cast assumes a DateConverter is registered for Date.
   */
  private final DateConverter global_typeConverterDateConverter;

  public DailyAnimalCollect_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<DailyAnimalCollect> getModelClass() {
    return DailyAnimalCollect.class;
  }

  @Override
  public final DailyAnimalCollect newInstance() {
    return new DailyAnimalCollect();
  }

  @Override
  public final Property getProperty(String name) {
    // Backticks are added when missing, so plain and quoted column names resolve alike; an unknown
    // name throws instead of returning null.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`animal_id`": {
        return animal_id;
      }
      case "`first_collect`": {
        return first_collect;
      }
      case "`second_collect`": {
        return second_collect;
      }
      case "`other_collect`": {
        return other_collect;
      }
      case "`updateFlag`": {
        return updateFlag;
      }
      case "`collect_date`": {
        return collect_date;
      }
      case "`last_modified_on`": {
        return last_modified_on;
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
  public final void bindToInsertValues(ContentValues values, DailyAnimalCollect model) {
    values.put("`id`", model.getId());
    // Only the Animal's id is stored, as the foreign key; without an animal the column is set to
    // NULL.
    if (model.getAnimal() != null) {
      values.put("`animal_id`", model.getAnimal().getId());
    } else {
      values.putNull("`animal_id`");
    }
    // The three collect amounts are stored as given; unlike Consumption's text columns, nothing
    // here replaces a null with a default.
    values.put("`first_collect`", model.getFirst_collect());
    values.put("`second_collect`", model.getSecond_collect());
    values.put("`other_collect`", model.getOther_collect());
    values.put("`updateFlag`", model.getUpdateFlag());
    // Each date is converted to its numeric form when present and left NULL otherwise.
    values.put("`collect_date`", model.getCollect_date() != null ? global_typeConverterDateConverter.getDBValue(model.getCollect_date()) : null);
    values.put("`last_modified_on`", model.getLast_modified_on() != null ? global_typeConverterDateConverter.getDBValue(model.getLast_modified_on()) : null);
    // syncError keeps null as NULL rather than an empty string.
    values.put("`syncError`", model.getSyncError());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DailyAnimalCollect model, int start) {
    // Positions are offset by start so the nine parameters can follow others in a shared
    // statement; with start 0, id is 1, animal_id is 2 and syncError is 9, as in
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getId());
    if (model.getAnimal() != null) {
      statement.bindStringOrNull(2 + start, model.getAnimal().getId());
    } else {
      statement.bindNull(2 + start);
    }

    // Doubles and the updateFlag int are bound directly, so each getter must yield a value here.
    statement.bindDouble(3 + start, model.getFirst_collect());
    statement.bindDouble(4 + start, model.getSecond_collect());
    statement.bindDouble(5 + start, model.getOther_collect());
    statement.bindLong(6 + start, model.getUpdateFlag());
    statement.bindNumberOrNull(7 + start, model.getCollect_date() != null ? global_typeConverterDateConverter.getDBValue(model.getCollect_date()) : null);
    statement.bindNumberOrNull(8 + start, model.getLast_modified_on() != null ? global_typeConverterDateConverter.getDBValue(model.getLast_modified_on()) : null);
    statement.bindStringOrNull(9 + start, model.getSyncError());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DailyAnimalCollect model) {
    // Positions 1 to 9 fill the SET list in column order.
    statement.bindStringOrNull(1, model.getId());
    if (model.getAnimal() != null) {
      statement.bindStringOrNull(2, model.getAnimal().getId());
    } else {
      statement.bindNull(2);
    }

    statement.bindDouble(3, model.getFirst_collect());
    statement.bindDouble(4, model.getSecond_collect());
    statement.bindDouble(5, model.getOther_collect());
    statement.bindLong(6, model.getUpdateFlag());
    statement.bindNumberOrNull(7, model.getCollect_date() != null ? global_typeConverterDateConverter.getDBValue(model.getCollect_date()) : null);
    statement.bindNumberOrNull(8, model.getLast_modified_on() != null ? global_typeConverterDateConverter.getDBValue(model.getLast_modified_on()) : null);
    statement.bindStringOrNull(9, model.getSyncError());
    // Placeholder 10 is the WHERE `id`; the same id is bound twice, so the update targets the row
    // whose key equals the model's id.
    statement.bindStringOrNull(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DailyAnimalCollect model) {
    // Binds the single placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key's target table name comes from FlowManager for Animal, so it tracks that
    // table's configured name.
    return "CREATE TABLE IF NOT EXISTS `DailyAnimalCollect`(`id` TEXT, `animal_id` TEXT, `first_collect` REAL, `second_collect` REAL, `other_collect` REAL, `updateFlag` INTEGER, `collect_date` TEXT, `last_modified_on` TEXT, `syncError` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`animal_id`) REFERENCES " + FlowManager.getTableName(Animal.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DailyAnimalCollect model) {
    // Values are read by column name, so a cursor with reordered or extra columns still loads.
    model.setId(cursor.getStringOrDefault("id"));
    int index_animal_id = cursor.getColumnIndex("animal_id");
    if (index_animal_id != -1 && !cursor.isNull(index_animal_id)) {
      // One extra single-row select on Animal runs per loaded row that has an animal_id; no
      // matching Animal gives null, the same result as a NULL column.
      model.setAnimal((Animal) SQLite.select().from(Animal.class).where().and(Animal_Table.id.eq(cursor.getString(index_animal_id))).querySingle());
    } else {
      model.setAnimal(null);
    }
    model.setFirst_collect(cursor.getDoubleOrDefault("first_collect"));
    model.setSecond_collect(cursor.getDoubleOrDefault("second_collect"));
    model.setOther_collect(cursor.getDoubleOrDefault("other_collect"));
    model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
    int index_collect_date = cursor.getColumnIndex("collect_date");
    // A missing column (-1) or a NULL value both hand null to the converter instead of reading a
    // long.
    if (index_collect_date != -1 && !cursor.isNull(index_collect_date)) {
      model.setCollect_date(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_collect_date)));
    } else {
      model.setCollect_date(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_last_modified_on = cursor.getColumnIndex("last_modified_on");
    // Same rule as collect_date, applied to the modification time.
    if (index_last_modified_on != -1 && !cursor.isNull(index_last_modified_on)) {
      model.setLast_modified_on(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_last_modified_on)));
    } else {
      model.setLast_modified_on(global_typeConverterDateConverter.getModelValue(null));
    }
    // No default string is passed, so a NULL syncError stays whatever the cursor's default gives
    // rather than becoming "".
    model.setSyncError(cursor.getStringOrDefault("syncError"));
  }

  @Override
  public final boolean exists(DailyAnimalCollect model, DatabaseWrapper wrapper) {
    // The model exists when the count of rows matching its id clause is not zero.
    return SQLite.selectCountOf().from(DailyAnimalCollect.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DailyAnimalCollect model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is `id` alone; exists relies on this clause.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DailyAnimalCollect`(`id`,`animal_id`,`first_collect`,`second_collect`,`other_collect`,`updateFlag`,`collect_date`,`last_modified_on`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DailyAnimalCollect` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`DailyAnimalCollect`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The first nine placeholders set every column, including `id`, and the tenth selects the row.
    return "UPDATE `DailyAnimalCollect` SET `id`=?,`animal_id`=?,`first_collect`=?,`second_collect`=?,`other_collect`=?,`updateFlag`=?,`collect_date`=?,`last_modified_on`=?,`syncError`=? WHERE `id`=?";
  }
}
