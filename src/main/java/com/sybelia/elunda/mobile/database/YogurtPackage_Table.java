/*
 * Maps YogurtPackage objects to the YogurtPackage SQLite table through DBFlow's ModelAdapter
 * contract. There are no relations, so each column corresponds directly to one model field and
 * loading a row needs no extra query. Most columns are TEXT; size is stored as REAL and updateFlag
 * as INTEGER, and each binding method treats those two as numbers rather than strings. The insert,
 * update and delete bindings fill placeholders in the column order of the SQL strings returned
 * below, and the primary-key clause uses id alone.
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

public final class YogurtPackage_Table extends ModelAdapter<YogurtPackage> {

  public static final Property<String> id = new Property<String>(YogurtPackage.class, "id");

  public static final Property<String> type = new Property<String>(YogurtPackage.class, "type");

  public static final Property<String> unit = new Property<String>(YogurtPackage.class, "unit");

  public static final Property<String> name = new Property<String>(YogurtPackage.class, "name");

  public static final Property<String> product_id = new Property<String>(YogurtPackage.class, "product_id");

  public static final Property<String> description = new Property<String>(YogurtPackage.class, "description");

  /**
   * Typed as Double, matching the REAL column in the creation query.
   */
  public static final Property<Double> size = new Property<Double>(YogurtPackage.class, "size");

  /**
   * Typed as Integer, matching the INTEGER column; it is stored beside syncError for each row.
   */
  public static final Property<Integer> updateFlag = new Property<Integer>(YogurtPackage.class, "updateFlag");

  public static final Property<String> syncError = new Property<String>(YogurtPackage.class, "syncError");

  /**
   * This order matches the insert and update column lists and the bind indexes 1 to 9.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,type,unit,name,product_id,description,size,updateFlag,syncError};

  public YogurtPackage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<YogurtPackage> getModelClass() {
    return YogurtPackage.class;
  }

  @Override
  public final YogurtPackage newInstance() {
    return new YogurtPackage();
  }

  @Override
  public final Property getProperty(String name) {
    // Bare names are backtick-quoted first, so quoted and unquoted forms both match; any unknown
    // name throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`unit`": {
        return unit;
      }
      case "`name`": {
        // The method parameter is also called name, so the class qualifier is needed to select the
        // static column handle rather than the argument.
        return YogurtPackage_Table.name;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`description`": {
        return description;
      }
      case "`size`": {
        return size;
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
  public final void bindToInsertValues(ContentValues values, YogurtPackage model) {
    values.put("`id`", model.getId());
    values.put("`type`", model.getType());
    values.put("`unit`", model.getUnit());
    values.put("`name`", model.getName());
    values.put("`product_id`", model.getProduct_id());
    values.put("`description`", model.getDescription());
    // These two values go in as numbers, not text, in keeping with their REAL and INTEGER columns.
    values.put("`size`", model.getSize());
    values.put("`updateFlag`", model.getUpdateFlag());
    values.put("`syncError`", model.getSyncError());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, YogurtPackage model,
      int start) {
    // start offsets each placeholder; with start 0 the id binds to 1 and syncError to 9.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getType());
    statement.bindStringOrNull(3 + start, model.getUnit());
    statement.bindStringOrNull(4 + start, model.getName());
    statement.bindStringOrNull(5 + start, model.getProduct_id());
    statement.bindStringOrNull(6 + start, model.getDescription());
    // bindDouble and bindLong are used here instead of bindStringOrNull, so these two columns
    // receive numeric values; the int flag is widened to long.
    statement.bindDouble(7 + start, model.getSize());
    statement.bindLong(8 + start, model.getUpdateFlag());
    statement.bindStringOrNull(9 + start, model.getSyncError());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, YogurtPackage model) {
    // Placeholders 1 to 9 are the SET values in insert order.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getType());
    statement.bindStringOrNull(3, model.getUnit());
    statement.bindStringOrNull(4, model.getName());
    statement.bindStringOrNull(5, model.getProduct_id());
    statement.bindStringOrNull(6, model.getDescription());
    statement.bindDouble(7, model.getSize());
    statement.bindLong(8, model.getUpdateFlag());
    statement.bindStringOrNull(9, model.getSyncError());
    // The tenth placeholder is the WHERE id, bound to the same id as the SET clause, so the key of
    // the matched row stays unchanged.
    statement.bindStringOrNull(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, YogurtPackage model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, YogurtPackage model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setUnit(cursor.getStringOrDefault("unit"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setProduct_id(cursor.getStringOrDefault("product_id"));
    model.setDescription(cursor.getStringOrDefault("description"));
    // Numeric columns use the double and int readers, each falling back to a default when the
    // value is absent or NULL.
    model.setSize(cursor.getDoubleOrDefault("size"));
    model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
    model.setSyncError(cursor.getStringOrDefault("syncError"));
  }

  @Override
  public final boolean exists(YogurtPackage model, DatabaseWrapper wrapper) {
    // True when at least one row has this model's id.
    return SQLite.selectCountOf()
    .from(YogurtPackage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(YogurtPackage model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Nine placeholders in the order used by bindToInsertStatement.
    return "INSERT INTO `YogurtPackage`(`id`,`type`,`unit`,`name`,`product_id`,`description`,`size`,`updateFlag`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Unlike VariableCosts, this table declares no foreign key; product_id is plain TEXT.
    return "CREATE TABLE IF NOT EXISTS `YogurtPackage`(`id` TEXT, `type` TEXT, `unit` TEXT, `name` TEXT, `product_id` TEXT, `description` TEXT, `size` REAL, `updateFlag` INTEGER, `syncError` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `YogurtPackage` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`YogurtPackage`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing WHERE placeholder is the tenth parameter bound in bindToUpdateStatement.
    return "UPDATE `YogurtPackage` SET `id`=?,`type`=?,`unit`=?,`name`=?,`product_id`=?,`description`=?,`size`=?,`updateFlag`=?,`syncError`=? WHERE `id`=?";
  }
}
