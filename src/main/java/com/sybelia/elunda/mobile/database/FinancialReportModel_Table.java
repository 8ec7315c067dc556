/*
 * Maps FinancialReportModel objects to and from the `FinancialReportModel` SQLite table through
 * DBFlow's ModelAdapter. Every figure, including revenue, costs, date and period, is held as a
 * String in a TEXT column, so values are copied without any conversion. The farm link is stored
 * only as the farm's id. Writes take that id from the attached Farm, and reads resolve it back
 * with a separate select on the Farm table. The insert, update and delete SQL strings fix the
 * placeholder order that the bind methods must follow.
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

/**
 * Represents a {@link FinancialReportModel} model object in a {@link ModelAdapter}. This is used to bind to a
 * {@link DatabaseStatement}, to/from a {@link FlowCursor}, and to create the table.
 */
public final class FinancialReportModel_Table extends ModelAdapter<FinancialReportModel> {

    public static final Property<String> id = new Property<>(FinancialReportModel.class, "id");

    public static final Property<String> title = new Property<>(FinancialReportModel.class, "title");

    public static final Property<String> revenue = new Property<>(FinancialReportModel.class, "revenue");

    public static final Property<String> avpricesperlitre = new Property<>(FinancialReportModel.class, "avpricesperlitre");

    public static final Property<String> operatingcosts = new Property<>(FinancialReportModel.class, "operatingcosts");

    public static final Property<String> costsperanimal = new Property<>(FinancialReportModel.class, "costsperanimal");

    public static final Property<String> netcash = new Property<>(FinancialReportModel.class, "netcash");

    public static final Property<String> noncash = new Property<>(FinancialReportModel.class, "noncash");

    public static final Property<String> ownercontributions = new Property<>(FinancialReportModel.class, "ownercontributions");

    public static final Property<String> others = new Property<>(FinancialReportModel.class, "others");

    public static final Property<String> date = new Property<>(FinancialReportModel.class, "date");

    public static final Property<String> period = new Property<>(FinancialReportModel.class, "period");

    public static final Property<String> farm_id = new Property<>(FinancialReportModel.class, "farm_id");

    /**
     * Lists all thirteen columns in the same order as the insert SQL and the bind methods. Adding
     * a column means changing this array, getProperty, every bind method, loadFromCursor and the
     * SQL strings together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, title, revenue, avpricesperlitre, operatingcosts, costsperanimal, netcash, noncash, ownercontributions, others, date, period, farm_id};

    /**
     * Needs no type converter, unlike the Farm adapter, because every column is a String.
     */
    public FinancialReportModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<FinancialReportModel> getModelClass() {
        return FinancialReportModel.class;
    }

    @Override
    public final FinancialReportModel newInstance() {
        return new FinancialReportModel();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quotes the name first, so "netcash" and "`netcash`" both return the netcash property; an
        // unknown name such as "profit" falls to the default and throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`title`": {
                return title;
            }
            case "`revenue`": {
                return revenue;
            }
            case "`avpricesperlitre`": {
                return avpricesperlitre;
            }
            case "`operatingcosts`": {
                return operatingcosts;
            }
            case "`costsperanimal`": {
                return costsperanimal;
            }
            case "`netcash`": {
                return netcash;
            }
            case "`noncash`": {
                return noncash;
            }
            case "`ownercontributions`": {
                return ownercontributions;
            }
            case "`others`": {
                return others;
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

    /**
     * Keys carry backticks to match the quoted column names; each String value, null included, is
     * put as it is.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, FinancialReportModel model) {
        values.put("`id`", model.getId());
        values.put("`title`", model.getTitle());
        values.put("`revenue`", model.getRevenue());
        values.put("`avpricesperlitre`", model.getAvpricesperlitre());
        values.put("`operatingcosts`", model.getOperatingcosts());
        values.put("`costsperanimal`", model.getCostsperanimal());
        values.put("`netcash`", model.getNetcash());
        values.put("`noncash`", model.getNoncash());
        values.put("`ownercontributions`", model.getOwnercontributions());
        values.put("`others`", model.getOthers());
        values.put("`date`", model.getDate());
        values.put("`period`", model.getPeriod());
        // With no farm attached, farm_id is written as NULL explicitly rather than left out.
        if (model.getFarm() != null) {
            values.put("`farm_id`", model.getFarm().getId());
        } else {
            values.putNull("`farm_id`");
        }
    }


    /**
     * The value for column n binds to placeholder n + start: with start 0, id binds to 1 and
     * farm_id to 13, matching the thirteen placeholders of getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, FinancialReportModel model, int start) {
        statement.bindStringOrNull(1 + start, model.getId());
        statement.bindStringOrNull(2 + start, model.getTitle());
        statement.bindStringOrNull(3 + start, model.getRevenue());
        statement.bindStringOrNull(4 + start, model.getAvpricesperlitre());
        statement.bindStringOrNull(5 + start, model.getOperatingcosts());
        statement.bindStringOrNull(6 + start, model.getCostsperanimal());
        statement.bindStringOrNull(7 + start, model.getNetcash());
        statement.bindStringOrNull(8 + start, model.getNoncash());
        statement.bindStringOrNull(9 + start, model.getOwnercontributions());
        statement.bindStringOrNull(10 + start, model.getOthers());
        statement.bindStringOrNull(11 + start, model.getDate());
        statement.bindStringOrNull(12 + start, model.getPeriod());
        if (model.getFarm() != null) {
            statement.bindStringOrNull(13 + start, model.getFarm().getId());
        } else {
            statement.bindNull(13 + start);
        }
    }

    /**
     * Binds fourteen values: columns 1 to 13 fill the SET list, and the id is bound again at 14
     * for the WHERE clause, so the row to update is chosen by the model's current id.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, FinancialReportModel model) {
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getTitle());
        statement.bindStringOrNull(3, model.getRevenue());
        statement.bindStringOrNull(4, model.getAvpricesperlitre());
        statement.bindStringOrNull(5, model.getOperatingcosts());
        statement.bindStringOrNull(6, model.getCostsperanimal());
        statement.bindStringOrNull(7, model.getNetcash());
        statement.bindStringOrNull(8, model.getNoncash());
        statement.bindStringOrNull(9, model.getOwnercontributions());
        statement.bindStringOrNull(10, model.getOthers());
        statement.bindStringOrNull(11, model.getDate());
        statement.bindStringOrNull(12, model.getPeriod());
        if (model.getFarm() != null) {
            statement.bindStringOrNull(13, model.getFarm().getId());
        } else {
            statement.bindNull(13);
        }
        statement.bindStringOrNull(14, model.getId());
    }

    /**
     * Binds the id to the only placeholder of getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, FinancialReportModel model) {
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        // The farm_id foreign key takes the Farm table name from FlowManager instead of spelling
        // it out; NO ACTION on update and delete means changes to a farm do not cascade to its
        // reports.
        return "CREATE TABLE IF NOT EXISTS `FinancialReportModel`(`id` TEXT, `title` TEXT, `revenue` TEXT, `avpricesperlitre` TEXT, `operatingcosts` TEXT, `costsperanimal` TEXT, `netcash` TEXT, `noncash` TEXT, `ownercontributions` TEXT, `others` TEXT, `date` TEXT, `period` TEXT, `farm_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`farm_id`) REFERENCES " + FlowManager.getTableName(Farm.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, FinancialReportModel model) {
        // Each String column is read by name, and the cursor's default value is used when the
        // column is absent or NULL.
        model.setId(cursor.getStringOrDefault("id"));
        model.setTitle(cursor.getStringOrDefault("title"));
        model.setRevenue(cursor.getStringOrDefault("revenue"));
        model.setAvpricesperlitre(cursor.getStringOrDefault("avpricesperlitre"));
        model.setOperatingcosts(cursor.getStringOrDefault("operatingcosts"));
        model.setCostsperanimal(cursor.getStringOrDefault("costsperanimal"));
        model.setNetcash(cursor.getStringOrDefault("netcash"));
        model.setNoncash(cursor.getStringOrDefault("noncash"));
        model.setOwnercontributions(cursor.getStringOrDefault("ownercontributions"));
        model.setOthers(cursor.getStringOrDefault("others"));
        model.setDate(cursor.getStringOrDefault("date"));
        model.setPeriod(cursor.getStringOrDefault("period"));
        // An index of -1 means the cursor does not contain the column; that case is treated like a
        // NULL reference and clears the farm.
        int index_farm_id = cursor.getColumnIndex("farm_id");
        if (index_farm_id != -1 && !cursor.isNull(index_farm_id)) {
            // One extra Farm query runs for each loaded report. Its row is loaded through
            // Farm_Table.loadFromCursor, which can query for the organisation in turn, so one
            // report may trigger two further selects.
            model.setFarm((Farm) SQLite.select()
                    .from(Farm.class).where(Farm_Table.id.eq(cursor.getString(index_farm_id)))
                    .querySingle());
        } else {
            // Clearing explicitly matters when a model object is reused for another row, since the
            // previous farm would otherwise stay attached.
            model.setFarm(null);
        }
    }

    @Override
    public final boolean exists(FinancialReportModel model, DatabaseWrapper wrapper) {
        // True when the count query finds a row with this model's id.
        return SQLite.selectCountOf()
                .from(FinancialReportModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(FinancialReportModel model) {
        // Built only from id, the single primary key column in getCreationQuery.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Thirteen placeholders in column order; bindToInsertStatement fills them starting after
        // its start offset.
        return "INSERT INTO `FinancialReportModel`(`id`,`title`,`revenue`,`avpricesperlitre`,`operatingcosts`,`costsperanimal`,`netcash`,`noncash`,`ownercontributions`,`others`,`date`,`period`,`farm_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `FinancialReportModel` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, the same quoting the SQL strings use.
        return "`FinancialReportModel`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The id appears twice, as the first SET value and in WHERE, and bindToUpdateStatement
        // binds it at 1 and at 14.
        return "UPDATE `FinancialReportModel` SET `id`=?,`title`=?,`revenue`=?,`avpricesperlitre`=?,`operatingcosts`=?,`costsperanimal`=?,`netcash`=?,`noncash`=?,`ownercontributions`=?,`others`=?,`date`=?,`period`=?,`farm_id`=? WHERE `id`=?";
    }
}
