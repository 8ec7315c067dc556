/*
 * Maps VariableCosts objects to rows of the VariableCosts SQLite table through DBFlow's
 * ModelAdapter contract. The static Property handles serve two purposes: they build typed where
 * clauses, and getProperty looks them up by column name. The bind methods copy model fields into
 * the insert, update and delete statements, using the same column order as the SQL strings
 * returned further down; loadFromCursor does the reverse. The farm relation is stored only as the
 * farm's id in farm_id, so reading a row runs a second query to rebuild the referenced Farm. Every
 * cost, date and period value is kept as TEXT.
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

public final class VariableCosts_Table extends ModelAdapter<VariableCosts> {

  /**
   * Column handle used in typed clauses, for example id.eq(...) in getPrimaryConditionClause,
   * which makes id the sole primary-key column.
   */
  public static final Property<String> id = new Property<String>(VariableCosts.class, "id");

  public static final Property<String> herdCosts = new Property<String>(VariableCosts.class, "herdCosts");

  public static final Property<String> feedCosts = new Property<String>(VariableCosts.class, "feedCosts");

  public static final Property<String> overheadCosts = new Property<String>(VariableCosts.class, "overheadCosts");

  public static final Property<String> shedCosts = new Property<String>(VariableCosts.class, "shedCosts");

  public static final Property<String> date = new Property<String>(VariableCosts.class, "date");

  public static final Property<String> period = new Property<String>(VariableCosts.class, "period");

  public static final Property<String> farm_id = new Property<String>(VariableCosts.class, "farm_id");

  /**
   * This order matches the column lists in the insert and update SQL and the bind indexes 1 to 8,
   * so it must change together with them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,herdCosts,feedCosts,overheadCosts,shedCosts,date,period,farm_id};

  public VariableCosts_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<VariableCosts> getModelClass() {
    return VariableCosts.class;
  }

  @Override
  public final VariableCosts newInstance() {
    return new VariableCosts();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "herdCosts" and "`herdCosts`" reach
    // the same case; any other spelling, including a different letter case, falls through to the
    // exception.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`herdCosts`": {
        return herdCosts;
      }
      case "`feedCosts`": {
        return feedCosts;
      }
      case "`overheadCosts`": {
        return overheadCosts;
      }
      case "`shedCosts`": {
        return shedCosts;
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
  public final void bindToInsertValues(ContentValues values, VariableCosts model) {
    // Keys carry the backtick-quoted column names, matching the form used in the SQL strings
    // below.
    values.put("`id`", model.getId());
    values.put("`herdCosts`", model.getHerdCosts());
    values.put("`feedCosts`", model.getFeedCosts());
    values.put("`overheadCosts`", model.getOverheadCosts());
    values.put("`shedCosts`", model.getShedCosts());
    values.put("`date`", model.getDate());
    values.put("`period`", model.getPeriod());
    // Only the farm's id is persisted; a model with no farm writes SQL NULL instead of
    // dereferencing a null farm.
    if (model.getFarm()!= null) {
      values.put("`farm_id`", model.getFarm().getId());
    } else  {
      values.putNull("`farm_id`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, VariableCosts model,
      int start) {
    // start shifts every placeholder index so the binding can fill a statement whose earlier
    // parameters are already taken; with start 0, id goes to placeholder 1 and farm_id to 8.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getHerdCosts());
    statement.bindStringOrNull(3 + start, model.getFeedCosts());
    statement.bindStringOrNull(4 + start, model.getOverheadCosts());
    statement.bindStringOrNull(5 + start, model.getShedCosts());
    statement.bindStringOrNull(6 + start, model.getDate());
    statement.bindStringOrNull(7 + start, model.getPeriod());
    if (model.getFarm()!= null) {
      statement.bindStringOrNull(8 + start, model.getFarm().getId());
    } else  {
      statement.bindNull(8 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, VariableCosts model) {
    // Placeholders 1 to 8 are the SET values, in the same order as the insert binding.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getHerdCosts());
    statement.bindStringOrNull(3, model.getFeedCosts());
    statement.bindStringOrNull(4, model.getOverheadCosts());
    statement.bindStringOrNull(5, model.getShedCosts());
    statement.bindStringOrNull(6, model.getDate());
    statement.bindStringOrNull(7, model.getPeriod());
    if (model.getFarm()!= null) {
      statement.bindStringOrNull(8, model.getFarm().getId());
    } else  {
      statement.bindNull(8);
    }
    // The ninth placeholder is the WHERE id, bound to the same id as the SET clause, so an update
    // rewrites the row the model currently identifies and leaves its key unchanged.
    statement.bindStringOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, VariableCosts model) {
    // The delete query has a single placeholder, the primary key id.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from Farm's mapping at call time rather than being written
    // in.
    return "CREATE TABLE IF NOT EXISTS `VariableCosts`(`id` TEXT, `herdCosts` TEXT, `feedCosts` TEXT, `overheadCosts` TEXT, `shedCosts` TEXT, `date` TEXT, `period` TEXT, `farm_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`farm_id`) REFERENCES " + FlowManager.getTableName(Farm.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, VariableCosts model) {
    // Each getter falls back to a default value when the column is absent or NULL instead of
    // failing.
    model.setId(cursor.getStringOrDefault("id"));
    model.setHerdCosts(cursor.getStringOrDefault("herdCosts"));
    model.setFeedCosts(cursor.getStringOrDefault("feedCosts"));
    model.setOverheadCosts(cursor.getStringOrDefault("overheadCosts"));
    model.setShedCosts(cursor.getStringOrDefault("shedCosts"));
    model.setDate(cursor.getStringOrDefault("date"));
    model.setPeriod(cursor.getStringOrDefault("period"));
    // getColumnIndex returns -1 when the cursor lacks the column. A non-null farm_id triggers one
    // extra select of Farm for each loaded row, and querySingle leaves the farm null if no
    // matching Farm row exists.
    int index_farm_id = cursor.getColumnIndex("farm_id");
    if (index_farm_id != -1 && !cursor.isNull(index_farm_id)) {
      model.setFarm((Farm) SQLite.select().from(Farm.class).where().and(Farm_Table.id.eq(cursor.getString(index_farm_id))).querySingle());
    } else  {
      model.setFarm(null);
    }
  }

  @Override
  public final boolean exists(VariableCosts model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause; hasData is true when that count is above zero.
    return SQLite.selectCountOf()
    .from(VariableCosts.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(VariableCosts model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight placeholders, filled by bindToInsertStatement with its start offset.
    return "INSERT INTO `VariableCosts`(`id`,`herdCosts`,`feedCosts`,`overheadCosts`,`shedCosts`,`date`,`period`,`farm_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `VariableCosts` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned already backtick-quoted so it can be spliced directly into SQL.
    return "`VariableCosts`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `VariableCosts` SET `id`=?,`herdCosts`=?,`feedCosts`=?,`overheadCosts`=?,`shedCosts`=?,`date`=?,`period`=?,`farm_id`=? WHERE `id`=?";
  }
}
