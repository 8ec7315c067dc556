/*
 * Maps Revenue objects to the `Revenue` SQLite table for DBFlow, keyed on a TEXT `id`, with
 * INTEGER, REAL and TEXT columns and no foreign keys. The `date` field is a java.util.Date that is
 * never stored directly. It passes through a DateConverter taken from the DatabaseHolder in the
 * constructor, and that converter is also used by the static `date` property when queries compare
 * against it. The positional binders fill the placeholders of the insert, update and delete
 * strings in the same column order as ALL_COLUMN_PROPERTIES, so all of them must change together.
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
 * One instance serves all Revenue reads and writes. The converter field it holds is what the
 * static date property looks up.
 */
public final class Revenue_Table extends ModelAdapter<Revenue> {

	public static final Property<String> id = new Property<>(Revenue.class, "id");

	public static final Property<String> type = new Property<>(Revenue.class, "type");

	public static final Property<String> category = new Property<>(Revenue.class, "category");

	public static final Property<String> product_id = new Property<>(Revenue.class, "product_id");

	public static final Property<String> product_package_id = new Property<>(Revenue.class, "product_package_id");

	public static final Property<Integer> quantity = new Property<>(Revenue.class, "quantity");

	public static final Property<Double> unit_price = new Property<>(Revenue.class, "unit_price");

	public static final Property<String> description = new Property<>(Revenue.class, "description");

	public static final Property<Double> amount = new Property<>(Revenue.class, "amount");

	public static final Property<Double> numberOfLitres = new Property<>(Revenue.class, "numberOfLitres");

	public static final Property<String> buyer = new Property<>(Revenue.class, "buyer");

	/**
	 * The getter fetches this adapter through FlowManager.getInstanceAdapter and returns its
	 * converter field. That way, conditions on `date` take Date values and send the converted Long
	 * to SQLite.
	 */
	public static final TypeConvertedProperty<Long, Date> date = new TypeConvertedProperty<>((Class<?>) Revenue.class, "date", true, new TypeConvertedProperty.TypeConverterGetter() {
		public TypeConverter getTypeConverter(Class<?> dbType) {
			return ((Revenue_Table) FlowManager.getInstanceAdapter(dbType)).global_typeConverterDateConverter;
		}
	});

	public static final Property<String> itemName = new Property<>(Revenue.class, "itemName");

	/**
	 * Bound with bindLong below rather than a null-aware binder, unlike the other numeric columns.
	 */
	public static final Property<Integer> updateFlag = new Property<>(Revenue.class, "updateFlag");

	public static final Property<String> syncError  = new Property<>(Revenue.class, "syncError");

	/**
	 * Order matches the column order of the creation, insert and update queries.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, type, category, product_id, product_package_id, quantity, unit_price, description, amount, numberOfLitres, buyer, date, itemName,updateFlag,syncError};

	/**
	 * Set once in the constructor, then used by every binder, by loadFromCursor and by the static
	 * date property.
	 */
	private final DateConverter global_typeConverterDateConverter;

	public Revenue_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
		// Takes whatever converter the holder registered for Date and casts it to DateConverter.
		global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
	}

	@Override
	public final Class<Revenue> getModelClass() {
		return Revenue.class;
	}

	@Override
	public final Revenue newInstance() {
		return new Revenue();
	}

	@Override
	public final Property getProperty(String name) {
		// Bare and backtick-quoted names both match after quoteIfNeeded. An unknown name throws
		// instead of returning null.
		final String columnName = QueryBuilder.quoteIfNeeded(name);
		switch (columnName) {
			case "`id`" : {
				return id;
			}
			case "`type`" : {
				return type;
			}
			case "`category`" : {
				return category;
			}
			case "`product_id`" : {
				return product_id;
			}
			case "`product_package_id`" : {
				return product_package_id;
			}
			case "`quantity`" : {
				return quantity;
			}
			case "`unit_price`" : {
				return unit_price;
			}
			case "`description`" : {
				return description;
			}
			case "`amount`" : {
				return amount;
			}
			case "`numberOfLitres`" : {
				return numberOfLitres;
			}
			case "`buyer`" : {
				return buyer;
			}
			case "`date`" : {
				return date;
			}
			case "`itemName`" : {
				return itemName;
			}
			case "`updateFlag`" : {
				return updateFlag;
			}
			case "`syncError`" : {
				return syncError;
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
	public final void bindToInsertValues(ContentValues values, Revenue model) {
		values.put("`id`", model.getId());
		values.put("`type`", model.getType());
		values.put("`category`", model.getCategory());
		values.put("`product_id`", model.getProduct_id());
		values.put("`product_package_id`", model.getProduct_package_id());
		values.put("`quantity`", model.getQuantity());
		values.put("`unit_price`", model.getUnit_price());
		values.put("`description`", model.getDescription());
		values.put("`amount`", model.getAmount());
		values.put("`numberOfLitres`", model.getNumberOfLitres());
		values.put("`buyer`", model.getBuyer());
		// A null Date stays null. Otherwise the converter's Long value is stored, never the Date
		// object.
		values.put("`date`", (model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null));
		values.put("`itemName`", model.getItemName());
		values.put("`updateFlag`", model.getUpdateFlag());
		values.put("`syncError`", model.getSyncError());
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, Revenue model, int start) {
		statement.bindStringOrNull(1 + start, model.getId());
		statement.bindStringOrNull(2 + start, model.getType());
		statement.bindStringOrNull(3 + start, model.getCategory());
		statement.bindStringOrNull(4 + start, model.getProduct_id());
		statement.bindStringOrNull(5 + start, model.getProduct_package_id());
		// Integer and Double columns use the null-aware binders, so a null field becomes SQL NULL
		// rather than 0.
		statement.bindNumberOrNull(6 + start, model.getQuantity());
		statement.bindDoubleOrNull(7 + start, model.getUnit_price());
		statement.bindStringOrNull(8 + start, model.getDescription());
		statement.bindDoubleOrNull(9 + start, model.getAmount());
		statement.bindDoubleOrNull(10 + start, model.getNumberOfLitres());
		statement.bindStringOrNull(11 + start, model.getBuyer());
		// Placeholder 12 receives the same converted Long as bindToInsertValues, keeping both
		// insert paths consistent.
		statement.bindNumberOrNull(12 + start, (model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null));
		statement.bindStringOrNull(13 + start, model.getItemName());
		// updateFlag goes to placeholder 14 as a long, and syncError to 15, the last column in
		// getCompiledStatementQuery.
		statement.bindLong(14 + start, model.getUpdateFlag());
		statement.bindStringOrNull(15 + start, model.getSyncError());
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, Revenue model) {
		// Placeholders 1 to 15 follow the SET list of getUpdateStatementQuery. Placeholder 16 is
		// the WHERE key.
		statement.bindStringOrNull(1, model.getId());
		statement.bindStringOrNull(2, model.getType());
		statement.bindStringOrNull(3, model.getCategory());
		statement.bindStringOrNull(4, model.getProduct_id());
		statement.bindStringOrNull(5, model.getProduct_package_id());
		statement.bindNumberOrNull(6, model.getQuantity());
		statement.bindDoubleOrNull(7, model.getUnit_price());
		statement.bindStringOrNull(8, model.getDescription());
		statement.bindDoubleOrNull(9, model.getAmount());
		statement.bindDoubleOrNull(10, model.getNumberOfLitres());
		statement.bindStringOrNull(11, model.getBuyer());
		statement.bindNumberOrNull(12, (model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null));
		statement.bindStringOrNull(13, model.getItemName());
		statement.bindLong(14, model.getUpdateFlag());
		statement.bindStringOrNull(15,model.getSyncError());
		// The same id fills the WHERE clause as the SET list, so an update cannot change a row's
		// key.
		statement.bindStringOrNull(16, model.getId());
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, Revenue model) {
		statement.bindStringOrNull(1, model.getId());
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, Revenue model) {
		model.setId(cursor.getStringOrDefault("id"));
		model.setType(cursor.getStringOrDefault("type"));
		model.setCategory(cursor.getStringOrDefault("category"));
		model.setProduct_id(cursor.getStringOrDefault("product_id"));
		model.setProduct_package_id(cursor.getStringOrDefault("product_package_id"));
		// The explicit null default means a NULL or missing quantity stays null instead of turning
		// into 0. unit_price, amount and numberOfLitres below work the same way.
		model.setQuantity(cursor.getIntOrDefault("quantity", null));
		model.setUnit_price(cursor.getDoubleOrDefault("unit_price", null));
		model.setDescription(cursor.getStringOrDefault("description"));
		model.setAmount(cursor.getDoubleOrDefault("amount", null));
		model.setNumberOfLitres(cursor.getDoubleOrDefault("numberOfLitres", null));
		model.setBuyer(cursor.getStringOrDefault("buyer"));
		// -1 means the cursor's projection has no `date` column, and that case is treated like a
		// stored NULL.
		int index_date = cursor.getColumnIndex("date");
		if (index_date != -1 && !cursor.isNull(index_date)) {
			// The stored number is read as a long and turned back into a Date by the same
			// converter used when writing.
			model.setDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date)));
		} else {
			// An absent value is still passed through the converter, which maps null to a null
			// Date.
			model.setDate(global_typeConverterDateConverter.getModelValue(null));
		}
		model.setItemName(cursor.getStringOrDefault("itemName"));
		// No default is given here, so a NULL or missing updateFlag becomes the cursor's default
		// int rather than null.
		model.setUpdateFlag(cursor.getIntOrDefault("updateFlag"));
		model.setSyncError(cursor.getStringOrDefault("syncError"));
	}

	@Override
	public final boolean exists(Revenue model, DatabaseWrapper wrapper) {
		// Runs a count query filtered by the primary key and reports whether any matching row
		// exists, which decides between update and insert on save.
		return SQLite.selectCountOf().from(Revenue.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(Revenue model) {
		OperatorGroup clause = OperatorGroup.clause();
		// Identity is the id alone. Two Revenue objects with the same id address the same row.
		clause.and(id.eq(model.getId()));
		return clause;
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Fifteen placeholders, in the order bindToInsertStatement binds them with start 0.
		return "INSERT INTO `Revenue`(`id`,`type`,`category`,`product_id`,`product_package_id`,`quantity`,`unit_price`,`description`,`amount`,`numberOfLitres`,`buyer`,`date`,`itemName`,`updateFlag`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// `id` is the only constraint. No column references another table, so deleting products or
		// packages leaves these rows alone.
		return "CREATE TABLE IF NOT EXISTS `Revenue`(`id` TEXT, `type` TEXT, `category` TEXT, `product_id` TEXT, `product_package_id` TEXT, `quantity` INTEGER, `unit_price` REAL, `description` TEXT, `amount` REAL, `numberOfLitres` REAL, `buyer` TEXT, `date` TEXT, `itemName` TEXT, `updateFlag` INTEGER, `syncError` TEXT, PRIMARY KEY(`id`))";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Revenue` WHERE `id`=?";
	}

	@Override
	public final String getTableName() {
		return "`Revenue`";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// Sixteen placeholders: fifteen in SET, in column order, then the `id` for WHERE.
		return "UPDATE `Revenue` SET `id`=?,`type`=?,`category`=?,`product_id`=?,`product_package_id`=?,`quantity`=?,`unit_price`=?,`description`=?,`amount`=?,`numberOfLitres`=?,`buyer`=?,`date`=?,`itemName`=?,`updateFlag`=?,`syncError`=? WHERE `id`=?";
	}
}
