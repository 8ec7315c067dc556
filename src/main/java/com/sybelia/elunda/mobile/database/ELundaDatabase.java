/*
 * Declares the DBFlow database named by `name` at schema version VERSION, along with the
 * migrations that bring an older on-device database up to that version. Each nested class is bound
 * to a single version number by its @Migration annotation, and that number, not the class name,
 * decides when it runs. Most classes extend AlterTableMigration for one model and queue new
 * columns for it in onPreMigrate. The version 22 class instead runs custom work through the
 * Expense and Revenue companions with the open database wrapper.
 */
package com.sybelia.elunda.mobile.database;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * DBFlow reads this annotation to register the database and its schema version.
 */
@Database(version = ELundaDatabase.VERSION)
public class ELundaDatabase {

    /**
     * Database name used by DBFlow for this database.
     */
    public static final String name = "ElundaDatabase";
    /**
     * Raising this number is what makes a newly added migration run on installed databases. A
     * migration whose annotated version is above this value is not applied.
     */
    public static final int VERSION = 37;

    /**
     * Highest migration, matching VERSION: adds a text syncError column to the Treatment table.
     */
    @Migration(database = ELundaDatabase.class,  version = 37)
    public static class Migration37 extends AlterTableMigration<Treatment> {

        /**
         * Receives the model class being altered and passes it to the base class, so queued column
         * changes target that model's table.
         */
        public Migration37(Class<Treatment> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // addColumn queues an ALTER TABLE ... ADD COLUMN of SQLite type TEXT. The statement
            // runs when the migration executes, not at this call.
            addColumn(SQLiteType.TEXT, "syncError");


        }
    }

    /**
     * Runs at version 36, as set by its annotation, and adds two text value columns to the
     * AnimalValue table.
     */
    @Migration(database = ELundaDatabase.class,  version = 36)
    public static class Migration30 extends AlterTableMigration<AnimalValue> {

        public Migration30(Class<AnimalValue> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "calfvalue");
            addColumn(SQLiteType.TEXT, "heifervalue");


        }
    }

    /**
     * Version 29: adds a text maturecows column to HerdCompReportModel, following the columns
     * added at versions 10 and 23.
     */
    @Migration(database = ELundaDatabase.class,  version = 29)
    public static class Migration29 extends AlterTableMigration<HerdCompReportModel> {

        public Migration29(Class<HerdCompReportModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "maturecows");


        }
    }

    /**
     * Version 28: adds the mature cow and bull value columns to AnimalValue; version 36 later adds
     * the calf and heifer ones.
     */
    @Migration(database = ELundaDatabase.class,  version = 28)
    public static class Migration28 extends AlterTableMigration<AnimalValue> {

        public Migration28(Class<AnimalValue> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "maturecowvalue");
            addColumn(SQLiteType.TEXT, "bullvalue");


        }
    }

    /**
     * Version 27: adds purchase and birth count columns, stored as text, to OperationsReportModel.
     */
    @Migration(database = ELundaDatabase.class,  version = 27)
    public static class Migration27 extends AlterTableMigration<OperationsReportModel> {

        public Migration27(Class<OperationsReportModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "animalpurchases");
            addColumn(SQLiteType.TEXT, "animalbirths");


        }
    }

    /**
     * Version 26: adds four text columns to FinancialReportModel in a single migration step.
     */
    @Migration(database = ELundaDatabase.class,  version = 26)
    public static class Migration26 extends AlterTableMigration<FinancialReportModel> {

        public Migration26(Class<FinancialReportModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "netcash");
            addColumn(SQLiteType.TEXT, "noncash");
            addColumn(SQLiteType.TEXT, "ownercontributions");
            addColumn(SQLiteType.TEXT, "others");

        }
    }

    /**
     * Version 25: adds expense, cost and milk sales columns to ProductionReportModel, all as TEXT.
     */
    @Migration(database = ELundaDatabase.class,  version = 25)
    public static class Migration25 extends AlterTableMigration<ProductionReportModel> {

        public Migration25(Class<ProductionReportModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "farmworkingexpenses");
            addColumn(SQLiteType.TEXT, "costofproduction");
            addColumn(SQLiteType.TEXT, "milksales");

        }
    }

    /**
     * Version 24: gives VariableCosts the same date, period and farm_id text columns that the
     * report tables received at versions 10 to 13.
     */
    @Migration(database = ELundaDatabase.class,  version = 24)
    public static class Migration24 extends AlterTableMigration<VariableCosts> {

        public Migration24(Class<VariableCosts> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "date");
            addColumn(SQLiteType.TEXT, "period");
            addColumn(SQLiteType.TEXT, "farm_id");

        }
    }

    /**
     * Version 23: adds one text column to HerdCompReportModel.
     */
    @Migration(database = ELundaDatabase.class,  version = 23)
    public static class Migration23 extends AlterTableMigration<HerdCompReportModel> {

        public Migration23(Class<HerdCompReportModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "ttnonlactating");

        }
    }

    /**
     * Version 22 changes no columns; it extends BaseMigration, so all of its work happens in
     * migrate().
     */
    @Migration(database = ELundaDatabase.class,  version = 22)
    public static class Migration22 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {

            Expense.Companion.updateSyncedExpenseCategories(database);

            Revenue.Companion.updateSyncedRevenueCategories(database);

        }



        }


    /**
     * Version 21: adds a text unit_price column to Revenue, the third Revenue change after
     * versions 19 and 20.
     */
    @Migration(database = ELundaDatabase.class,  version = 21)
    public static class Migration21 extends AlterTableMigration<Revenue> {

        public Migration21(Class<Revenue> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "unit_price");


        }
    }

    /**
     * Version 20: quantity is added as INTEGER and the package id as TEXT, so the two new columns
     * differ in storage type.
     */
    @Migration(database = ELundaDatabase.class,  version = 20)
    public static class Migration20 extends AlterTableMigration<Revenue> {

            public Migration20(Class<Revenue> table) {
                super(table);
            }


            @Override
            public void onPreMigrate() {
                super.onPreMigrate();
                addColumn(SQLiteType.INTEGER, "quantity");
                addColumn(SQLiteType.TEXT, "product_package_id");


            }
        }

        /**
         * Version 19: adds category and product_id text columns to Revenue, and these come before
         * the version 20 and 21 additions.
         */
        @Migration(database = ELundaDatabase.class,  version = 19)
        public static class Migration19 extends AlterTableMigration<Revenue> {

            public Migration19(Class<Revenue> table) {
                super(table);
            }


            @Override
            public void onPreMigrate() {
                super.onPreMigrate();
                addColumn(SQLiteType.TEXT, "category");
                addColumn(SQLiteType.TEXT, "product_id");


            }
        }

         /**
          * Version 18: adds the text `type` column to Expense, one of the columns in the Expense
          * table creation query.
          */
         @Migration(database = ELundaDatabase.class,  version = 18)
    public static class Migration18 extends AlterTableMigration<Expense> {

            public Migration18(Class<Expense> table) {
                super(table);
            }


            @Override
            public void onPreMigrate() {
                super.onPreMigrate();
                addColumn(SQLiteType.TEXT, "type");


            }
        }

        /**
         * Version 17 targets YogurtRecord but queues no column, so only the base pre-migrate step
         * runs.
         */
        @Migration(database = ELundaDatabase.class,  version = 17)
        public static class Migration17 extends AlterTableMigration<YogurtRecord> {

            public Migration17(Class<YogurtRecord> table) {
                super(table);
            }


            @Override
            public void onPreMigrate() {
                super.onPreMigrate();


            }
        }

        /**
         * Version 16 targets YogurtPackage and, like version 17, adds no column.
         */
        @Migration(database = ELundaDatabase.class,  version = 16)
        public static class Migration16 extends AlterTableMigration<YogurtPackage> {

            public Migration16(Class<YogurtPackage> table) {
                super(table);
            }


            @Override
            public void onPreMigrate() {
                super.onPreMigrate();


            }
        }


    /**
     * Version 15 targets Revenue and queues no column change.
     */
    @Migration(database = ELundaDatabase.class,  version = 15)
    public static class Migration15 extends AlterTableMigration<Revenue> {

        public Migration15(Class<Revenue> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();


        }
    }

    /**
     * Version 14 targets Expense and queues no column change.
     */
    @Migration(database = ELundaDatabase.class,  version = 14)
    public static class Migration14 extends AlterTableMigration<Expense> {

        public Migration14(Class<Expense> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();


        }
    }



    /**
     * Version 13: adds date, period and farm_id text columns to FinancialReportModel.
     */
    @Migration(database = ELundaDatabase.class,  version = 13)
    public static class Migration13 extends AlterTableMigration<FinancialReportModel> {

        public Migration13(Class<FinancialReportModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "date");
            addColumn(SQLiteType.TEXT, "period");
            addColumn(SQLiteType.TEXT, "farm_id");

        }
    }

    /**
     * Version 12: the same three text columns, added to OperationsReportModel.
     */
    @Migration(database = ELundaDatabase.class,  version = 12)
    public static class Migration12 extends AlterTableMigration<OperationsReportModel> {

        public Migration12(Class<OperationsReportModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "date");
            addColumn(SQLiteType.TEXT, "period");
            addColumn(SQLiteType.TEXT, "farm_id");

        }
    }

    /**
     * Version 11: the same three text columns, added to ProductionReportModel.
     */
    @Migration(database = ELundaDatabase.class,  version = 11)
    public static class Migration11 extends AlterTableMigration<ProductionReportModel> {

        public Migration11(Class<ProductionReportModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "date");
            addColumn(SQLiteType.TEXT, "period");
            addColumn(SQLiteType.TEXT, "farm_id");

        }
    }

    /**
     * Version 10: the first of the four report tables to get date, period and farm_id, here on
     * HerdCompReportModel.
     */
    @Migration(database = ELundaDatabase.class,  version = 10)
    public static class Migration10 extends AlterTableMigration<HerdCompReportModel> {

        public Migration10(Class<HerdCompReportModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "date");
            addColumn(SQLiteType.TEXT, "period");
            addColumn(SQLiteType.TEXT, "farm_id");

        }
    }


    /**
     * Version 9: adds syncError as TEXT and updateFlag as INTEGER to NoticeModel.
     */
    @Migration(database = ELundaDatabase.class,  version = 9)
    public static class Migration9 extends AlterTableMigration<NoticeModel> {

        public Migration9(Class<NoticeModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "syncError");
            addColumn(SQLiteType.INTEGER, "updateFlag");

        }
    }

    /**
     * Version 8: adds five text columns to Animal, including pregnancy status and the status date.
     */
    @Migration(database = ELundaDatabase.class,  version = 8)
    public static class Migration8 extends AlterTableMigration<Animal> {

        public Migration8(Class<Animal> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "pregnancy_status");
            addColumn(SQLiteType.TEXT, "status");
            addColumn(SQLiteType.TEXT, "details");
            addColumn(SQLiteType.TEXT, "amountSold");
            addColumn(SQLiteType.TEXT, "dateOfStatus");
        }
    }

    /**
     * Version 7 targets NoticeModel and queues no column.
     */
    @Migration(database = ELundaDatabase.class,  version = 7)
    public static class Migration7 extends AlterTableMigration<NoticeModel> {

        public Migration7(Class<NoticeModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

        }
    }

    /**
     * Version 6: adds service type and bull breed text columns to Zervice.
     */
    @Migration(database = ELundaDatabase.class,  version = 6)
    public static class Migration6 extends AlterTableMigration<Zervice> {

        public Migration6(Class<Zervice> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "type_of_service");
            addColumn(SQLiteType.TEXT, "bull_breed");
        }
    }

    /**
     * Version 5: adds an INTEGER synced column to Consumption.
     */
    @Migration(database = ELundaDatabase.class, version = 5)
    public static class Migration5 extends AlterTableMigration<Consumption> {

        public Migration5(Class<Consumption> table) {
            super(table);

        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, "synced");
        }
    }



    /**
     * Version 4: adds the same INTEGER synced column, this time to Sale.
     */
    @Migration(database = ELundaDatabase.class, version = 4)
    public static class Migration4 extends AlterTableMigration<Sale> {

        public Migration4(Class<Sale> table) {
            super(table);

        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, "synced");
        }
    }

    /**
     * Version 3: the third MilkRecord change, adding actual_milk_remained as INTEGER after
     * versions 1 and 2.
     */
    @Migration(database = ELundaDatabase.class, version = 3)
    public static class Migration3 extends AlterTableMigration<MilkRecord> {

        public Migration3(Class<MilkRecord> table) {
            super(table);

        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, "actual_milk_remained");
        }
    }

    /**
     * Version 2: adds litres_consumed as REAL, the only REAL column added in these migrations.
     */
    @Migration(database = ELundaDatabase.class, version = 2)
    public static class Migration2 extends AlterTableMigration<MilkRecord> {

        public Migration2(Class<MilkRecord> table) {
            super(table);

        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.REAL, "litres_consumed");
        }
    }

    /**
     * Lowest migration: adds actual_milk_collected as INTEGER to MilkRecord.
     */
    @Migration(database = ELundaDatabase.class, version = 1)
    public static class Migration1 extends AlterTableMigration<MilkRecord> {

        public Migration1(Class<MilkRecord> table) {
            super(table);

        }


        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, "actual_milk_collected");
        }
    }


}
