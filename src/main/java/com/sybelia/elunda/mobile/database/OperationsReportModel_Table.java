/*
 * Maps OperationsReportModel objects to and from one SQLite table of twelve TEXT columns through
 * DBFlow's ModelAdapter contract. The static Property fields let callers build typed queries, and
 * getProperty turns a column name back into one of them. Writes go either through ContentValues
 * keyed by column name or through prepared statements whose positional bindings must follow the
 * column order of the INSERT and UPDATE strings below. Reads run the other way in loadFromCursor,
 * which rebuilds the linked Farm with a second query on the Farm table. The id column is the key
 * used by exists, delete and update.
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

public final class OperationsReportModel_Table extends ModelAdapter<OperationsReportModel> {
  /**
   * Primary key column: getPrimaryConditionClause, the delete statement and the update WHERE
   * clause all match rows on it.
   */
  public static final Property<String> id = new Property<String>(OperationsReportModel.class, "id");

  public static final Property<String> title = new Property<String>(OperationsReportModel.class, "title");

  public static final Property<String> nextmassvaccinationdate = new Property<String>(OperationsReportModel.class, "nextmassvaccinationdate");

  public static final Property<String> noprodrecordentered = new Property<String>(OperationsReportModel.class, "noprodrecordentered");

  public static final Property<String> noanimalservrec = new Property<String>(OperationsReportModel.class, "noanimalservrec");

  public static final Property<String> nodeadanimals = new Property<String>(OperationsReportModel.class, "nodeadanimals");

  public static final Property<String> nosoldanimals = new Property<String>(OperationsReportModel.class, "nosoldanimals");

  public static final Property<String> animalbirths = new Property<String>(OperationsReportModel.class, "animalbirths");

  public static final Property<String> animalpurchases = new Property<String>(OperationsReportModel.class, "animalpurchases");

  public static final Property<String> date = new Property<String>(OperationsReportModel.class, "date");

  public static final Property<String> period = new Property<String>(OperationsReportModel.class, "period");

  /**
   * Holds only the linked Farm's id; the Farm object itself is written and read through its own
   * table.
   */
  public static final Property<String> farm_id = new Property<String>(OperationsReportModel.class, "farm_id");

  /**
   * The order here is the same column order used by the INSERT and UPDATE strings and by the
   * positional bindings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,title,nextmassvaccinationdate,noprodrecordentered,noanimalservrec,nodeadanimals,nosoldanimals,animalbirths,animalpurchases,date,period,farm_id};

  public OperationsReportModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OperationsReportModel> getModelClass() {
    return OperationsReportModel.class;
  }

  @Override
  public final OperationsReportModel newInstance() {
    return new OperationsReportModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Wraps a bare name in backticks, so both "date" and "`date`" become "`date`" and match the
    // date case below.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`nextmassvaccinationdate`": {
        return nextmassvaccinationdate;
      }
      case "`noprodrecordentered`": {
        return noprodrecordentered;
      }
      case "`noanimalservrec`": {
        return noanimalservrec;
      }
      case "`nodeadanimals`": {
        return nodeadanimals;
      }
      case "`nosoldanimals`": {
        return nosoldanimals;
      }
      case "`animalbirths`": {
        return animalbirths;
      }
      case "`animalpurchases`": {
        return animalpurchases;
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
      default:
        // An unknown name throws rather than returning null, so a column name meant for another
        // table fails at once.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OperationsReportModel model) {
    // Keys are quoted column names, so unlike the statement paths the order of these puts does not
    // matter.
    values.put("`id`", model.getId());
    values.put("`title`", model.getTitle());
    values.put("`nextmassvaccinationdate`", model.getNextmassvaccinationdate());
    values.put("`noprodrecordentered`", model.getNoprodrecordentered());
    values.put("`noanimalservrec`", model.getNoanimalservrec());
    values.put("`nodeadanimals`", model.getNodeadanimals());
    values.put("`nosoldanimals`", model.getNosoldanimals());
    values.put("`animalbirths`", model.getAnimalbirths());
    values.put("`animalpurchases`", model.getAnimalpurchases());
    values.put("`date`", model.getDate());
    values.put("`period`", model.getPeriod());
    // With no farm attached, farm_id is stored as NULL instead of dereferencing a null Farm.
    if (model.getFarm() != null) {
      values.put("`farm_id`", model.getFarm().getId());
    } else {
      values.putNull("`farm_id`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OperationsReportModel model,
      int start) {
    // Positions are 1-based and shifted by start; with start 0, id goes to 1 and farm_id to 12,
    // one for each of the twelve placeholders in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getTitle());
    statement.bindStringOrNull(3 + start, model.getNextmassvaccinationdate());
    statement.bindStringOrNull(4 + start, model.getNoprodrecordentered());
    statement.bindStringOrNull(5 + start, model.getNoanimalservrec());
    statement.bindStringOrNull(6 + start, model.getNodeadanimals());
    statement.bindStringOrNull(7 + start, model.getNosoldanimals());
    statement.bindStringOrNull(8 + start, model.getAnimalbirths());
    statement.bindStringOrNull(9 + start, model.getAnimalpurchases());
    statement.bindStringOrNull(10 + start, model.getDate());
    statement.bindStringOrNull(11 + start, model.getPeriod());
    if (model.getFarm() != null) {
      statement.bindStringOrNull(12 + start, model.getFarm().getId());
    } else {
      // Binds an explicit NULL so the foreign key column stays empty when the model has no farm.
      statement.bindNull(12 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OperationsReportModel model) {
    // Positions 1 to 12 fill the SET list of getUpdateStatementQuery in the same column order as
    // the insert.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getTitle());
    statement.bindStringOrNull(3, model.getNextmassvaccinationdate());
    statement.bindStringOrNull(4, model.getNoprodrecordentered());
    statement.bindStringOrNull(5, model.getNoanimalservrec());
    statement.bindStringOrNull(6, model.getNodeadanimals());
    statement.bindStringOrNull(7, model.getNosoldanimals());
    statement.bindStringOrNull(8, model.getAnimalbirths());
    statement.bindStringOrNull(9, model.getAnimalpurchases());
    statement.bindStringOrNull(10, model.getDate());
    statement.bindStringOrNull(11, model.getPeriod());
    if (model.getFarm() != null) {
      statement.bindStringOrNull(12, model.getFarm().getId());
    } else {
      statement.bindNull(12);
    }
    // Position 13 is the WHERE `id`=? placeholder; it uses the same id as position 1, so the row
    // updated is the one already stored under the model's current id.
    statement.bindStringOrNull(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      OperationsReportModel model) {
    // Fills the single placeholder of getDeleteStatementQuery, so exactly the row with this id is
    // removed.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // The Farm table name is looked up through FlowManager at runtime; with NO ACTION, changing or
    // deleting a farm does not touch the reports that point to it.
    return "CREATE TABLE IF NOT EXISTS `OperationsReportModel`(`id` TEXT, `title` TEXT, `nextmassvaccinationdate` TEXT, `noprodrecordentered` TEXT, `noanimalservrec` TEXT, `nodeadanimals` TEXT, `nosoldanimals` TEXT, `animalbirths` TEXT, `animalpurchases` TEXT, `date` TEXT, `period` TEXT, `farm_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`farm_id`) REFERENCES " + FlowManager.getTableName(Farm.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OperationsReportModel model) {
    // A column missing from the cursor or holding NULL gives null here rather than throwing.
    model.setId(cursor.getStringOrDefault("id"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setNextmassvaccinationdate(cursor.getStringOrDefault("nextmassvaccinationdate"));
    model.setNoprodrecordentered(cursor.getStringOrDefault("noprodrecordentered"));
    model.setNoanimalservrec(cursor.getStringOrDefault("noanimalservrec"));
    model.setNodeadanimals(cursor.getStringOrDefault("nodeadanimals"));
    model.setNosoldanimals(cursor.getStringOrDefault("nosoldanimals"));
    model.setAnimalbirths(cursor.getStringOrDefault("animalbirths"));
    model.setAnimalpurchases(cursor.getStringOrDefault("animalpurchases"));
    model.setDate(cursor.getStringOrDefault("date"));
    model.setPeriod(cursor.getStringOrDefault("period"));
    // The index is -1 when the query did not select farm_id, in which case the farm is cleared
    // instead of reading a bad column.
    int index_farm_id = cursor.getColumnIndex("farm_id");
    if (index_farm_id != -1 && !cursor.isNull(index_farm_id)) {
      // Runs one extra select on Farm for every loaded row; if no farm has that id, querySingle
      // yields null and the model ends up with no farm.
      model.setFarm(SQLite.select()
      .from(Farm.class)
      .where()
      .and(Farm_Table.id.eq(cursor.getString(index_farm_id)))
      .querySingle());
    } else {
      model.setFarm(null);
    }
  }

  @Override
  public final boolean exists(OperationsReportModel model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's id, so it answers whether this report is already stored.
    return SQLite.selectCountOf()
    .from(OperationsReportModel.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OperationsReportModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds only the id equality, since id is the sole primary key column.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders in this column order; bindToInsertStatement must bind positions in
    // exactly this sequence.
    return "INSERT INTO `OperationsReportModel`(`id`,`title`,`nextmassvaccinationdate`,`noprodrecordentered`,`noanimalservrec`,`nodeadanimals`,`nosoldanimals`,`animalbirths`,`animalpurchases`,`date`,`period`,`farm_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The one placeholder is filled by bindToDeleteStatement with the model's id.
    return "DELETE FROM `OperationsReportModel` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`OperationsReportModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirteen placeholders: twelve SET values followed by the WHERE id, matching
    // bindToUpdateStatement position by position.
    return "UPDATE `OperationsReportModel` SET `id`=?,`title`=?,`nextmassvaccinationdate`=?,`noprodrecordentered`=?,`noanimalservrec`=?,`nodeadanimals`=?,`nosoldanimals`=?,`animalbirths`=?,`animalpurchases`=?,`date`=?,`period`=?,`farm_id`=? WHERE `id`=?";
  }
}
