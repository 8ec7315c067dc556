/*
 * Maps the AnimalHealth model to and from its SQLite table for DBFlow. Static column properties
 * build query conditions, and the bind methods write the model's fields in one fixed column order.
 * That order matches the placeholders in the insert, update and delete SQL strings. loadFromCursor
 * reverses the mapping, turning each stored foreign id back into an object with its own query.
 * createdDate goes through a DateConverter taken from the database holder when the adapter is
 * constructed.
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

public final class AnimalHealth_Table extends ModelAdapter<AnimalHealth> {
  /**
   * Each column property carries the same name as its column in getCreationQuery and is used to
   * build WHERE clauses, such as id.eq(...) in getPrimaryConditionClause.
   */
  public static final Property<String> id = new Property<String>(AnimalHealth.class,
      "id");

  /**
   * Only the referenced Vaccination's id is stored here; loadFromCursor rebuilds the object from
   * it.
   */
  public static final Property<String> vaccination_id = new Property<String>(AnimalHealth.class,
      "vaccination_id");

  /**
   * Stored as plain TEXT with no conversion, unlike createdDate.
   */
  public static final Property<String> date = new Property<String>(AnimalHealth.class,
      "date");

  public static final Property<Double> cost = new Property<Double>(AnimalHealth.class,
      "cost");

  public static final Property<String> treatment_id = new Property<String>(AnimalHealth.class,
      "treatment_id");

  public static final Property<String> healthStatus = new Property<String>(AnimalHealth.class,
      "healthStatus");

  public static final Property<String> animal_id = new Property<String>(AnimalHealth.class,
      "animal_id");

  public static final Property<String> zervice_id = new Property<String>(AnimalHealth.class,
      "zervice_id");

  /**
   * The getter fetches the adapter instance registered for the model class and uses that
   * instance's converter, so it only works once FlowManager has built this adapter.
   */
  public static final TypeConvertedProperty<Long, Date> createdDate = new TypeConvertedProperty<Long, Date>(AnimalHealth.class,
      "createdDate",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((AnimalHealth_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
      });

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,vaccination_id,date,cost,treatment_id,healthStatus,animal_id,zervice_id,createdDate};

  /**
   * Converts between the model's Date and the Long written to the database.
   */
  private final DateConverter global_typeConverterDateConverter;

  public AnimalHealth_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter<?, ?> typeConverter;
    // The converter registered for Date is cast to DateConverter, so a holder with a different
    // Date converter would fail here with a ClassCastException.
    typeConverter = holder.getTypeConverterForClass(java.util.Date.class);
    global_typeConverterDateConverter = (DateConverter)typeConverter;
  }

  @Override
  public final Class<AnimalHealth> getModelClass() {
    return AnimalHealth.class;
  }

  @Override
  public final AnimalHealth newInstance() {
    return new AnimalHealth();
  }

  @Override
  public final Property getProperty(String name) {
    // Names are backtick-quoted before matching, so "cost" and "`cost`" both return cost; any
    // other name throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`vaccination_id`": {
        return vaccination_id;
      }
      case "`date`": {
        return date;
      }
      case "`cost`": {
        return cost;
      }
      case "`treatment_id`": {
        return treatment_id;
      }
      case "`healthStatus`": {
        return healthStatus;
      }
      case "`animal_id`": {
        return animal_id;
      }
      case "`zervice_id`": {
        return zervice_id;
      }
      case "`createdDate`": {
        return createdDate;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AnimalHealth model) {
    // Related objects are reduced to their ids, and a null relation writes a null column.
    values.put("`id`", model.getId());
    values.put("`vaccination_id`", model.getVaccination() != null ? model.getVaccination().getId() : null);
    values.put("`date`", model.getDate());
    values.put("`cost`", model.getCost());
    values.put("`treatment_id`", model.getTreatment() != null ? model.getTreatment().getId() : null);
    values.put("`healthStatus`", model.getHealthStatus());
    values.put("`animal_id`", model.getAnimal() != null ? model.getAnimal().getId() : null);
    values.put("`zervice_id`", model.getZervice() != null ? model.getZervice().getId() : null);
    // A null date stays null; otherwise the converter supplies the Long value.
    values.put("`createdDate`", model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AnimalHealth model,
      int start) {
    // Indexes are shifted by start so these nine values can follow other bound arguments;
    // positions 1 to 9 match the placeholder order in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getVaccination() != null ? model.getVaccination().getId() : null);
    statement.bindStringOrNull(3 + start, model.getDate());
    // cost is bound directly as a double.
    statement.bindDouble(4 + start, model.getCost());
    statement.bindStringOrNull(5 + start, model.getTreatment() != null ? model.getTreatment().getId() : null);
    statement.bindStringOrNull(6 + start, model.getHealthStatus());
    statement.bindStringOrNull(7 + start, model.getAnimal() != null ? model.getAnimal().getId() : null);
    statement.bindStringOrNull(8 + start, model.getZervice() != null ? model.getZervice().getId() : null);
    statement.bindNumberOrNull(9 + start, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AnimalHealth model) {
    // Positions 1 to 9 fill the SET list of getUpdateStatementQuery. Position 10 binds the WHERE
    // id, so the row is found by the model's current id and its id column is rewritten with the
    // same value.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getVaccination() != null ? model.getVaccination().getId() : null);
    statement.bindStringOrNull(3, model.getDate());
    statement.bindDouble(4, model.getCost());
    statement.bindStringOrNull(5, model.getTreatment() != null ? model.getTreatment().getId() : null);
    statement.bindStringOrNull(6, model.getHealthStatus());
    statement.bindStringOrNull(7, model.getAnimal() != null ? model.getAnimal().getId() : null);
    statement.bindStringOrNull(8, model.getZervice() != null ? model.getZervice().getId() : null);
    statement.bindNumberOrNull(9, model.getCreatedDate() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedDate()) : null);
    statement.bindStringOrNull(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AnimalHealth model) {
    // The delete statement has one placeholder, the primary key.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key, and the four foreign keys take NO ACTION on update or delete. The
    // referenced table names are looked up through FlowManager when this runs.
    return "CREATE TABLE IF NOT EXISTS `AnimalHealth`(`id` TEXT, `vaccination_id` TEXT, `date` TEXT, `cost` REAL, `treatment_id` TEXT, `healthStatus` TEXT, `animal_id` TEXT, `zervice_id` TEXT, `createdDate` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`vaccination_id`) REFERENCES " + FlowManager.getTableName(Vaccination.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`treatment_id`) REFERENCES " + FlowManager.getTableName(Treatment.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`animal_id`) REFERENCES " + FlowManager.getTableName(Animal.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`zervice_id`) REFERENCES " + FlowManager.getTableName(Zervice.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AnimalHealth model) {
    // Plain columns are read by name; missing columns fall back to the cursor's default value.
    model.setId(cursor.getStringOrDefault("id"));
    int index_vaccination_id = cursor.getColumnIndex("vaccination_id");
    // A missing column (index -1) or a SQL NULL clears the relation; otherwise a separate
    // single-row select loads the referenced Vaccination by id. Loading one row can therefore run
    // up to four extra queries.
    if(index_vaccination_id != -1 && !cursor.isNull(index_vaccination_id)) {
      model.setVaccination(SQLite.select()
        .from(Vaccination.class).where(Vaccination_Table.id.eq(cursor.getString(index_vaccination_id)))
        .querySingle());
    } else  {
      model.setVaccination(null);
    }
    model.setDate(cursor.getStringOrDefault("date"));
    model.setCost(cursor.getDoubleOrDefault("cost"));
    int index_treatment_id = cursor.getColumnIndex("treatment_id");
    if(index_treatment_id != -1 && !cursor.isNull(index_treatment_id)) {
      model.setTreatment(SQLite.select()
        .from(Treatment.class).where(Treatment_Table.id.eq(cursor.getString(index_treatment_id)))
        .querySingle());
    } else  {
      model.setTreatment(null);
    }
    model.setHealthStatus(cursor.getStringOrDefault("healthStatus"));
    int index_animal_id = cursor.getColumnIndex("animal_id");
    if(index_animal_id != -1 && !cursor.isNull(index_animal_id)) {
      model.setAnimal(SQLite.select()
        .from(Animal.class).where(Animal_Table.id.eq(cursor.getString(index_animal_id)))
        .querySingle());
    } else  {
      model.setAnimal(null);
    }
    int index_zervice_id = cursor.getColumnIndex("zervice_id");
    if(index_zervice_id != -1 && !cursor.isNull(index_zervice_id)) {
      model.setZervice(SQLite.select()
        .from(Zervice.class).where(Zervice_Table.id.eq(cursor.getString(index_zervice_id)))
        .querySingle());
    } else  {
      model.setZervice(null);
    }
    int index_createdDate = cursor.getColumnIndex("createdDate");
    if(index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
      // The stored Long is turned back into a Date; a NULL column is passed to the converter as
      // null.
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdDate)));
    } else  {
      model.setCreatedDate(global_typeConverterDateConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(AnimalHealth model, DatabaseWrapper wrapper) {
    // Checks for an existing row using only the primary key clause, so other fields are ignored.
    return SQLite.selectCountOf()
    .from(AnimalHealth.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AnimalHealth model) {
    // Only id identifies a row; for id "a1" the clause becomes `id`='a1'.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The nine placeholders follow the binding order of bindToInsertStatement.
    return "INSERT INTO `AnimalHealth`(`id`,`vaccination_id`,`date`,`cost`,`treatment_id`,`healthStatus`,`animal_id`,`zervice_id`,`createdDate`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AnimalHealth` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`AnimalHealth`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders: nine SET values followed by the WHERE id, as bound in
    // bindToUpdateStatement.
    return "UPDATE `AnimalHealth` SET `id`=?,`vaccination_id`=?,`date`=?,`cost`=?,`treatment_id`=?,`healthStatus`=?,`animal_id`=?,`zervice_id`=?,`createdDate`=? WHERE `id`=?";
  }
}
