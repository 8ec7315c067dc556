/*
 * Registers every model adapter and schema migration for the app's DBFlow database and reports
 * that database's fixed settings to the library. The constructor runs once with the shared
 * DatabaseHolder, so every table adapter is known before any query is made. Each migration is
 * keyed by the schema version it upgrades to, and DBFlow picks them out by comparing the installed
 * version with getDatabaseVersion when the database is opened. The getters at the end fix the file
 * name, the version, and whether foreign keys, consistency checks and backups are turned on.
 */
package com.raizlabs.android.dbflow.config;

import com.sybelia.elunda.mobile.database.Animal;
import com.sybelia.elunda.mobile.database.AnimalHealth_Table;
import com.sybelia.elunda.mobile.database.AnimalStage_Table;
import com.sybelia.elunda.mobile.database.AnimalType_Table;
import com.sybelia.elunda.mobile.database.AnimalValue;
import com.sybelia.elunda.mobile.database.AnimalValue_Table;
import com.sybelia.elunda.mobile.database.Animal_Table;
import com.sybelia.elunda.mobile.database.Consumption;
import com.sybelia.elunda.mobile.database.Consumption_Table;
import com.sybelia.elunda.mobile.database.DailyAnimalCollect_Table;
import com.sybelia.elunda.mobile.database.ELundaDatabase;
import com.sybelia.elunda.mobile.database.Expense;
import com.sybelia.elunda.mobile.database.Expense_Table;
import com.sybelia.elunda.mobile.database.Farm_Table;
import com.sybelia.elunda.mobile.database.FinancialReportModel;
import com.sybelia.elunda.mobile.database.FinancialReportModel_Table;
import com.sybelia.elunda.mobile.database.HerdCompReportModel;
import com.sybelia.elunda.mobile.database.HerdCompReportModel_Table;
import com.sybelia.elunda.mobile.database.Lactation_Table;
import com.sybelia.elunda.mobile.database.MilkRecord;
import com.sybelia.elunda.mobile.database.MilkRecord_Table;
import com.sybelia.elunda.mobile.database.NoticeModel;
import com.sybelia.elunda.mobile.database.NoticeModel_Table;
import com.sybelia.elunda.mobile.database.OperationsReportModel;
import com.sybelia.elunda.mobile.database.OperationsReportModel_Table;
import com.sybelia.elunda.mobile.database.Organisation_Table;
import com.sybelia.elunda.mobile.database.PregnancyDiagnosis_Table;
import com.sybelia.elunda.mobile.database.Product_Table;
import com.sybelia.elunda.mobile.database.ProductionReportModel;
import com.sybelia.elunda.mobile.database.ProductionReportModel_Table;
import com.sybelia.elunda.mobile.database.Revenue;
import com.sybelia.elunda.mobile.database.Revenue_Table;
import com.sybelia.elunda.mobile.database.Sale;
import com.sybelia.elunda.mobile.database.Sale_Table;
import com.sybelia.elunda.mobile.database.Treatment;
import com.sybelia.elunda.mobile.database.Treatment_Table;
import com.sybelia.elunda.mobile.database.User_Table;
import com.sybelia.elunda.mobile.database.Vaccination_Table;
import com.sybelia.elunda.mobile.database.VariableCosts;
import com.sybelia.elunda.mobile.database.VariableCosts_Table;
import com.sybelia.elunda.mobile.database.YogurtPackage;
import com.sybelia.elunda.mobile.database.YogurtPackage_Table;
import com.sybelia.elunda.mobile.database.YogurtRecord;
import com.sybelia.elunda.mobile.database.YogurtRecord_Table;
import com.sybelia.elunda.mobile.database.Zervice;
import com.sybelia.elunda.mobile.database.Zervice_Table;

public final class ELundaDatabaseELundaDatabase_Database extends DatabaseDefinition {
  /**
   * Adapters are added to both this definition and the holder, so a model class can be resolved to
   * its table either through this database or through the global holder. Some adapters are built
   * with the holder and others only with this definition; keep each constructor call as the
   * generated table class requires.
   */
  public ELundaDatabaseELundaDatabase_Database(DatabaseHolder holder) {
    // Registration order here does not matter, because adapters are looked up by model class
    // rather than by position.
    addModelAdapter(new AnimalHealth_Table(holder, this), holder);
    addModelAdapter(new AnimalStage_Table(holder, this), holder);
    addModelAdapter(new AnimalType_Table(holder, this), holder);
    addModelAdapter(new AnimalValue_Table(this), holder);
    addModelAdapter(new Animal_Table(holder, this), holder);
    addModelAdapter(new Consumption_Table(holder, this), holder);
    addModelAdapter(new DailyAnimalCollect_Table(holder, this), holder);
    addModelAdapter(new Expense_Table(this), holder);
    addModelAdapter(new Farm_Table(holder, this), holder);
    addModelAdapter(new FinancialReportModel_Table(this), holder);
    addModelAdapter(new HerdCompReportModel_Table(this), holder);
    addModelAdapter(new Lactation_Table(holder, this), holder);
    addModelAdapter(new MilkRecord_Table(holder, this), holder);
    addModelAdapter(new NoticeModel_Table(holder, this), holder);
    addModelAdapter(new OperationsReportModel_Table(this), holder);
    addModelAdapter(new Organisation_Table(holder, this), holder);
    addModelAdapter(new PregnancyDiagnosis_Table(holder, this), holder);
    addModelAdapter(new Product_Table(this), holder);
    addModelAdapter(new ProductionReportModel_Table(this), holder);
    addModelAdapter(new Revenue_Table(holder, this), holder);
    addModelAdapter(new Sale_Table(holder, this), holder);
    addModelAdapter(new Treatment_Table(holder, this), holder);
    addModelAdapter(new User_Table(holder, this), holder);
    addModelAdapter(new Vaccination_Table(holder, this), holder);
    addModelAdapter(new VariableCosts_Table(this), holder);
    addModelAdapter(new YogurtPackage_Table(this), holder);
    addModelAdapter(new YogurtRecord_Table(holder, this), holder);
    addModelAdapter(new Zervice_Table(holder, this), holder);

    // The first argument is the target schema version, not the number in the migration class name,
    // so version 36 runs Migration30 and version 6 runs Migration1. On an upgrade from version 30
    // to 37, for example, the migrations keyed 31 through 37 are the ones applied. Calls are
    // listed from highest to lowest, but DBFlow groups them by version number, so their order in
    // this list does not decide when they run.
    addMigration(37, new ELundaDatabase.Migration37(Treatment.class));
    addMigration(36, new ELundaDatabase.Migration30(AnimalValue.class));
    addMigration(35, new ELundaDatabase.Migration29(HerdCompReportModel.class));
    addMigration(34, new ELundaDatabase.Migration28(AnimalValue.class));
    addMigration(32, new ELundaDatabase.Migration27(OperationsReportModel.class));
    addMigration(31, new ELundaDatabase.Migration26(FinancialReportModel.class));
    addMigration(30, new ELundaDatabase.Migration25(ProductionReportModel.class));
    addMigration(29, new ELundaDatabase.Migration24(VariableCosts.class));
    addMigration(28, new ELundaDatabase.Migration23(HerdCompReportModel.class));
    // Unlike the others, this migration is created without a model class.
    addMigration(27, new ELundaDatabase.Migration22());
    addMigration(26, new ELundaDatabase.Migration21(Revenue.class));
    addMigration(25, new ELundaDatabase.Migration20(Revenue.class));
    addMigration(24, new ELundaDatabase.Migration19(Revenue.class));
    addMigration(23, new ELundaDatabase.Migration18(Expense.class));
    addMigration(22, new ELundaDatabase.Migration17(YogurtRecord.class));
    addMigration(21, new ELundaDatabase.Migration16(YogurtPackage.class));
    addMigration(20, new ELundaDatabase.Migration15(Revenue.class));
    addMigration(19, new ELundaDatabase.Migration14(Expense.class));
    addMigration(18, new ELundaDatabase.Migration13(FinancialReportModel.class));
    addMigration(17, new ELundaDatabase.Migration12(OperationsReportModel.class));
    addMigration(16, new ELundaDatabase.Migration11(ProductionReportModel.class));
    addMigration(15, new ELundaDatabase.Migration10(HerdCompReportModel.class));
    addMigration(14, new ELundaDatabase.Migration9(NoticeModel.class));
    addMigration(13, new ELundaDatabase.Migration8(Animal.class));
    addMigration(12, new ELundaDatabase.Migration7(NoticeModel.class));
    addMigration(11, new ELundaDatabase.Migration6(Zervice.class));
    addMigration(10, new ELundaDatabase.Migration5(Consumption.class));
    addMigration(9, new ELundaDatabase.Migration4(Sale.class));
    addMigration(8, new ELundaDatabase.Migration3(MilkRecord.class));
    addMigration(7, new ELundaDatabase.Migration2(MilkRecord.class));
    addMigration(6, new ELundaDatabase.Migration1(MilkRecord.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return ELundaDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "ElundaDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    return 37;
  }
}
