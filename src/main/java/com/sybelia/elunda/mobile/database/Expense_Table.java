/*
 * Maps the Expense model to the `Expense` SQLite table for DBFlow. Static Property fields name
 * each column for building queries, and the adapter methods copy model fields into ContentValues
 * or numbered statement slots and read them back from cursors. Column order is fixed and shared by
 * ALL_COLUMN_PROPERTIES, the insert and update SQL strings and the bind methods, so slot n always
 * matches the nth column. Rows are keyed by the text `id` column alone: the delete query, the
 * update WHERE clause, the primary condition and the exists check all use it.
 */
package com.sybelia.elunda.mobile.database;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class Expense_Table extends ModelAdapter<Expense> {
  /**
   * Primary-key column; getPrimaryConditionClause builds its match on this property.
   */
  public static final Property<String> id = new Property<String>(Expense.class, "id");

  public static final Property<String> name = new Property<String>(Expense.class, "name");

  public static final Property<String> type = new Property<String>(Expense.class, "type");

  public static final Property<String> description_of_cost = new Property<String>(Expense.class, "description_of_cost");

  /**
   * Typed as Double and stored in a REAL column.
   */
  public static final Property<Double> amount = new Property<Double>(Expense.class, "amount");

  public static final Property<String> receipt_reference = new Property<String>(Expense.class, "receipt_reference");

  public static final Property<String> date_of_cost = new Property<String>(Expense.class, "date_of_cost");

  /**
   * Typed as Integer and stored in an INTEGER column.
   */
  public static final Property<Integer> updateFlag = new Property<Integer>(Expense.class, "updateFlag");

  public static final Property<String> syncError = new Property<String>(Expense.class, "syncError");

  /**
   * Lists the columns in the same order as the insert and update slots; getAllColumnProperties
   * returns this shared array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,type,description_of_cost,amount,receipt_reference,date_of_cost,updateFlag,syncError};

  public Expense_Table(DatabaseDefinition holderDef) {
    super(holderDef);
  }

  @Override
  public final Class<Expense> getModelClass() {
    return Expense.class;
  }

  @Override
  public final Expense newInstance() {
    return new Expense();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks, so "amount" and "`amount`" both become "`amount`" and match
    // the case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`type`": {
        return type;
      }
      case "`description_of_cost`": {
        return description_of_cost;
      }
      case "`amount`": {
        return amount;
      }
      case "`receipt_reference`": {
        return receipt_reference;
      }
      case "`date_of_cost`": {
        return date_of_cost;
      }
      case "`updateFlag`": {
        return updateFlag;
      }
      case "`syncError`": {
        return syncError;
      }
      // Any name that is not one of the nine Expense columns ends here, for example a column of
      // another table.
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Expense model) {
    // Keys are backtick-quoted column names; each model getter fills the column of the same name.
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`type`", model.getType());
    values.put("`description_of_cost`", model.getDescription_of_cost());
    values.put("`amount`", model.getAmount());
    values.put("`receipt_reference`", model.getReceipt_reference());
    values.put("`date_of_cost`", model.getDate_of_cost());
    values.put("`updateFlag`", model.getUpdateFlag());
    values.put("`syncError`", model.getSyncError());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Expense model, int start) {
    // start shifts every slot. With start 0, id binds to slot 1 and syncError to slot 9, matching
    // the nine ? in getCompiledStatementQuery in order.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getType());
    statement.bindStringOrNull(4 + start, model.getDescription_of_cost());
    // Bound as a number, so amount is written as a double rather than through a null-aware string
    // bind.
    statement.bindDouble(5 + start, model.getAmount());
    statement.bindStringOrNull(6 + start, model.getReceipt_reference());
    statement.bindStringOrNull(7 + start, model.getDate_of_cost());
    statement.bindLong(8 + start, model.getUpdateFlag());
    statement.bindStringOrNull(9 + start, model.getSyncError());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Expense model) {
    // Slots 1 to 9 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getType());
    statement.bindStringOrNull(4, model.getDescription_of_cost());
    statement.bindDouble(5, model.getAmount());
    statement.bindStringOrNull(6, model.getReceipt_reference());
    statement.bindStringOrNull(7, model.getDate_of_cost());
    statement.bindLong(8, model.getUpdateFlag());
    statement.bindStringOrNull(9, model.getSyncError());
    // The tenth slot fills WHERE `id`=? with the same id as slot 1, so the update rewrites the row
    // whose id equals the model's current id.
    statement.bindStringOrNull(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Expense model) {
    // Fills the single ? in DELETE ... WHERE `id`=?, so exactly the row with the model's id is
    // targeted.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Expense model) {
    // Reads each value by column name, not by position, so the cursor's column order does not
    // matter.
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setDescription_of_cost(cursor.getStringOrDefault("description_of_cost"));
    model.setAmount(cursor.getDoubleOrDefault("amount"));
    model.setReceipt_reference(cursor.getStringOrDefault("receipt_reference"));
    model.setDate_of_cost(cursor.getStringOrDefault("date_of_cost"));
    model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
    model.setSyncError(cursor.getStringOrDefault("syncError"));
  }

  @Override
  public final boolean exists(Expense model, DatabaseWrapper wrapper) {
    // Counts rows that match the id clause and reports whether any exist; insert and update
    // decisions can rest on this result.
    return SQLite.selectCountOf()
    .from(Expense.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Expense model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on id only, because `id` is the table's single primary-key column.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Nine placeholders in column order; bindToInsertStatement fills them.
    return "INSERT INTO `Expense`(`id`,`name`,`type`,`description_of_cost`,`amount`,`receipt_reference`,`date_of_cost`,`updateFlag`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so columns added later reach installed
    // databases only through migrations such as the version 18 one for `type`.
    return "CREATE TABLE IF NOT EXISTS `Expense`(`id` TEXT, `name` TEXT, `type` TEXT, `description_of_cost` TEXT, `amount` REAL, `receipt_reference` TEXT, `date_of_cost` TEXT, `updateFlag` INTEGER, `syncError` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Expense` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same form the SQL strings above use.
    return "`Expense`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Rewrites every column, id included, and locates the row with the trailing `id`=? from slot
    // 10.
    return "UPDATE `Expense` SET `id`=?,`name`=?,`type`=?,`description_of_cost`=?,`amount`=?,`receipt_reference`=?,`date_of_cost`=?,`updateFlag`=?,`syncError`=? WHERE `id`=?";
  }
}
