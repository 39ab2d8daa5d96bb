/*
 * Opens the app's Room database, which holds a single `contract` table. createOpenHelper hands a
 * RoomOpenHelper to the configured open-helper factory, and its delegate creates, drops and checks
 * that table at schema version 16. The invalidation tracker watches the same table, and
 * clearAllTables empties it. contractDao builds one shared DAO on first use and binds it to this
 * database. onOpen stores the opened handle and starts invalidation tracking before it notifies
 * the registered callbacks.
 */
package com.quanelio;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quanelio.app.account.db.ContractDao;
import com.quanelio.app.account.db.ContractDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDb_Impl extends AppDb {
  /**
   * Volatile so that the unlocked first check in contractDao sees a fully built DAO that another
   * thread assigned inside the lock.
   */
  private volatile ContractDao _contractDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 16 with the version stored in the file to choose between
    // create, migrate or plain open. The first of the two hash strings at the end must equal the
    // value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only contractNumber is NOT NULL, and it is the sole primary key. Every other column is
        // nullable. Any column change here must be mirrored in onValidateSchema, or validation
        // fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contract` (`contractNumber` TEXT NOT NULL, `city` TEXT, `address` TEXT, `addressNormalized` TEXT, `nextDeliveryDate` TEXT, `email` TEXT, `holder` TEXT, `nif` TEXT, `phone` TEXT, `serviceContracted` TEXT, `serviceDescription` TEXT, `servicesContracted` TEXT, `defaultContract` INTEGER, `showMyContract` INTEGER, `canChangePlan` INTEGER, `showCreditCards` INTEGER, `clientMarket` TEXT, `clientType` TEXT, `serviceName` TEXT, `trialIsChurn` INTEGER, `isSummerMoveAddress` INTEGER, `isMainContract` INTEGER, `hideXsellCoffeeBanner` INTEGER, `showPrePostSummerModal` TEXT, `waterUnits` INTEGER, `aquamigoNewDesign` INTEGER, `aquamigoEmbajador` INTEGER, PRIMARY KEY(`contractNumber`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 and INSERT OR REPLACE keep exactly one row. Running creation again
        // therefore overwrites the stored hash rather than adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0481fce04de586bcd0f5f03b6393119c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `contract`");
        // mCallbacks is null when no callbacks were registered. Otherwise each one is told of the
        // destructive migration after the table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first because the invalidation tracker setup and the callbacks that
        // follow work on this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 27 matches the column count. Each entry gives the type affinity, the not-null
        // flag and the primary-key position, which is 1 for contractNumber and 0 for every other
        // column. None has a default value.
        final HashMap<String, TableInfo.Column> _columnsContract = new HashMap<String, TableInfo.Column>(27);
        _columnsContract.put("contractNumber", new TableInfo.Column("contractNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("addressNormalized", new TableInfo.Column("addressNormalized", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("nextDeliveryDate", new TableInfo.Column("nextDeliveryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("holder", new TableInfo.Column("holder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("nif", new TableInfo.Column("nif", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("serviceContracted", new TableInfo.Column("serviceContracted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("serviceDescription", new TableInfo.Column("serviceDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("servicesContracted", new TableInfo.Column("servicesContracted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("defaultContract", new TableInfo.Column("defaultContract", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("showMyContract", new TableInfo.Column("showMyContract", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("canChangePlan", new TableInfo.Column("canChangePlan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("showCreditCards", new TableInfo.Column("showCreditCards", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("clientMarket", new TableInfo.Column("clientMarket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("clientType", new TableInfo.Column("clientType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("trialIsChurn", new TableInfo.Column("trialIsChurn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("isSummerMoveAddress", new TableInfo.Column("isSummerMoveAddress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("isMainContract", new TableInfo.Column("isMainContract", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("hideXsellCoffeeBanner", new TableInfo.Column("hideXsellCoffeeBanner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("showPrePostSummerModal", new TableInfo.Column("showPrePostSummerModal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("waterUnits", new TableInfo.Column("waterUnits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("aquamigoNewDesign", new TableInfo.Column("aquamigoNewDesign", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("aquamigoEmbajador", new TableInfo.Column("aquamigoEmbajador", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so an existing table that has gained an index or foreign key no
        // longer equals the expected info.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContract = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContract = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContract = new TableInfo("contract", _columnsContract, _foreignKeysContract, _indicesContract);
        // Reads the table's actual schema from the open file. equals then compares columns,
        // foreign keys and indices against the expected info.
        final TableInfo _existingContract = TableInfo.read(_db, "contract");
        if (!_infoContract.equals(_existingContract)) {
          // A mismatch returns both the expected and the found descriptions. RoomOpenHelper uses
          // this message when it rejects the schema.
          return new RoomOpenHelper.ValidationResult(false, "contract(com.quanelio.app.account.db.Contract).\n"
                  + " Expected:\n" + _infoContract + "\n"
                  + " Found:\n" + _existingContract);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0481fce04de586bcd0f5f03b6393119c", "e4bbc7ce5b77905ce0b55f89a928c991");
    // The RoomOpenHelper is set as the callback here, so the create, upgrade and open events from
    // SQLite reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so the tracker observes only `contract`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contract");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread because the delete, checkpoint and VACUUM all do blocking
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction. If it throws, endTransaction rolls it back because
      // setTransactionSuccessful was never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `contract`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies WAL pages into the main file before VACUUM compacts it. SQLite
      // refuses VACUUM inside a transaction, so it is skipped while an outer transaction is still
      // open. Both steps run even when the delete failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the type-converter classes it declares it needs. Here there is one
    // entry, for ContractDao.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContractDao.class, ContractDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, so upgrades from older versions depend on migrations supplied
    // through the database configuration.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ContractDao contractDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists. The second check
    // inside the lock lets only one of two racing threads create it.
    if (_contractDao != null) {
      return _contractDao;
    } else {
      synchronized(this) {
        if(_contractDao == null) {
          _contractDao = new ContractDao_Impl(this);
        }
        return _contractDao;
      }
    }
  }
}
