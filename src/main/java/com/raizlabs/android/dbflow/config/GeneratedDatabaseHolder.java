package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The registry FlowManager.init loads by name: the Date converter, then the app's one database.
 * The converter comes first because the table adapters look it up when they are built.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Date.class, new DateConverter());
    new ELundaDatabaseELundaDatabase_Database(this);
  }
}
