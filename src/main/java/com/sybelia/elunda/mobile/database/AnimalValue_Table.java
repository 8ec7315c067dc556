/*
 * Maps AnimalValue objects to and from rows of the AnimalValue table for DBFlow. All six columns
 * are text, and the four value columns are stored as the strings the model holds. The related Farm
 * is kept only as its id in farm_id and is loaded by a second query when a row is read. No type
 * converter is involved, so the constructor needs only the database definition. The bind methods
 * fill placeholders in the same column order as the SQL strings at the bottom, and getProperty
 * resolves column names to the static Property fields used in queries.
 */
package com.sybelia.elunda.mobile.database;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class AnimalValue_Table extends ModelAdapter<AnimalValue> {
  /**
   * Model class associated with this adapter.
   */
  public final Class<AnimalValue> getModelClass() {
    return AnimalValue.class;
  }

  /**
   * Primary Key's conditions ModelClass{@link AnimalValue}
   *
   * @param model model class to retrieve the primary key from
   * @return A new {@link OperatorGroup} of the primary key values for the specified model class.
   */
  public final OperatorGroup getPrimaryConditionClause(AnimalValue model) {
    // The clause uses only the id, so the value columns and farm never affect row matching.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Holds the {@link Property} reference to each column in ModelClass{@link AnimalValue}.
   * This is used to construct the {@link com.raizlabs.android.dbflow.sql.language.Operator}
   * for specifying a column within the Table.
   */
  public static final Property<String> id = new Property<>(AnimalValue.class, "id");

  public static final Property<String> maturecowvalue = new Property<>(AnimalValue.class, "maturecowvalue");

  public static final Property<String> bullvalue = new Property<>(AnimalValue.class, "bullvalue");

  public static final Property<String> calfvalue = new Property<>(AnimalValue.class, "calfvalue");

  public static final Property<String> heifervalue = new Property<>(AnimalValue.class, "heifervalue");

  public static final Property<String> farm_id = new Property<>(AnimalValue.class, "farm_id");

  /**
   * Creates an array of all {@link Property} for this table. (Note: Do not modify list. Internally
   * referenced)
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, maturecowvalue, bullvalue, calfvalue, heifervalue, farm_id};

  @Override
  public final Property getProperty(String columnName) {
    // A bare column name is backtick-quoted first, so it matches the case labels. Names of other
    // tables throw IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`maturecowvalue`": {
        return maturecowvalue;
      }
      case "`bullvalue`": {
        return bullvalue;
      }
      case "`calfvalue`": {
        return calfvalue;
      }
      case "`heifervalue`": {
        return heifervalue;
      }
      case "`farm_id`": {
        return farm_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Takes no DatabaseHolder, because no column here needs a registered converter.
   */
  public AnimalValue_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AnimalValue model, int start) {
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getMaturecowvalue());
    statement.bindStringOrNull(3 + start, model.getBullvalue());
    statement.bindStringOrNull(4 + start, model.getCalfvalue());
    statement.bindStringOrNull(5 + start, model.getHeifervalue());
    // Only the Farm's id is written. A missing Farm is bound as NULL, and a Farm whose id is null
    // also ends up NULL through bindStringOrNull.
    if (model.getFarm() != null) {
      statement.bindStringOrNull(6 + start, model.getFarm().getId());
    } else {
      statement.bindNull(6 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AnimalValue model) {
    values.put("`id`", model.getId());
    values.put("`maturecowvalue`", model.getMaturecowvalue());
    values.put("`bullvalue`", model.getBullvalue());
    values.put("`calfvalue`", model.getCalfvalue());
    values.put("`heifervalue`", model.getHeifervalue());
    if (model.getFarm() != null) {
      values.put("`farm_id`", model.getFarm().getId());
    } else {
      values.putNull("`farm_id`");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AnimalValue model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(1 + 1, model.getMaturecowvalue());
    statement.bindStringOrNull(2 + 1, model.getBullvalue());
    statement.bindStringOrNull(3 + 1, model.getCalfvalue());
    statement.bindStringOrNull(4 + 1, model.getHeifervalue());
    if (model.getFarm() != null) {
      statement.bindStringOrNull(5 + 1, model.getFarm().getId());
    } else {
      statement.bindNull(5 + 1);
    }
    statement.bindStringOrNull(6 + 1, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AnimalValue model) {
    // Fills the single id placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AnimalValue model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setMaturecowvalue(cursor.getStringOrDefault("maturecowvalue"));
    model.setBullvalue(cursor.getStringOrDefault("bullvalue"));
    model.setCalfvalue(cursor.getStringOrDefault("calfvalue"));
    model.setHeifervalue(cursor.getStringOrDefault("heifervalue"));
    int index_farm_id = cursor.getColumnIndex("farm_id");
    if (index_farm_id != -1 && !cursor.isNull(index_farm_id)) {
      // Each row with a farm_id issues its own SELECT on Farm. If no Farm has that id, querySingle
      // leaves farm null.
      model.setFarm(SQLite.select()
          .from(Farm.class)
          .where(Farm_Table.id.eq(cursor.getString(index_farm_id)))
          .querySingle());
    } else {
      model.setFarm(null);
    }
  }

  @Override
  public final boolean exists(AnimalValue model, DatabaseWrapper wrapper) {
    // Checks on the given wrapper whether any row carries this model's id.
    return SQLite.selectCountOf()
        .from(AnimalValue.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final AnimalValue newInstance() {
    return new AnimalValue();
  }

  @Override
  public final String getCreationQuery() {
    // farm_id references the id column of the table FlowManager names for Farm. NO ACTION leaves
    // these rows unchanged when a Farm is updated or deleted.
    return "CREATE TABLE IF NOT EXISTS `AnimalValue`(`id` TEXT, `maturecowvalue` TEXT, `bullvalue` TEXT, `calfvalue` TEXT, `heifervalue` TEXT, `farm_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`farm_id`) REFERENCES "
        + FlowManager.getTableName(Farm.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array, so changes by a caller affect all later users.
    return AnimalValue_Table.ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`AnimalValue`";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AnimalValue` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has seven placeholders: six SET values and the id in WHERE.
    return "UPDATE `AnimalValue` SET `id`=?,`maturecowvalue`=?,`bullvalue`=?,`calfvalue`=?,`heifervalue`=?,`farm_id`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists the columns in the order bindToInsertStatement binds them.
    return "INSERT INTO `AnimalValue`(`id`,`maturecowvalue`,`bullvalue`,`calfvalue`,`heifervalue`,`farm_id`) VALUES (?,?,?,?,?,?)";
  }
}
