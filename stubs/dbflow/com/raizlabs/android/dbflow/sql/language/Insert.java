// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * INSERT INTO a table: columns(..) names the columns, columnValues(..) gives their values as
 * operators such as farm_id.eq(id), in the same order. The values are bound as parameters.
 */
public class Insert<T> {

    private final Class<T> table;

    private IProperty[] columns = new IProperty[0];

    private SQLOperator[] values = new SQLOperator[0];

    Insert(Class<T> table) {
        this.table = table;
    }

    public Insert<T> columns(IProperty... columns) {
        this.columns = columns;
        return this;
    }

    public Insert<T> columnValues(SQLOperator... values) {
        this.values = values;
        return this;
    }

    public void execute() {
        execute(FlowManager.getDatabaseForTable(table).getWritableDatabase());
    }

    public void execute(DatabaseWrapper database) {
        StringBuilder query = new StringBuilder("INSERT INTO ").append(FlowManager.getTableName(table)).append('(');
        Object[] args = new Object[values.length];
        for (int i = 0; i < columns.length; i++) {
            query.append(i > 0 ? "," : "").append(columns[i].getQuery());
        }
        query.append(") VALUES (");
        for (int i = 0; i < values.length; i++) {
            query.append(i > 0 ? ",?" : "?");
            args[i] = ((Operator<?>) values[i]).databaseValue();
        }
        query.append(')');
        database.execSQL(query.toString(), args);
    }
}
