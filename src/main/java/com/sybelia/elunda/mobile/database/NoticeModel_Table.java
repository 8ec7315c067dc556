/*
 * Maps NoticeModel objects to and from the `NoticeModel` SQLite table through the DBFlow
 * ModelAdapter contract. Ten columns keep one order across the static properties,
 * ALL_COLUMN_PROPERTIES, the INSERT and UPDATE SQL strings and the bind methods, so the positional
 * placeholders line up. Update, delete and exists identify a row by id alone. The archived column
 * is never stored as null: writes store an empty string in its place, and reads return an empty
 * string when the column is missing or NULL. The three Date fields share one DateConverter taken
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

/**
 * This is generated code. Please do not modify
 */
public final class NoticeModel_Table extends ModelAdapter<NoticeModel> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(NoticeModel.class, "id")
    ;

  public static final Property<String> title = new Property<String>(NoticeModel.class, "title")
    ;

  public static final Property<String> detail = new Property<String>(NoticeModel.class, "detail")
    ;

  public static final Property<String> type = new Property<String>(NoticeModel.class, "type")
    ;

  public static final Property<String> status = new Property<String>(NoticeModel.class, "status")
    ;

  public static final Property<String> archived = new Property<String>(NoticeModel.class, "archived")
    ;

  /**
   * The column holds a Long in the database and a Date in the model. The getter resolves the
   * converter when a query needs it.
   */
  public static final TypeConvertedProperty<Long, Date> notification_date = new TypeConvertedProperty<Long, Date>(NoticeModel.class, "notification_date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // Reads the converter from the adapter instance that FlowManager holds for the model
        // class. All three date properties therefore share the instance the constructor took from
        // the holder.
        return ((NoticeModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final TypeConvertedProperty<Long, Date> start_time = new TypeConvertedProperty<Long, Date>(NoticeModel.class, "start_time", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((NoticeModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final TypeConvertedProperty<Long, Date> end_time = new TypeConvertedProperty<Long, Date>(NoticeModel.class, "end_time", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((NoticeModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final Property<String> action = new Property<String>(NoticeModel.class, "action")
    ;

  /**
   * Same column order as the INSERT and UPDATE strings. The static array is shared by every caller
   * of getAllColumnProperties.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, detail, type,
      status, archived, notification_date, start_time, end_time, action};

  private final DateConverter global_typeConverterDateConverter;

  public NoticeModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast throws ClassCastException unless the holder's Date converter is a DateConverter.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<NoticeModel> getModelClass() {
    return NoticeModel.class;
  }

  @Override
  public final NoticeModel newInstance() {
    return new NoticeModel();
  }

  @Override
  public final Property getProperty(String name) {
    // A bare name is wrapped in backticks first, so "title" and "`title`" both match. The lookup
    // is case-sensitive.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`detail`": {
        return detail;
      }
      case "`type`": {
        return type;
      }
      case "`status`": {
        return status;
      }
      case "`archived`": {
        return archived;
      }
      case "`notification_date`": {
        return notification_date;
      }
      case "`start_time`": {
        return start_time;
      }
      case "`end_time`": {
        return end_time;
      }
      case "`action`": {
        return action;
      }
      default: {
        // Names from other tables or with different case end here with IllegalArgumentException.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NoticeModel model) {
    values.put("`id`", model.getId());
    values.put("`title`", model.getTitle());
    values.put("`detail`", model.getDetail());
    values.put("`type`", model.getType());
    values.put("`status`", model.getStatus());
    // A null archived value is stored as an empty string. Other String columns store NULL instead.
    // The statement binders and loadFromCursor keep the same rule.
    values.put("`archived`", model.getArchived() != null ? model.getArchived() : "");
    values.put("`notification_date`", model.getNotification_date() != null ? global_typeConverterDateConverter.getDBValue(model.getNotification_date()) : null);
    values.put("`start_time`", model.getStart_time() != null ? global_typeConverterDateConverter.getDBValue(model.getStart_time()) : null);
    values.put("`end_time`", model.getEnd_time() != null ? global_typeConverterDateConverter.getDBValue(model.getEnd_time()) : null);
    values.put("`action`", model.getAction());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NoticeModel model,
      int start) {
    // Slots run from 1 + start to 10 + start in the column order of getCompiledStatementQuery.
    // With start 0, id is slot 1 and action is slot 10.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getTitle());
    statement.bindStringOrNull(3 + start, model.getDetail());
    statement.bindStringOrNull(4 + start, model.getType());
    statement.bindStringOrNull(5 + start, model.getStatus());
    // The null case is bound as an empty string instead of NULL, so the archived cell written here
    // is never NULL.
    if (model.getArchived() != null) {
      statement.bindString(6 + start, model.getArchived());
    } else {
      statement.bindString(6 + start, "");
    }
    // Each date binds NULL when absent, and otherwise binds the Long that the converter produced.
    statement.bindNumberOrNull(7 + start, model.getNotification_date() != null ? global_typeConverterDateConverter.getDBValue(model.getNotification_date()) : null);
    statement.bindNumberOrNull(8 + start, model.getStart_time() != null ? global_typeConverterDateConverter.getDBValue(model.getStart_time()) : null);
    statement.bindNumberOrNull(9 + start, model.getEnd_time() != null ? global_typeConverterDateConverter.getDBValue(model.getEnd_time()) : null);
    statement.bindStringOrNull(10 + start, model.getAction());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NoticeModel model) {
    // Slots 1 to 10 fill the SET list, and slot 11 is the WHERE id. Both come from model.getId(),
    // so the key is rewritten with its current value.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getTitle());
    statement.bindStringOrNull(3, model.getDetail());
    statement.bindStringOrNull(4, model.getType());
    statement.bindStringOrNull(5, model.getStatus());
    if (model.getArchived() != null) {
      statement.bindString(6, model.getArchived());
    } else {
      statement.bindString(6, "");
    }
    statement.bindNumberOrNull(7, model.getNotification_date() != null ? global_typeConverterDateConverter.getDBValue(model.getNotification_date()) : null);
    statement.bindNumberOrNull(8, model.getStart_time() != null ? global_typeConverterDateConverter.getDBValue(model.getStart_time()) : null);
    statement.bindNumberOrNull(9, model.getEnd_time() != null ? global_typeConverterDateConverter.getDBValue(model.getEnd_time()) : null);
    statement.bindStringOrNull(10, model.getAction());
    statement.bindStringOrNull(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NoticeModel model) {
    // Fills the single placeholder of getDeleteStatementQuery, so deletion matches on id alone.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NoticeModel model) {
    // Values are looked up by column name. A missing or NULL column leaves the field at the
    // cursor's default.
    model.setId(cursor.getStringOrDefault("id"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setDetail(cursor.getStringOrDefault("detail"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setStatus(cursor.getStringOrDefault("status"));
    // The two-argument form gives "" when the column is missing or NULL. A loaded notice therefore
    // always has a non-null archived value, matching what the binders write.
    model.setArchived(cursor.getStringOrDefault("archived",""));
    // A missing column (-1) or a SQL NULL passes null to the converter. Otherwise the stored Long
    // is read and converted to a Date. start_time and end_time below repeat this.
    int index_notification_date = cursor.getColumnIndex("notification_date");
    if(index_notification_date != -1 && !cursor.isNull(index_notification_date)) {
      model.setNotification_date(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_notification_date)));
    } else {
      model.setNotification_date(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_start_time = cursor.getColumnIndex("start_time");
    if(index_start_time != -1 && !cursor.isNull(index_start_time)) {
      model.setStart_time(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_start_time)));
    } else {
      model.setStart_time(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_end_time = cursor.getColumnIndex("end_time");
    if(index_end_time != -1 && !cursor.isNull(index_end_time)) {
      model.setEnd_time(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_end_time)));
    } else {
      model.setEnd_time(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setAction(cursor.getStringOrDefault("action"));
  }

  @Override
  public final boolean exists(NoticeModel model, DatabaseWrapper database) {
    // Counts the rows matching the primary-key clause, so only the model's id decides the result.
    return SQLite.selectCountOf()
    .from(NoticeModel.class)
    .where(getPrimaryConditionClause(model))
    .hasData(database);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NoticeModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Single condition on id, the same key used by the update WHERE clause and the delete
    // statement.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Ten placeholders, filled by bindToInsertStatement in this column order.
    return "INSERT INTO `NoticeModel`(`id`,`title`,`detail`,`type`,`status`,`archived`,`notification_date`,`start_time`,`end_time`,`action`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. PRIMARY KEY on id allows one row per id.
    return "CREATE TABLE IF NOT EXISTS `NoticeModel`(`id` TEXT, `title` TEXT, `detail` TEXT, `type` TEXT, `status` TEXT, `archived` TEXT, `notification_date` TEXT, `start_time` TEXT, `end_time` TEXT, `action` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NoticeModel` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`NoticeModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list covers all ten columns, and the eleventh placeholder is the WHERE id bound last
    // in bindToUpdateStatement.
    return "UPDATE `NoticeModel` SET `id`=?,`title`=?,`detail`=?,`type`=?,`status`=?,`archived`=?,`notification_date`=?,`start_time`=?,`end_time`=?,`action`=? WHERE `id`=?";
  }
}
