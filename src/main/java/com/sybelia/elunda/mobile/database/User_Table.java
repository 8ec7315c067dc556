/*
 * Maps User objects to and from the `User` SQLite table for the DBFlow library, which calls these
 * overrides to create the table, insert, update, delete, check existence and load rows. The static
 * Property fields name each column for query building. ALL_COLUMN_PROPERTIES and the bind methods
 * follow one column order, id through role, which the INSERT and UPDATE placeholders also use.
 * Organisation and farm are stored only as their id strings and are rebuilt by extra queries when
 * a row is loaded. Both date columns go through one DateConverter, which the constructor fetches
 * from the DatabaseHolder.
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

public final class User_Table extends ModelAdapter<User> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(User.class, "id");

  public static final Property<String> name = new Property<String>(User.class, "name");

  public static final Property<String> phoneNumber = new Property<String>(User.class, "phoneNumber");

  public static final Property<String> password = new Property<String>(User.class, "password");

  public static final Property<String> organisation_id = new Property<String>(User.class, "organisation_id");

  public static final Property<String> farm_id = new Property<String>(User.class, "farm_id");

  /**
   * The converter is looked up lazily through the adapter FlowManager registers for the model
   * class, and the cast to User_Table is what reaches the private converter field;
   * lastModifiedDate below resolves it the same way.
   */
  public static final TypeConvertedProperty<Long, Date> createdDate = new TypeConvertedProperty<Long, Date>(User.class, "createdDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        return ((User_Table) FlowManager.getInstanceAdapter(
            modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final TypeConvertedProperty<Long, Date> lastModifiedDate = new TypeConvertedProperty<Long, Date>(User.class, "lastModifiedDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        return ((User_Table) FlowManager.getInstanceAdapter(
            modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final Property<String> role = new Property<String>(User.class, "role");

  /**
   * The order here matches the column order of the INSERT statement and bind positions 1 to 9, so
   * a new column must be added in the same place in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,phoneNumber,password,organisation_id,farm_id,createdDate,lastModifiedDate,role};

  /**
   * Shared by both date properties and by every bind and load method; it turns a Date into a Long
   * for storage and a Long back into a Date.
   */
  private final DateConverter global_typeConverterDateConverter;

  public User_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final String getTableName() {
    return "`User`";
  }

  @Override
  public final User newInstance() {
    return new User();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "role" and "`role`" both reach the same
    // case; a name with no case, such as "email", falls to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`phoneNumber`": {
        return phoneNumber;
      }
      case "`password`": {
        return password;
      }
      case "`organisation_id`": {
        return organisation_id;
      }
      case "`farm_id`": {
        return farm_id;
      }
      case "`createdDate`": {
        return createdDate;
      }
      case "`lastModifiedDate`": {
        return lastModifiedDate;
      }
      case "`role`": {
        return role;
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

  /**
   * Fills ContentValues with backtick-quoted keys; a missing organisation or farm is written as an
   * explicit NULL rather than left out, so the column is cleared.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, User model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`name`", model.getName());
    contentValues.put("`phoneNumber`", model.getPhoneNumber());
    contentValues.put("`password`", model.getPassword());
    if (model.getOrganisation() != null) {
      contentValues.put("`organisation_id`", model.getOrganisation().getId());
    } else {
      contentValues.putNull("`organisation_id`");
    }

    if (model.getFarm() != null) {
      contentValues.put("`farm_id`", model.getFarm().getId());
    } else {
      contentValues.putNull("`farm_id`");
    }

    // A null date is stored as NULL; otherwise getDBValue gives the Long form of the Date.
    contentValues.put("`createdDate`", model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    contentValues.put("`lastModifiedDate`", model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
    contentValues.put("`role`", model.getRole());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
    // Positions are shifted by start so the caller can place these nine values after others; with
    // start 0, id binds to 1 and role to 9, in the INSERT column order.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getPhoneNumber());
    statement.bindStringOrNull(4 + start, model.getPassword());
    if (model.getOrganisation() != null) {
      statement.bindStringOrNull(5 + start, model.getOrganisation().getId());
    } else {
      statement.bindNull(5 + start);
    }

    if (model.getFarm() != null) {
      statement.bindStringOrNull(6 + start, model.getFarm().getId());
    } else {
      statement.bindNull(6 + start);
    }

    statement.bindNumberOrNull(7 + start, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    statement.bindNumberOrNull(8 + start, model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
    statement.bindStringOrNull(9 + start, model.getRole());
  }

  /**
   * Binds the nine SET values in column order, then the id again for the WHERE placeholder.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getPhoneNumber());
    statement.bindStringOrNull(4, model.getPassword());
    if (model.getOrganisation() != null) {
      statement.bindStringOrNull(5, model.getOrganisation().getId());
    } else {
      statement.bindNull(5);
    }

    if (model.getFarm() != null) {
      statement.bindStringOrNull(6, model.getFarm().getId());
    } else {
      statement.bindNull(6);
    }

    statement.bindNumberOrNull(7, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    statement.bindNumberOrNull(8, model.getLastModifiedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getLastModifiedDate()) : null);
    statement.bindStringOrNull(9, model.getRole());
    // The tenth placeholder is the WHERE `id`=? match, so the row is found by the model's current
    // id; the SET `id` at position 1 writes back that same value.
    statement.bindStringOrNull(10, model.getId());
  }

  /**
   * Only the primary key is bound, matching the single placeholder of the DELETE statement.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys use NO ACTION, so changing or deleting an Organisation or Farm row does
    // not alter User rows that point to it; the referenced table names come from FlowManager.
    return "CREATE TABLE IF NOT EXISTS `User`(`id` TEXT, `name` TEXT, `phoneNumber` TEXT, `password` TEXT, `organisation_id` TEXT, `farm_id` TEXT, `createdDate` TEXT, `lastModifiedDate` TEXT, `role` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`organisation_id`) REFERENCES "
        + FlowManager.getTableName(Organisation.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`farm_id`) REFERENCES "
        + FlowManager.getTableName(Farm.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Columns are found by name, not by position, so any projection can be loaded;
   * getStringOrDefault yields its default when a text column is absent or NULL.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, User model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPhoneNumber(cursor.getStringOrDefault("phoneNumber"));
    model.setPassword(cursor.getStringOrDefault("password"));
    int index_organisation_id = cursor.getColumnIndex("organisation_id");
    if (index_organisation_id != -1 && !cursor.isNull(index_organisation_id)) {
      // Each row with a non-NULL organisation_id runs its own SELECT on Organisation; if no row
      // has that id, querySingle gives null and the model gets no organisation even though an id
      // was stored.
      model.setOrganisation(SQLite.select()
          .from(Organisation.class)
          .where()
          .and(Organisation_Table.id.eq(cursor.getString(index_organisation_id)))
          .querySingle());
    } else {
      model.setOrganisation(null);
    }

    int index_farm_id = cursor.getColumnIndex("farm_id");
    if (index_farm_id != -1 && !cursor.isNull(index_farm_id)) {
      // Same lookup as for organisation, against the Farm table.
      model.setFarm(SQLite.select()
          .from(Farm.class)
          .where()
          .and(Farm_Table.id.eq(cursor.getString(index_farm_id)))
          .querySingle());
    } else {
      model.setFarm(null);
    }

    int index_createdDate = cursor.getColumnIndex("createdDate");
    if (index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdDate)));
    } else {
      // A missing or NULL column gives getModelValue(null), which yields null, so a model reused
      // across rows does not keep an earlier date.
      model.setCreatedDate((Date) global_typeConverterDateConverter.getModelValue(null));
    }

    int index_lastModifiedDate = cursor.getColumnIndex("lastModifiedDate");
    if (index_lastModifiedDate != -1 && !cursor.isNull(index_lastModifiedDate)) {
      model.setLastModifiedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastModifiedDate)));
    } else {
      model.setLastModifiedDate((Date) global_typeConverterDateConverter.getModelValue(null));
    }

    model.setRole(cursor.getStringOrDefault("role"));
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper wrapper) {
    // A count query filtered by the primary key clause; it returns true when a row with the
    // model's id is present.
    return SQLite.selectCountOf()
    .from(User.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(User model) {
    // Builds `id` = model id; exists uses it, and so do DBFlow's other lookups by primary key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Nine placeholders in the same order that bindToInsertStatement fills.
    return "INSERT INTO `User`(`id`,`name`,`phoneNumber`,`password`,`organisation_id`,`farm_id`,`createdDate`,`lastModifiedDate`,`role`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `User` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders: nine SET values, then the id used to find the row.
    return "UPDATE `User` SET `id`=?,`name`=?,`phoneNumber`=?,`password`=?,`organisation_id`=?,`farm_id`=?,`createdDate`=?,`lastModifiedDate`=?,`role`=? WHERE `id`=?";
  }
}
