/*
 * Maps Lactation objects to and from the `Lactation` SQLite table through DBFlow's ModelAdapter
 * contract, with `id` as the primary key. Two Date fields pass through one DateConverter instance
 * taken from the DatabaseHolder: it turns each Date into a number on the way in and back into a
 * Date on the way out. Both the animal and the calf relations refer to the Animal table, and each
 * is stored as an id column. When a row is loaded, each non-null id triggers its own Animal query.
 * The binders fill the `?` placeholders of the query strings at the end of the class in column
 * order.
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

public final class Lactation_Table extends ModelAdapter<Lactation> {

  public static final Property<String> id = new Property<String>(Lactation.class, "id");

  public static final Property<Integer> numberOfBirths = new Property<Integer>(Lactation.class, "numberOfBirths");

  /**
   * The converter is an instance field of the adapter, and a static property cannot reach it
   * directly. The getter looks up the registered adapter through FlowManager on demand and borrows
   * its converter.
   */
  public static final TypeConvertedProperty<Long, Date> calvingDate = new TypeConvertedProperty<Long, Date>(Lactation.class, "calvingDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The cast holds only when the adapter registered for the model class is this
        // Lactation_Table.
        Lactation_Table adapter = (Lactation_Table)
            FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateConverter;
      }
    });

  /**
   * Stores only the Animal's id; `calf_id` below is a second column that points into the same
   * Animal table.
   */
  public static final Property<String> animal_id = new Property<String>(Lactation.class, "animal_id");

  public static final Property<String> calf_id = new Property<String>(Lactation.class, "calf_id");

  public static final TypeConvertedProperty<Long, Date> createdDate = new TypeConvertedProperty<Long, Date>(Lactation.class, "createdDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Lactation_Table adapter = (Lactation_Table)
            FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateConverter;
      }
    });

  /**
   * Read and written as a plain int. This differs from numberOfBirths, which may stay null.
   */
  public static final Property<Integer> updateFlag = new Property<Integer>(Lactation.class, "updateFlag");

  public static final Property<String> syncError = new Property<String>(Lactation.class, "syncError");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,numberOfBirths,calvingDate,animal_id,calf_id,createdDate,updateFlag,syncError};

  /**
   * Set once in the constructor and shared by `calvingDate` and `createdDate`, so every bind path
   * and the load path convert both dates the same way.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Lactation_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder gives out the converter registered for Date.class. The cast expects that
    // converter to be a DateConverter.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Lactation> getModelClass() {
    return Lactation.class;
  }

  @Override
  public final Lactation newInstance() {
    return new Lactation();
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`numberOfBirths`": {
        return numberOfBirths;
      }
      case "`calvingDate`": {
        return calvingDate;
      }
      case "`animal_id`": {
        return animal_id;
      }
      case "`calf_id`": {
        return calf_id;
      }
      case "`createdDate`": {
        return createdDate;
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
  public final void bindToInsertValues(ContentValues values, Lactation model) {
    values.put("`id`", model.getId());
    values.put("`numberOfBirths`", model.getNumberOfBirths());
    // A null date is stored as null without calling the converter; any other Date goes in as the
    // converter's numeric value.
    values.put("`calvingDate`", model.getCalvingDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCalvingDate()) : null);
    if (model.getAnimal() != null) {
      values.put("`animal_id`", model.getAnimal().getId()); 
    } else {
      values.putNull("`animal_id`");
    }
    if (model.getCalf() != null) {
      values.put("`calf_id`", model.getCalf().getId()); 
    } else {
      values.putNull("`calf_id`");
    }
    values.put("`createdDate`", model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    values.put("`updateFlag`", model.getUpdateFlag());
    values.put("`syncError`", model.getSyncError());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Lactation model, int start) {
    statement.bindStringOrNull(1 + start, model.getId());
    // Null-aware number bind, so a missing birth count becomes SQL NULL.
    statement.bindNumberOrNull(2 + start, model.getNumberOfBirths());
    statement.bindNumberOrNull(3 + start, model.getCalvingDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCalvingDate()) : null);
    if (model.getAnimal() != null) {
      statement.bindStringOrNull(4 + start, model.getAnimal().getId()); 
    } else {
      statement.bindNull(4 + start);
    }
    if (model.getCalf() != null) {
      statement.bindStringOrNull(5 + start, model.getCalf().getId()); 
    } else {
      statement.bindNull(5 + start);
    }
    statement.bindNumberOrNull(6 + start, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    // Bound as a primitive long, with no null branch as the neighbouring columns have.
    statement.bindLong(7 + start, model.getUpdateFlag());
    statement.bindStringOrNull(8 + start, model.getSyncError());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Lactation model) {
    // Positions 1 to 8 follow the SET list of getUpdateStatementQuery.
    statement.bindStringOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getNumberOfBirths());
    statement.bindNumberOrNull(3, model.getCalvingDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCalvingDate()) : null);
    if (model.getAnimal() != null) {
      statement.bindStringOrNull(4, model.getAnimal().getId()); 
    } else {
      statement.bindNull(4);
    }
    if (model.getCalf() != null) {
      statement.bindStringOrNull(5, model.getCalf().getId()); 
    } else {
      statement.bindNull(5);
    }
    statement.bindNumberOrNull(6, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    statement.bindLong(7, model.getUpdateFlag());
    statement.bindStringOrNull(8, model.getSyncError());
    // The ninth placeholder is the WHERE `id`=? clause. It is bound to the same id as position 1,
    // so the update targets the row with that id and leaves its key unchanged.
    statement.bindStringOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Lactation model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys refer to the `id` of the Animal table; the table name is resolved through
    // FlowManager.
    return "CREATE TABLE IF NOT EXISTS `Lactation`(`id` TEXT, `numberOfBirths` INTEGER, `calvingDate` TEXT, `animal_id` TEXT, `calf_id` TEXT, `createdDate` TEXT, `updateFlag` INTEGER, `syncError` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`animal_id`) REFERENCES " + FlowManager.getTableName(Animal.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`calf_id`) REFERENCES " + FlowManager.getTableName(Animal.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Lactation model) {
    model.setId(cursor.getStringOrDefault("id"));
    // A null default keeps a NULL or missing birth count as null instead of turning it into 0.
    model.setNumberOfBirths(cursor.getIntOrDefault("numberOfBirths", null));
    // An index of -1 means the column is not in the cursor. Together with a NULL value, it takes
    // the else branch.
    int index_CalvingDate = cursor.getColumnIndex("calvingDate");
    if (index_CalvingDate != -1 && !cursor.isNull(index_CalvingDate)) {
      // The stored number is read as a long and turned back into a Date by the shared converter.
      model.setCalvingDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_CalvingDate))); 
    } else {
      // Null is passed through the converter instead of being set directly, so the result depends
      // on what the converter does with null.
      model.setCalvingDate(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_animal_id = cursor.getColumnIndex("animal_id");
    if (index_animal_id != -1 && !cursor.isNull(index_animal_id)) {
      // One query for the animal, and another below for the calf. Loading a row can thus cost up
      // to two extra Animal lookups; an id with no matching Animal leaves the field null.
      model.setAnimal(SQLite.select()
      .from(Animal.class)
      .where(Animal_Table.id.eq(cursor.getString(index_animal_id)))
      .querySingle());
    } else {
      model.setAnimal(null);
    }
    int index_calf_id = cursor.getColumnIndex("calf_id");
    if (index_calf_id != -1 && !cursor.isNull(index_calf_id)) {
      model.setCalf(SQLite.select()
      .from(Animal.class)
      .where(Animal_Table.id.eq(cursor.getString(index_calf_id)))
      .querySingle());
    } else {
      model.setCalf(null);
    }
    int index_CreatedDate = cursor.getColumnIndex("createdDate");
    if (index_CreatedDate != -1 && !cursor.isNull(index_CreatedDate)) {
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_CreatedDate))); 
    } else {
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(null));
    }
    // Uses the cursor's int default without an explicit fallback, unlike numberOfBirths above.
    model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
    model.setSyncError(cursor.getStringOrDefault("syncError"));
  }

  @Override
  public final boolean exists(Lactation model, DatabaseWrapper wrapper) {
    // Counts rows that match the id-only clause from getPrimaryConditionClause on the wrapper
    // passed in.
    return SQLite.selectCountOf()
    .from(Lactation.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Lactation model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight placeholders, filled in this order by bindToInsertStatement.
    return "INSERT INTO `Lactation`(`id`,`numberOfBirths`,`calvingDate`,`animal_id`,`calf_id`,`createdDate`,`updateFlag`,`syncError`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Filled by bindToDeleteStatement with the model's id.
    return "DELETE FROM `Lactation` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Lactation`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight SET placeholders plus one WHERE placeholder, nine in all, matching
    // bindToUpdateStatement.
    return "UPDATE `Lactation` SET `id`=?,`numberOfBirths`=?,`calvingDate`=?,`animal_id`=?,`calf_id`=?,`createdDate`=?,`updateFlag`=?,`syncError`=? WHERE `id`=?";
  }
}
