/*
 * Maps Sale objects to and from rows of the `Sale` table through the DBFlow ModelAdapter contract.
 * The static Property fields name each column for query building, and ALL_COLUMN_PROPERTIES lists
 * them in the same order as the column lists of the SQL strings below. Writes go through the bind
 * methods, which fill the placeholders of the insert, update and delete strings by position.
 * loadFromCursor reads a row back and fetches the linked MilkRecord with a second query. Dates
 * pass through one DateConverter, which the DatabaseHolder supplies at construction and which both
 * the instance and the static date property use.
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

public final class Sale_Table extends ModelAdapter<Sale> {

    /**
     * Primary Key
     **/
    public static final Property<String> id = new Property<String>(Sale.class, "id");

    public static final Property<Double> no_of_litres = new Property<Double>(Sale.class, "no_of_litres");

    public static final Property<Double> unit_price = new Property<Double>(Sale.class, "unit_price");

    public static final Property<Double> selling_price = new Property<Double>(Sale.class, "selling_price");

    public static final Property<String> buyer = new Property<String>(Sale.class, "buyer");

    /**
     * This property needs the converter, but the converter is an instance field. The getter
     * therefore asks FlowManager for the adapter registered for the model class and casts it to
     * Sale_Table, so the converter comes from whichever Sale_Table instance FlowManager holds when
     * the call is made.
     */
    public static final TypeConvertedProperty<Long, Date> date_of_submission =
            new TypeConvertedProperty<Long, Date>(Sale.class, "date_of_submission",
            true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((Sale_Table) FlowManager.getInstanceAdapter(modelClass))
                        .global_typeConverterDateConverter;
                }
            });

    public static final Property<Integer> synced = new Property<Integer>(Sale.class, "synced");

    public static final Property<String> record_id = new Property<String>(Sale.class, "record_id");

    /**
     * Listed in the same order as the columns of the CREATE, INSERT and UPDATE strings, from id
     * first to record_id last.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES =
            new IProperty[]{id, no_of_litres, unit_price, selling_price, buyer, date_of_submission,
                    synced, record_id};

    private final DateConverter global_typeConverterDateConverter;

    public Sale_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder returns the converter registered for Date; the cast throws ClassCastException
        // if some other converter type is registered there. Every date this adapter reads or
        // writes goes through this one instance.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Sale> getModelClass() {
        return Sale.class;
    }

    @Override
    public final Sale newInstance() {
        return new Sale();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so both "buyer" and "`buyer`" reach the
        // "`buyer`" case. Any name outside the eight cases, including a column of another table,
        // throws IllegalArgumentException.
        final String columnName = QueryBuilder.quoteIfNeeded(name);
        switch (columnName) {
            case "`id`":
                return id;
            case "`no_of_litres`":
                return no_of_litres;
            case "`unit_price`":
                return unit_price;
            case "`selling_price`":
                return selling_price;
            case "`buyer`":
                return buyer;
            case "`date_of_submission`":
                return date_of_submission;
            case "`synced`":
                return synced;
            case "`record_id`":
                return record_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling"
                        + " the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Sale model) {
        // Keys are the quoted column names. A null date is stored as a null value rather than
        // being converted. The linked record is stored only by its id, with an explicit null when
        // there is no record.
        contentValues.put("`id`", model.getId());
        contentValues.put("`no_of_litres`", model.getNo_of_litres());
        contentValues.put("`unit_price`", model.getUnit_price());
        contentValues.put("`selling_price`", model.getSelling_price());
        contentValues.put("`buyer`", model.getBuyer());
        contentValues.put("`date_of_submission`", model.getDate_of_submission() != null ? global_typeConverterDateConverter.getDBValue(model.getDate_of_submission()) : null);
        contentValues.put("`synced`", model.getSynced());
        if (model.getRecord() != null) {
            contentValues.put("`record_id`", model.getRecord().getId());
        } else {
            contentValues.putNull("`record_id`");
        }
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Sale model, int start) {
        // Positions are 1-based and shifted by start: with start 0, id goes to slot 1 and
        // record_id to slot 8; with start 3, they go to slots 4 and 11. The order must match the
        // column list of getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.getId());
        statement.bindDouble(2 + start, model.getNo_of_litres());
        statement.bindDouble(3 + start, model.getUnit_price());
        statement.bindDouble(4 + start, model.getSelling_price());
        statement.bindStringOrNull(5 + start, model.getBuyer());
        // A null date is bound as SQL NULL; otherwise the converter's database value is bound as a
        // number.
        statement.bindNumberOrNull(6 + start, model.getDate_of_submission() != null ? global_typeConverterDateConverter.getDBValue(model.getDate_of_submission()) : null);
        statement.bindLong(7 + start, model.getSynced());
        if (model.getRecord() != null) {
            statement.bindStringOrNull(8 + start, model.getRecord().getId());
        } else {
            statement.bindNull(8 + start);
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Sale model) {
        // Slots 1 to 8 fill the SET list of getUpdateStatementQuery in the same order as the
        // insert, with no offset.
        statement.bindStringOrNull(1, model.getId());
        statement.bindDouble(2, model.getNo_of_litres());
        statement.bindDouble(3, model.getUnit_price());
        statement.bindDouble(4, model.getSelling_price());
        statement.bindStringOrNull(5, model.getBuyer());
        statement.bindNumberOrNull(6, model.getDate_of_submission() != null ? global_typeConverterDateConverter.getDBValue(model.getDate_of_submission()) : null);
        statement.bindLong(7, model.getSynced());
        if (model.getRecord() != null) {
            statement.bindStringOrNull(8, model.getRecord().getId());
        } else {
            statement.bindNull(8);
        }
        // Slot 9 is the WHERE placeholder. Since it takes the same getId() as slot 1, an update
        // can only rewrite the row whose id the model already carries.
        statement.bindStringOrNull(9, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Sale model) {
        // Fills the single placeholder of getDeleteStatementQuery, so a delete is keyed on id
        // alone.
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        // The MilkRecord table name is looked up through FlowManager each time the string is
        // built. The foreign key declares NO ACTION for both update and delete, so the constraint
        // itself does not carry MilkRecord changes over to sales.
        return "CREATE TABLE IF NOT EXISTS `Sale`(`id` TEXT, `no_of_litres` REAL, `unit_price` REAL, `selling_price` REAL, `buyer` TEXT, `date_of_submission` TEXT, `synced` INTEGER, `record_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES " + FlowManager.getTableName(MilkRecord.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Sale model) {
        // The OrDefault reads fall back to the cursor's default value when the column is absent or
        // null, so a cursor that selects only some columns still loads.
        model.setId(cursor.getStringOrDefault("id"));
        model.setNo_of_litres(cursor.getDoubleOrDefault("no_of_litres"));
        model.setUnit_price(cursor.getDoubleOrDefault("unit_price"));
        model.setSelling_price(cursor.getDoubleOrDefault("selling_price"));
        model.setBuyer(cursor.getStringOrDefault("buyer"));
        // An index of -1 means the cursor lacks the column. In that case, or when the value is
        // null, null is passed through the converter instead of reading a long.
        int index_date_of_submission = cursor.getColumnIndex("date_of_submission");
        if (index_date_of_submission != -1 && !cursor.isNull(index_date_of_submission)) {
            model.setDate_of_submission(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date_of_submission)));
        } else {
            model.setDate_of_submission(global_typeConverterDateConverter.getModelValue(null));
        }
        model.setSynced(cursor.getIntOrDefault("synced"));
        // Only the foreign id is stored in this table. A non-null record_id therefore triggers a
        // separate select on MilkRecord for every Sale row loaded, and that query's result becomes
        // the model's record.
        int index_record_id = cursor.getColumnIndex("record_id");
        if (index_record_id != -1 && !cursor.isNull(index_record_id)) {
            model.setRecord(SQLite.select()
                    .from(MilkRecord.class)
                    .where(MilkRecord_Table.id.eq(cursor.getString(index_record_id)))
                    .querySingle());
        } else {
            model.setRecord(null);
        }
    }

    @Override
    public final boolean exists(Sale model, DatabaseWrapper wrapper) {
        // Counts the rows that match the primary-key clause and reports true when the count query
        // yields data.
        return SQLite.selectCountOf()
                .from(Sale.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Sale model) {
        // The clause holds only the condition id equals the model's id; exists builds its WHERE
        // from it.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Eight placeholders, filled in this column order by bindToInsertStatement.
        return "INSERT INTO `Sale`(`id`,`no_of_litres`,`unit_price`,`selling_price`,`buyer`,`date_of_submission`,`synced`,`record_id`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Sale` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Sale`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Nine placeholders: eight for the SET list and a ninth for the WHERE id.
        return "UPDATE `Sale` SET `id`=?,`no_of_litres`=?,`unit_price`=?,`selling_price`=?,`buyer`=?,`date_of_submission`=?,`synced`=?,`record_id`=? WHERE `id`=?";
    }
}
