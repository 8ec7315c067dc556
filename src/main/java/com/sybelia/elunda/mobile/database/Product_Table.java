/*
 * Maps Product objects to and from rows of the `Product` table for DBFlow, with five plain
 * columns: id, name, description, updateFlag and syncError. No type converters or related models
 * are involved, so every value is bound or read directly from the model's getters and setters.
 * Inserts and updates bind by position in the column order of the INSERT and UPDATE strings, and
 * deletes and existence checks use id alone.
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

public final class Product_Table extends ModelAdapter<Product> {
  public static final Property<String> id = new Property<String>(Product.class, "id");

  public static final Property<String> name = new Property<String>(Product.class, "name");

  public static final Property<String> description = new Property<String>(Product.class, "description");

  public static final Property<Integer> updateFlag = new Property<Integer>(Product.class, "updateFlag");

  public static final Property<String> syncError = new Property<String>(Product.class, "syncError");

  /**
   * Same order as the INSERT column list, so array position matches placeholder position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,description,updateFlag,syncError};

  /**
   * No type converter lookup is needed because every column is a String or an Integer.
   */
  public Product_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Product> getModelClass() {
    return Product.class;
  }

  @Override
  public final Product newInstance() {
    return new Product();
  }

  @Override
  public final Property getProperty(String name) {
    // Backticks are added when absent, so "name" and "`name`" both match; case order in the switch
    // has no effect, and unknown names throw.
    String pairSeparator = QueryBuilder.quoteIfNeeded(name);
    switch (pairSeparator) {
      case "`name`": {
        return Product_Table.name;
      }
      case "`updateFlag`": {
        return Product_Table.updateFlag;
      }
      case "`description`": {
        return Product_Table.description;
      }
      case "`id`": {
        return Product_Table.id;
      }
      case "`syncError`": {
        return Product_Table.syncError;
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
  public final void bindToInsertValues(ContentValues values, Product model) {
    // Keyed by column name, so put order is free; a null string is stored as SQL NULL by
    // ContentValues.
    values.put("`id`", model.getId());

    values.put("`name`", model.getName());

    values.put("`description`", model.getDescription());

    values.put("`updateFlag`", model.getUpdateFlag());

    values.put("`syncError`", model.getSyncError());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Product model, int start) {
    // Indexes follow INSERT order (id, name, description, updateFlag, syncError), each shifted by
    // start.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getDescription());
    // updateFlag is always bound as an integer value.
    statement.bindLong(4 + start, model.getUpdateFlag());
    statement.bindStringOrNull(5 + start, model.getSyncError());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Product model) {
    // Indexes 1 to 5 fill SET, and index 6 is the WHERE id, so the row is matched by the model's
    // current id.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getDescription());
    statement.bindLong(4, model.getUpdateFlag());
    statement.bindStringOrNull(5, model.getSyncError());
    statement.bindStringOrNull(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Product model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Product model) {
    // Missing or NULL columns load as null for strings and 0 for updateFlag.
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
    model.setSyncError(cursor.getStringOrDefault("syncError"));
  }

  @Override
  public final boolean exists(Product model, DatabaseWrapper wrapper) {
    // True only when a row with the model's id is found.
    return SQLite.selectCountOf()
    .from(Product.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Product model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Product`(`id`,`name`,`description`,`updateFlag`,`syncError`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key, and there are no foreign keys, unlike the diagnosis table.
    return "CREATE TABLE IF NOT EXISTS `Product`(`id` TEXT, `name` TEXT, `description` TEXT, `updateFlag` INTEGER, `syncError` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Product` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Product`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Six placeholders: five SET values then the WHERE id, matching bindToUpdateStatement.
    return "UPDATE `Product` SET `id`=?,`name`=?,`description`=?,`updateFlag`=?,`syncError`=? WHERE `id`=?";
  }
}
