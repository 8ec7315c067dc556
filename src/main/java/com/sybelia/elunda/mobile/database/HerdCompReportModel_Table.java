/*
 * Maps HerdCompReportModel objects to and from the `HerdCompReportModel` SQLite table through
 * DBFlow's ModelAdapter contract, with every column stored as TEXT and `id` as the primary key.
 * The farm relation is stored as a single `farm_id` column that points at the Farm table's `id`.
 * The insert, update and delete binders fill the `?` placeholders of the matching query strings at
 * the end of the class, so the order of binds and the order of columns in those strings must stay
 * in step. Reading a row back runs one extra query to rebuild the Farm object.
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

public final class HerdCompReportModel_Table extends ModelAdapter<HerdCompReportModel> {

  /**
   * Primary key column; insert, update, delete and exists all find a row by this value alone.
   */
  public static final Property<String> id = new Property<String>(HerdCompReportModel.class, "id");

  public static final Property<String> totallactating = new Property<String>(HerdCompReportModel.class, "totallactating");

  public static final Property<String> ttnonlactating = new Property<String>(HerdCompReportModel.class, "ttnonlactating");

  public static final Property<String> maturecows = new Property<String>(HerdCompReportModel.class, "maturecows");

  public static final Property<String> calves = new Property<String>(HerdCompReportModel.class, "calves");

  public static final Property<String> heifers = new Property<String>(HerdCompReportModel.class, "heifers");

  public static final Property<String> bulls = new Property<String>(HerdCompReportModel.class, "bulls");

  public static final Property<String> date = new Property<String>(HerdCompReportModel.class, "date");

  public static final Property<String> period = new Property<String>(HerdCompReportModel.class, "period");

  /**
   * Holds only the related Farm's id, not the Farm itself; loadFromCursor turns it back into an
   * object.
   */
  public static final Property<String> farm_id = new Property<String>(HerdCompReportModel.class, "farm_id");

  /**
   * Column order here follows the column order of the INSERT and UPDATE strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,totallactating,ttnonlactating,maturecows,calves,heifers,bulls,date,period,farm_id};

  public HerdCompReportModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<HerdCompReportModel> getModelClass() {
    return HerdCompReportModel.class;
  }

  @Override
  public final HerdCompReportModel newInstance() {
    return new HerdCompReportModel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either `calves` or "`calves`"; both reach the same case,
    // since the cases are written in quoted form.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`totallactating`": {
        return totallactating;
      }
      case "`ttnonlactating`": {
        return ttnonlactating;
      }
      case "`maturecows`": {
        return maturecows;
      }
      case "`calves`": {
        return calves;
      }
      case "`heifers`": {
        return heifers;
      }
      case "`bulls`": {
        return bulls;
      }
      case "`date`": {
        return date;
      }
      case "`period`": {
        return period;
      }
      case "`farm_id`": {
        return farm_id;
      }
      // Names that do not belong to this table fail loudly instead of returning null.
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
  public final void bindToInsertValues(ContentValues values, HerdCompReportModel model) {
    values.put("`id`", model.getId());
    values.put("`totallactating`", model.getTotallactating());
    values.put("`ttnonlactating`", model.getTtnonlactating());
    values.put("`maturecows`", model.getMaturecows());
    values.put("`calves`", model.getCalves());
    values.put("`heifers`", model.getHeifers());
    values.put("`bulls`", model.getBulls());
    values.put("`date`", model.getDate());
    values.put("`period`", model.getPeriod());
    // With no Farm attached, `farm_id` is written as NULL rather than skipped, so the key is
    // always present in the values.
    if (model.getFarm() != null) {
      values.put("`farm_id`", model.getFarm().getId()); 
    } else {
      values.putNull("`farm_id`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HerdCompReportModel model, int start) {
    // `start` shifts every position so these values can follow parameters bound earlier in the
    // same statement; with start 0 they fill positions 1 to 10 of the INSERT string.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getTotallactating());
    statement.bindStringOrNull(3 + start, model.getTtnonlactating());
    statement.bindStringOrNull(4 + start, model.getMaturecows());
    statement.bindStringOrNull(5 + start, model.getCalves());
    statement.bindStringOrNull(6 + start, model.getHeifers());
    statement.bindStringOrNull(7 + start, model.getBulls());
    statement.bindStringOrNull(8 + start, model.getDate());
    statement.bindStringOrNull(9 + start, model.getPeriod());
    if (model.getFarm() != null) {
      statement.bindStringOrNull(10 + start, model.getFarm().getId()); 
    } else {
      statement.bindNull(10 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, HerdCompReportModel model) {
    // Positions 1 to 10 follow the SET list of getUpdateStatementQuery.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getTotallactating());
    statement.bindStringOrNull(3, model.getTtnonlactating());
    statement.bindStringOrNull(4, model.getMaturecows());
    statement.bindStringOrNull(5, model.getCalves());
    statement.bindStringOrNull(6, model.getHeifers());
    statement.bindStringOrNull(7, model.getBulls());
    statement.bindStringOrNull(8, model.getDate());
    statement.bindStringOrNull(9, model.getPeriod());
    if (model.getFarm() != null) {
      statement.bindStringOrNull(10, model.getFarm().getId()); 
    } else {
      statement.bindNull(10);
    }
    // Position 11 is the WHERE `id`=? placeholder. It gets the same id as position 1, so an update
    // can only rewrite the row that already has this id and never changes its key.
    statement.bindStringOrNull(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, HerdCompReportModel model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // The Farm table name is taken from FlowManager instead of being written out. NO ACTION means
    // changes to a Farm row are not carried over to rows that refer to it.
    return "CREATE TABLE IF NOT EXISTS `HerdCompReportModel`(`id` TEXT, `totallactating` TEXT, `ttnonlactating` TEXT, `maturecows` TEXT, `calves` TEXT, `heifers` TEXT, `bulls` TEXT, `date` TEXT, `period` TEXT, `farm_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`farm_id`) REFERENCES " + FlowManager.getTableName(Farm.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, HerdCompReportModel model) {
    // Each setter is passed whatever getStringOrDefault yields for the column, including when the
    // value is NULL or the column is not in the cursor.
    model.setId(cursor.getStringOrDefault("id"));
    model.setTotallactating(cursor.getStringOrDefault("totallactating"));
    model.setTtnonlactating(cursor.getStringOrDefault("ttnonlactating"));
    model.setMaturecows(cursor.getStringOrDefault("maturecows"));
    model.setCalves(cursor.getStringOrDefault("calves"));
    model.setHeifers(cursor.getStringOrDefault("heifers"));
    model.setBulls(cursor.getStringOrDefault("bulls"));
    model.setDate(cursor.getStringOrDefault("date"));
    model.setPeriod(cursor.getStringOrDefault("period"));
    // An index of -1 means the cursor's projection left this column out. That case is treated the
    // same as a NULL key.
    int index_farm_id = cursor.getColumnIndex("farm_id");
    if (index_farm_id != -1 && !cursor.isNull(index_farm_id)) {
      // Runs a separate query on the Farm table for each loaded row. If no Farm has this id,
      // querySingle yields null and the model gets no farm.
      model.setFarm(SQLite.select()
      .from(Farm.class)
      .where(Farm_Table.id.eq(cursor.getString(index_farm_id)))
      .querySingle());
    } else {
      model.setFarm(null);
    }
  }

  @Override
  public final boolean exists(HerdCompReportModel model, DatabaseWrapper wrapper) {
    // Counts rows that match the id clause from getPrimaryConditionClause, using the wrapper
    // passed in.
    return SQLite.selectCountOf()
    .from(HerdCompReportModel.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(HerdCompReportModel model) {
    // The clause tests the id alone, because `id` is the whole primary key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Ten placeholders, filled by bindToInsertStatement in this order.
    return "INSERT INTO `HerdCompReportModel`(`id`,`totallactating`,`ttnonlactating`,`maturecows`,`calves`,`heifers`,`bulls`,`date`,`period`,`farm_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Delete matches on the primary key only.
    return "DELETE FROM `HerdCompReportModel` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks so it can be placed directly into SQL text.
    return "`HerdCompReportModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing WHERE placeholder is the eleventh parameter.
    return "UPDATE `HerdCompReportModel` SET `id`=?,`totallactating`=?,`ttnonlactating`=?,`maturecows`=?,`calves`=?,`heifers`=?,`bulls`=?,`date`=?,`period`=?,`farm_id`=? WHERE `id`=?";
  }
}
