/*
 * Maps PregnancyDiagnosis objects to and from rows of the `PregnancyDiagnosis` table for DBFlow,
 * covering eight columns: id, result, three dates, updateFlag, animal_id and syncError. Insert and
 * update paths turn each Date into a Long through one shared DateConverter and store the linked
 * Animal only as its id. Reading a row reverses this, and it runs a second query to fetch the
 * Animal for a non-null animal_id. The positional binders must follow the column order of the
 * INSERT and UPDATE strings returned further down, while ContentValues is keyed by column name.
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

public final class PregnancyDiagnosis_Table extends ModelAdapter<PregnancyDiagnosis> {
  public static final Property<String> id = new Property<String>(PregnancyDiagnosis.class, "id");

  public static final Property<String> result = new Property<String>(PregnancyDiagnosis.class, "result");

  public static final TypeConvertedProperty<Long, Date> ed_date = new TypeConvertedProperty<Long, Date>(PregnancyDiagnosis.class, "ed_date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The static property cannot reach an instance field, so the converter is fetched when
      // needed from the adapter FlowManager has registered for the model class.
      PregnancyDiagnosis_Table adapter = (PregnancyDiagnosis_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> lastModifiedDate = new TypeConvertedProperty<Long, Date>(PregnancyDiagnosis.class, "lastModifiedDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      PregnancyDiagnosis_Table adapter = (PregnancyDiagnosis_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<Integer> updateFlag = new Property<Integer>(PregnancyDiagnosis.class, "updateFlag");

  public static final TypeConvertedProperty<Long, Date> dateOfSubmission = new TypeConvertedProperty<Long, Date>(PregnancyDiagnosis.class, "dateOfSubmission", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      PregnancyDiagnosis_Table adapter = (PregnancyDiagnosis_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<String> animal_id = new Property<String>(PregnancyDiagnosis.class, "animal_id");

  public static final Property<String> syncError = new Property<String>(PregnancyDiagnosis.class, "syncError");

  /**
   * Same column order as the INSERT statement, so position N in this array matches placeholder N
   * there.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,result,ed_date,lastModifiedDate,updateFlag,dateOfSubmission,animal_id,syncError};

  /**
   * Shared by ed_date, lastModifiedDate and dateOfSubmission for both writing (Date to Long) and
   * reading (Long to Date); set once in the constructor.
   */
  private final DateConverter global_typeConverterDateConverter;

  public PregnancyDiagnosis_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter type_converter;
    // The cast needs the converter registered for Date to be a DateConverter; any other converter
    // type fails here with a ClassCastException.
    type_converter = holder.getTypeConverterForClass(Date.class);
    global_typeConverterDateConverter = (DateConverter) type_converter;
  }

  @Override
  public final Class<PregnancyDiagnosis> getModelClass() {
    return PregnancyDiagnosis.class;
  }

  @Override
  public final PregnancyDiagnosis newInstance() {
    return new PregnancyDiagnosis();
  }

  @Override
  public final Property getProperty(String name) {
    // Accepts names with or without backticks: both "result" and "`result`" become "`result`" and
    // return the same property.
    String pairSeparator = QueryBuilder.quoteIfNeeded(name);
    switch (pairSeparator) {
      case "`id`": {
        return id;
      }
      case "`result`": {
        return result;
      }
      case "`ed_date`": {
        return ed_date;
      }
      case "`lastModifiedDate`": {
        return lastModifiedDate;
      }
      case "`updateFlag`": {
        return updateFlag;
      }
      case "`dateOfSubmission`": {
        return dateOfSubmission;
      }
      case "`animal_id`": {
        return animal_id;
      }
      case "`syncError`": {
        return syncError;
      }
      // Names that are not columns of this table are rejected, not mapped to null.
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
  public final void bindToInsertValues(ContentValues values, PregnancyDiagnosis model) {
    // ContentValues is keyed by quoted column name, so the order of puts here need not match the
    // statement order.
    values.put("`id`", model.getId());
    values.put("`result`", model.getResult());
    // A null Date becomes an explicit SQL NULL rather than leaving the key out.
    Long refDateOfSubmission = null;
    java.util.Date dateOfSubmissionModel = model.getDateOfSubmission();
    if(dateOfSubmissionModel != null) {
      refDateOfSubmission = global_typeConverterDateConverter.getDBValue(dateOfSubmissionModel);
    }
    if(refDateOfSubmission != null) {
      values.put("`dateOfSubmission`", refDateOfSubmission);
    } else {
      values.putNull("`dateOfSubmission`");
    }

    // Only the related Animal's id is stored, and a missing Animal gives a NULL foreign key.
    if (model.getAnimal() != null) {
        values.put("`animal_id`", model.getAnimal().getId());
      } else {
      values.putNull("`animal_id`");
    }

    values.put("`syncError`", model.getSyncError());
    Long refEd_date = null;
    java.util.Date ed_dateModel = model.getEd_date();
    if(ed_dateModel != null) {
      refEd_date = global_typeConverterDateConverter.getDBValue(ed_dateModel);
    }
    if(refEd_date != null) {
      values.put("`ed_date`", refEd_date);
    } else {
      values.putNull("`ed_date`");
    }

    Long refLastModifiedDate = null;
    java.util.Date lastModifiedDateModel = model.getLastModifiedDate();
    if(lastModifiedDateModel != null) {
      refLastModifiedDate = global_typeConverterDateConverter.getDBValue(lastModifiedDateModel);
    }
    if(refLastModifiedDate != null) {
      values.put("`lastModifiedDate`", refLastModifiedDate);
    } else {
      values.putNull("`lastModifiedDate`");
    }

    values.put("`updateFlag`", model.getUpdateFlag());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PregnancyDiagnosis model, int start) {
    // Placeholders 1 to 8 follow the INSERT column order: id, result, ed_date, lastModifiedDate,
    // updateFlag, dateOfSubmission, animal_id, syncError. With start 0, id binds to 1 and
    // syncError to 8; a nonzero start shifts every index by that amount.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getResult());
    Long refEd_date = null;
    java.util.Date ed_dateModel = model.getEd_date();
    if(ed_dateModel != null) {
    refEd_date = global_typeConverterDateConverter.getDBValue(ed_dateModel);
    }
    statement.bindNumberOrNull(3 + start, refEd_date);
    Long refLastModifiedDate = null;
    java.util.Date lastModifiedDateModel = model.getLastModifiedDate();
    if(lastModifiedDateModel != null) {
    refLastModifiedDate = global_typeConverterDateConverter.getDBValue(lastModifiedDateModel);
    }
    statement.bindNumberOrNull(4 + start, refLastModifiedDate);
    // updateFlag is always bound as an integer, never as NULL.
    statement.bindLong(5 + start, model.getUpdateFlag());
    Long refDateOfSubmission = null;
    java.util.Date dateOfSubmissionModel = model.getDateOfSubmission();
    if(dateOfSubmissionModel != null) {
    refDateOfSubmission = global_typeConverterDateConverter.getDBValue(dateOfSubmissionModel);
    }
    statement.bindNumberOrNull(6 + start, refDateOfSubmission);
    if (model.getAnimal() != null) {
      statement.bindStringOrNull(7 + start, model.getAnimal().getId());
    } else {
      statement.bindNull(7 + start);
    }

    statement.bindStringOrNull(8 + start, model.getSyncError());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PregnancyDiagnosis model) {
    // Indexes 1 to 8 fill the SET list in INSERT column order, and index 9 fills the WHERE id
    // placeholder. A row is therefore found by the model's current id, which is also written back
    // unchanged.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getResult());
    Long refEd_date = null;
    java.util.Date ed_dateModel = model.getEd_date();
    if(ed_dateModel != null) {
      refEd_date = global_typeConverterDateConverter.getDBValue(ed_dateModel);
    }
    statement.bindNumberOrNull(3, refEd_date);
    Long refLastModifiedDate = null;
    java.util.Date lastModifiedDateModel = model.getLastModifiedDate();
    if(lastModifiedDateModel != null) {
      refLastModifiedDate = global_typeConverterDateConverter.getDBValue(lastModifiedDateModel);
    }
    statement.bindNumberOrNull(4, refLastModifiedDate);
    statement.bindLong(5, model.getUpdateFlag());
    Long refDateOfSubmission = null;
    java.util.Date dateOfSubmissionModel = model.getDateOfSubmission();
    if(dateOfSubmissionModel != null) {
      refDateOfSubmission = global_typeConverterDateConverter.getDBValue(dateOfSubmissionModel);
    }
    statement.bindNumberOrNull(6, refDateOfSubmission);
    if (model.getAnimal() != null) {
      statement.bindStringOrNull(7, model.getAnimal().getId());
    } else {
      statement.bindNull(7);
    }

    statement.bindStringOrNull(8, model.getSyncError());
    statement.bindStringOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PregnancyDiagnosis model) {
    // Fills the single WHERE `id`=? placeholder of the delete query.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key, and animal_id references the id column of the table FlowManager
    // reports for Animal, resolved each time this is called. NO ACTION means deleting or changing
    // an Animal neither cascades to nor clears these rows.
    return "CREATE TABLE IF NOT EXISTS `PregnancyDiagnosis`(`id` TEXT, `result` TEXT, `ed_date` TEXT, `lastModifiedDate` TEXT, `updateFlag` INTEGER, `dateOfSubmission` TEXT, `animal_id` TEXT, `syncError` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`animal_id`) REFERENCES " + FlowManager.getTableName(Animal.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PregnancyDiagnosis model) {
    // The OrDefault getters give the type's default (null for strings) when the column is absent
    // or NULL.
    model.setId(cursor.getStringOrDefault("id"));
    model.setResult(cursor.getStringOrDefault("result"));
    // getColumnIndex returns -1 when the column is missing from the cursor; that case and a NULL
    // value both pass null to the converter.
    int index_ed_date = cursor.getColumnIndex("ed_date");
    if(index_ed_date != -1 && !cursor.isNull(index_ed_date)) {
      model.setEd_date(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_ed_date)));
    } else {
      model.setEd_date(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_lastModifiedDate = cursor.getColumnIndex("lastModifiedDate");
    if(index_lastModifiedDate != -1 && !cursor.isNull(index_lastModifiedDate)) {
      model.setLastModifiedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastModifiedDate)));
    } else {
      model.setLastModifiedDate(global_typeConverterDateConverter.getModelValue(null));
    }
    // A missing or NULL updateFlag loads as 0.
    model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
    int index_dateOfSubmission = cursor.getColumnIndex("dateOfSubmission");
    if(index_dateOfSubmission != -1 && !cursor.isNull(index_dateOfSubmission)) {
      model.setDateOfSubmission(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_dateOfSubmission)));
    } else {
      model.setDateOfSubmission(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_animal_id = cursor.getColumnIndex("animal_id");
    // Each row with an animal_id costs one extra SELECT on Animal by id; if no Animal matches,
    // querySingle yields null, so a dangling id loads as no animal.
    if(index_animal_id != -1 && !cursor.isNull(index_animal_id)) {
    model.setAnimal(SQLite.select()
    .from(Animal.class)
    .where()
    .and(Animal_Table.id.eq(cursor.getString(index_animal_id)))
    .querySingle());
    } else {
      model.setAnimal(null);
    }

    model.setSyncError(cursor.getStringOrDefault("syncError"));
  }

  @Override
  public final boolean exists(PregnancyDiagnosis model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's id and reports whether that count query finds data.
    return SQLite.selectCountOf()
    .from(PregnancyDiagnosis.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PregnancyDiagnosis model) {
    // The key is id alone, which matches the WHERE clauses of the update and delete queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Its column order fixes the placeholder indexes used by bindToInsertStatement.
    return "INSERT INTO `PregnancyDiagnosis`(`id`,`result`,`ed_date`,`lastModifiedDate`,`updateFlag`,`dateOfSubmission`,`animal_id`,`syncError`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PregnancyDiagnosis` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`PregnancyDiagnosis`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: eight in SET and the last for WHERE, matching bindToUpdateStatement.
    return "UPDATE `PregnancyDiagnosis` SET `id`=?,`result`=?,`ed_date`=?,`lastModifiedDate`=?,`updateFlag`=?,`dateOfSubmission`=?,`animal_id`=?,`syncError`=? WHERE `id`=?";
  }
}
