/*
 * Maps ProductionReportModel objects to and from the `ProductionReportModel` SQLite table for
 * DBFlow, with every column stored as TEXT and `id` as the primary key. The linked Farm is not
 * stored inline. Only its id goes into `farm_id`, a foreign key to the Farm table's `id`. The
 * insert, update and delete binders fill the `?` placeholders of the matching SQL strings further
 * down by position, so the column order in those strings, in ALL_COLUMN_PROPERTIES and in the
 * binders must stay the same. Reading a row back runs a second query to rebuild the Farm from
 * `farm_id`.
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
 * DBFlow reaches the model only through these overrides, so a column added here needs an entry in
 * every binder, in loadFromCursor, in getProperty and in all four SQL strings.
 */
public final class ProductionReportModel_Table extends ModelAdapter<ProductionReportModel> {

	/**
	 * Primary key column, used by getPrimaryConditionClause and by the WHERE part of the update
	 * and delete statements.
	 */
	public static final Property<String> id = new Property<>(ProductionReportModel.class, "id");

	public static final Property<String> title = new Property<>(ProductionReportModel.class, "title");

	public static final Property<String> litresmilked = new Property<>(ProductionReportModel.class, "litresmilked");

	public static final Property<String> cowsmilked = new Property<>(ProductionReportModel.class, "cowsmilked");

	public static final Property<String> avproductionpercow = new Property<>(ProductionReportModel.class, "avproductionpercow");

	public static final Property<String> mostproductioncow = new Property<>(ProductionReportModel.class, "mostproductioncow");

	public static final Property<String> leastproductivecow = new Property<>(ProductionReportModel.class, "leastproductivecow");

	public static final Property<String> farmworkingexpenses = new Property<>(ProductionReportModel.class, "farmworkingexpenses");

	public static final Property<String> costofproduction = new Property<>(ProductionReportModel.class, "costofproduction");

	public static final Property<String> milksales = new Property<>(ProductionReportModel.class, "milksales");

	public static final Property<String> date = new Property<>(ProductionReportModel.class, "date");

	public static final Property<String> period = new Property<>(ProductionReportModel.class, "period");

	/**
	 * Holds the Farm's id rather than a Farm object, and is filled from and resolved back to
	 * model.getFarm().
	 */
	public static final Property<String> farm_id = new Property<>(ProductionReportModel.class, "farm_id");

	/**
	 * Listed in the same order as the columns in the creation, insert and update queries.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, litresmilked, cowsmilked, avproductionpercow, mostproductioncow, leastproductivecow, farmworkingexpenses, costofproduction, milksales, date, period, farm_id};

	public ProductionReportModel_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<ProductionReportModel> getModelClass() {
		return ProductionReportModel.class;
	}

	@Override
	public final ProductionReportModel newInstance() {
		return new ProductionReportModel();
	}

	@Override
	public final Property getProperty(String name) {
		// quoteIfNeeded wraps a bare name in backticks, so "title" and "`title`" both reach the
		// `title` case. Any other table's column falls through to the exception below.
		final String columnName = QueryBuilder.quoteIfNeeded(name);
		switch (columnName) {
			case "`id`" : {
				return id;
			}
			case "`title`" : {
				return title;
			}
			case "`litresmilked`" : {
				return litresmilked;
			}
			case "`cowsmilked`" : {
				return cowsmilked;
			}
			case "`avproductionpercow`" : {
				return avproductionpercow;
			}
			case "`mostproductioncow`" : {
				return mostproductioncow;
			}
			case "`leastproductivecow`" : {
				return leastproductivecow;
			}
			case "`farmworkingexpenses`" : {
				return farmworkingexpenses;
			}
			case "`costofproduction`" : {
				return costofproduction;
			}
			case "`milksales`" : {
				return milksales;
			}
			case "`date`" : {
				return date;
			}
			case "`period`" : {
				return period;
			}
			case "`farm_id`" : {
				return farm_id;
			}
			default : {
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
			}
		}
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, ProductionReportModel model) {
		// The keys carry backticks to match the quoted identifiers in the SQL strings.
		values.put("`id`", model.getId());
		values.put("`title`", model.getTitle());
		values.put("`litresmilked`", model.getLitresmilked());
		values.put("`cowsmilked`", model.getCowsmilked());
		values.put("`avproductionpercow`", model.getAvproductionpercow());
		values.put("`mostproductioncow`", model.getMostproductioncow());
		values.put("`leastproductivecow`", model.getLeastproductivecow());
		values.put("`farmworkingexpenses`", model.getFarmworkingexpenses());
		values.put("`costofproduction`", model.getCostofproduction());
		values.put("`milksales`", model.getMilksales());
		values.put("`date`", model.getDate());
		values.put("`period`", model.getPeriod());
		// A missing Farm writes SQL NULL into `farm_id`. Otherwise only its id is kept, so Farm
		// fields are never written here.
		if (model.getFarm() != null) {
			values.put("`farm_id`", model.getFarm().getId());
		} else {
			values.putNull("`farm_id`");
		}
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, ProductionReportModel model, int start) {
		// start shifts every index for callers that bind other values first. With start 0, id goes
		// to placeholder 1 and farm_id to 13, in the column order of getCompiledStatementQuery.
		statement.bindStringOrNull(1 + start, model.getId());
		statement.bindStringOrNull(2 + start, model.getTitle());
		statement.bindStringOrNull(3 + start, model.getLitresmilked());
		statement.bindStringOrNull(4 + start, model.getCowsmilked());
		statement.bindStringOrNull(5 + start, model.getAvproductionpercow());
		statement.bindStringOrNull(6 + start, model.getMostproductioncow());
		statement.bindStringOrNull(7 + start, model.getLeastproductivecow());
		statement.bindStringOrNull(8 + start, model.getFarmworkingexpenses());
		statement.bindStringOrNull(9 + start, model.getCostofproduction());
		statement.bindStringOrNull(10 + start, model.getMilksales());
		statement.bindStringOrNull(11 + start, model.getDate());
		statement.bindStringOrNull(12 + start, model.getPeriod());
		if (model.getFarm() != null) {
			statement.bindStringOrNull(13 + start, model.getFarm().getId());
		} else {
			statement.bindNull(13 + start);
		}
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, ProductionReportModel model) {
		// Placeholders 1 to 13 are the SET list of getUpdateStatementQuery, in column order.
		statement.bindStringOrNull(1, model.getId());
		statement.bindStringOrNull(2, model.getTitle());
		statement.bindStringOrNull(3, model.getLitresmilked());
		statement.bindStringOrNull(4, model.getCowsmilked());
		statement.bindStringOrNull(5, model.getAvproductionpercow());
		statement.bindStringOrNull(6, model.getMostproductioncow());
		statement.bindStringOrNull(7, model.getLeastproductivecow());
		statement.bindStringOrNull(8, model.getFarmworkingexpenses());
		statement.bindStringOrNull(9, model.getCostofproduction());
		statement.bindStringOrNull(10, model.getMilksales());
		statement.bindStringOrNull(11, model.getDate());
		statement.bindStringOrNull(12, model.getPeriod());
		if (model.getFarm() != null) {
			statement.bindStringOrNull(13, model.getFarm().getId());
		} else {
			statement.bindNull(13);
		}
		// Placeholder 14 is the WHERE `id`=? condition. It gets the same model.getId() as the SET
		// list, so an update rewrites the row but cannot move it to another key.
		statement.bindStringOrNull(14, model.getId());
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, ProductionReportModel model) {
		// The only placeholder in getDeleteStatementQuery is the primary key.
		statement.bindStringOrNull(1, model.getId());
	}

	@Override
	public final String getCreationQuery() {
		// The Farm table name comes from FlowManager at call time. NO ACTION on both sides means
		// deleting or rekeying a Farm leaves `farm_id` values here unchanged.
		return "CREATE TABLE IF NOT EXISTS `ProductionReportModel`(`id` TEXT, `title` TEXT, `litresmilked` TEXT, `cowsmilked` TEXT, `avproductionpercow` TEXT, `mostproductioncow` TEXT, `leastproductivecow` TEXT, `farmworkingexpenses` TEXT, `costofproduction` TEXT, `milksales` TEXT, `date` TEXT, `period` TEXT, `farm_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`farm_id`) REFERENCES " + FlowManager.getTableName(Farm.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, ProductionReportModel model) {
		// getStringOrDefault yields null for a NULL or absent column, so such fields come back
		// null.
		model.setId(cursor.getStringOrDefault("id"));
		model.setTitle(cursor.getStringOrDefault("title"));
		model.setLitresmilked(cursor.getStringOrDefault("litresmilked"));
		model.setCowsmilked(cursor.getStringOrDefault("cowsmilked"));
		model.setAvproductionpercow(cursor.getStringOrDefault("avproductionpercow"));
		model.setMostproductioncow(cursor.getStringOrDefault("mostproductioncow"));
		model.setLeastproductivecow(cursor.getStringOrDefault("leastproductivecow"));
		model.setFarmworkingexpenses(cursor.getStringOrDefault("farmworkingexpenses"));
		model.setCostofproduction(cursor.getStringOrDefault("costofproduction"));
		model.setMilksales(cursor.getStringOrDefault("milksales"));
		model.setDate(cursor.getStringOrDefault("date"));
		model.setPeriod(cursor.getStringOrDefault("period"));
		// getColumnIndex gives -1 when the cursor's projection lacks `farm_id`, and that case is
		// handled like a NULL value.
		int index_farm_id = cursor.getColumnIndex("farm_id");
		if (index_farm_id != -1 && !cursor.isNull(index_farm_id)) {
			// Each loaded row issues its own Farm query. querySingle returns null when no Farm has
			// that id, so a dangling key leaves the farm null.
			model.setFarm(SQLite.select().from(Farm.class).where(Farm_Table.id.eq(cursor.getString(index_farm_id))).querySingle());
		} else {
			model.setFarm(null);
		}
	}

	@Override
	public final boolean exists(ProductionReportModel model, DatabaseWrapper wrapper) {
		// Counts rows matching the primary key clause and reports whether any were found. save()
		// relies on this to choose between update and insert.
		return SQLite.selectCountOf().from(ProductionReportModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(ProductionReportModel model) {
		OperatorGroup clause = OperatorGroup.clause();
		// Only the id takes part in identity; all other columns are ignored when matching rows.
		clause.and(id.eq(model.getId()));
		return clause;
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Thirteen placeholders, filled by bindToInsertStatement with start offset 0.
		return "INSERT INTO `ProductionReportModel`(`id`,`title`,`litresmilked`,`cowsmilked`,`avproductionpercow`,`mostproductioncow`,`leastproductivecow`,`farmworkingexpenses`,`costofproduction`,`milksales`,`date`,`period`,`farm_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `ProductionReportModel` WHERE `id`=?";
	}

	@Override
	public final String getTableName() {
		return "`ProductionReportModel`";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// Fourteen placeholders: thirteen for SET and a final one for WHERE, matching
		// bindToUpdateStatement.
		return "UPDATE `ProductionReportModel` SET `id`=?,`title`=?,`litresmilked`=?,`cowsmilked`=?,`avproductionpercow`=?,`mostproductioncow`=?,`leastproductivecow`=?,`farmworkingexpenses`=?,`costofproduction`=?,`milksales`=?,`date`=?,`period`=?,`farm_id`=? WHERE `id`=?";
	}
}
