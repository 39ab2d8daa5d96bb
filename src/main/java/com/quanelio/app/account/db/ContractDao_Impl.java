/*
 * Stores Contract objects in a SQLite table named contract through the Room library, and reads
 * them back. Writes go through one reusable insert adapter and two shared statements built in the
 * constructor. Each write runs in its own transaction, which commits only if the statement
 * finishes without throwing. Reads acquire a pooled RoomSQLiteQuery, bind any arguments, open a
 * cursor, copy columns by name into new Contract objects, then close the cursor and release the
 * query. The services list passes through BaseConverters as text; every other value is stored as
 * plain text or an integer, with NULL kept as null.
 */
package com.quanelio.app.account.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete ContractDao that holds one insertion adapter and two shared statements for its whole
 * lifetime. All of them are tied to the RoomDatabase passed to the constructor, so every statement
 * this instance prepares belongs to that one database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContractDao_Impl extends ContractDao {
  // Database whose connection and transactions every method uses; the same instance is handed to
  // the adapter and to both shared statements in the constructor.
  private final RoomDatabase __db;

  // Inserts one Contract, or each Contract of a list, using the INSERT OR REPLACE text from
  // createQuery, with its 27 placeholders filled by bind; the insert methods wrap every use of it
  // in a transaction.
  private final EntityInsertionAdapter<Contract> __insertionAdapterOfContract;

  // Compiled UPDATE reused across updateEmail calls. acquire hands out the cached statement and
  // release gives it back, so each acquire must be paired with a release, or later calls compile a
  // fresh copy every time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEmail;

  // Same acquire and release rule for the DELETE without a WHERE clause that empties the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the three write helpers up front. No SQL is compiled here: createQuery is only asked
  // for its text when a statement is first acquired.
  public ContractDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContract = new EntityInsertionAdapter<Contract>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique or primary key
        // constraint replaces that row instead of failing. The order of this column list fixes the
        // placeholder indexes used in bind: contractNumber is 1, email is 6 and aquamigoEmbajador
        // is 27.
        return "INSERT OR REPLACE INTO `contract` (`contractNumber`,`city`,`address`,`addressNormalized`,`nextDeliveryDate`,`email`,`holder`,`nif`,`phone`,`serviceContracted`,`serviceDescription`,`servicesContracted`,`defaultContract`,`showMyContract`,`canChangePlan`,`showCreditCards`,`clientMarket`,`clientType`,`serviceName`,`trialIsChurn`,`isSummerMoveAddress`,`isMainContract`,`hideXsellCoffeeBanner`,`showPrePostSummerModal`,`waterUnits`,`aquamigoNewDesign`,`aquamigoEmbajador`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills every placeholder for one Contract. Each value is tested for null first because
      // bindString and bindLong take no null; a null becomes SQL NULL. Indexes are 1-based and
      // must follow the column list in createQuery, so moving a column there without renumbering
      // here writes values into the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Contract value) {
        if (value.contractNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.contractNumber());
        }
        if (value.city() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.city());
        }
        if (value.address() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.address());
        }
        if (value.addressNormalized() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.addressNormalized());
        }
        if (value.nextDeliveryDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.nextDeliveryDate());
        }
        // Email sits at index 6, the same column that updateEmail rewrites on its own without
        // touching the other 26.
        if (value.email() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.email());
        }
        if (value.holder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.holder());
        }
        if (value.nif() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.nif());
        }
        if (value.phone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.phone());
        }
        if (value.serviceContracted() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.serviceContracted());
        }
        if (value.serviceDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.serviceDescription());
        }
        // The list of contracted services is flattened into one text value by BaseConverters. If
        // the converter returns null, the column is stored as NULL.
        final String _tmp;
        _tmp = BaseConverters.servicesToString(value.getServicesContracted());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // defaultContract at index 13 is the column findDefaultContract filters on, so only a
        // stored 1 lets that query return this contract.
        if (value.defaultContract() == null) {
          stmt.bindNull(13);
        } else {
          // The Integer is unboxed to long for binding, so a value such as 1 is stored as the
          // integer 1. The null test above is what keeps unboxing a null from throwing
          // NullPointerException; the same pattern guards every Integer column below.
          stmt.bindLong(13, value.defaultContract());
        }
        if (value.showMyContract() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.showMyContract());
        }
        if (value.canChangePlan() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.canChangePlan());
        }
        if (value.showCreditCards() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.showCreditCards());
        }
        if (value.clientMarket() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.clientMarket());
        }
        if (value.clientType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.clientType());
        }
        if (value.serviceName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.serviceName());
        }
        if (value.trialIsChurn() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.trialIsChurn());
        }
        if (value.isSummerMoveAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.isSummerMoveAddress());
        }
        if (value.isMainContract() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.isMainContract());
        }
        if (value.hideXsellCoffeeBanner() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.hideXsellCoffeeBanner());
        }
        if (value.getShowPrePostSummerModal() == null) {
          stmt.bindNull(24);
        } else {
          // Unlike the integer columns around it, showPrePostSummerModal is a String and is bound
          // as text.
          stmt.bindString(24, value.getShowPrePostSummerModal());
        }
        if (value.getWaterUnits() == null) {
          stmt.bindNull(25);
        } else {
          // waterUnits is bound as a 64-bit integer like the flag columns, and a null is stored as
          // NULL rather than 0.
          stmt.bindLong(25, value.getWaterUnits());
        }
        if (value.getAquamigoNewDesign() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getAquamigoNewDesign());
        }
        if (value.getAquamigoEmbajador() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getAquamigoEmbajador());
        }
      }
    };
    // Placeholder 1 is the new email and placeholder 2 is the contract number. This is the reverse
    // of the argument order of updateEmail, which binds them accordingly.
    this.__preparedStmtOfUpdateEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update contract set email = ? where contractNumber = ?";
        return _query;
      }
    };
    // With no WHERE clause, running this statement removes every row of contract.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from contract";
        return _query;
      }
    };
  }

  // Writes one contract in its own transaction. setTransactionSuccessful runs only if the insert
  // returns, so an exception leaves the transaction unmarked, and endTransaction in the finally
  // block rolls it back. Called inside an outer transaction, the calls nest and commit or roll
  // back with it.
  @Override
  public void insert(final Contract contract) {
    // Fails with an exception when called from inside a suspending transaction of this database,
    // before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the contract, executes and releases it.
      // Because of OR REPLACE, an existing row with a clashing key does not make this throw.
      __insertionAdapterOfContract.insert(contract);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every contract in the list is inserted in one transaction. An exception on, say, the third of
  // five rolls back the first two as well. An empty list commits a transaction that writes
  // nothing. Two entries with the same key follow OR REPLACE in list order, so the later one wins.
  @Override
  public void insert(final List<Contract> contracts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContract.insert(contracts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the base class's runInTransaction in a database transaction, so writes made through this
  // DAO while it runs nest into that transaction and commit or roll back together. Unlike insert,
  // updateEmail and deleteAll, it makes no assertNotSuspendingTransaction check. Whether and how
  // body runs is decided in ContractDao.
  @Override
  public void runInTransaction(final Runnable body) {
    __db.beginTransaction();
    try {
      super.runInTransaction(body);
      // Reached only if the base method returns normally. An exception from it propagates after
      // endTransaction has rolled everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the email of the rows whose contractNumber equals the argument and returns no count, so a
  // number with no matching row changes nothing and reports nothing. Binding happens before the
  // transaction opens. The outer finally hands the shared statement back even if beginTransaction
  // or the update throws.
  @Override
  public void updateEmail(final String contractNumber, final String email) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the try, so a failure in acquire itself has no statement to release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmail.acquire();
    int _argIndex = 1;
    // A null email stores SQL NULL in the email column.
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 2;
    // A null contractNumber binds NULL. Because contractNumber = NULL is never true in SQL, no row
    // is updated in that case.
    if (contractNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contractNumber);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows, which is dropped here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateEmail.release(_stmt);
    }
  }

  // Empties the contract table in one transaction. If the delete throws, it is rolled back and the
  // table is left as it was. The shared DELETE statement is released in every case.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the try, as in updateEmail, so the outer finally releases only a statement that
    // was actually obtained.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Counts rows with count(1). An aggregate query without GROUP BY always yields exactly one row,
  // so the zero branch only guards against an empty cursor. The count is read with getInt.
  @Override
  public int countAll() {
    final String _sql = "select count(1) from contract";
    // The 0 is the number of bind arguments and must equal the placeholders in the SQL, which here
    // are none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal, so the cursor comes back as the database returns it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to its pool in every case, including
      // when reading throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one contract by number and maps its 27 columns into a new Contract, or returns null
  // when no row matches. LIMIT 1 stops at the first match, so if several rows shared a number,
  // only one would come back.
  @Override
  public Contract findByContractNumber(final String contractNumber) {
    final String _sql = "select * from contract where contractNumber = ? limit 1";
    // The 1 reserves one bind slot, for the contract number placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number binds NULL. contractNumber = NULL never matches, so the method then returns
    // null.
    if (contractNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks a named column, so a table without,
      // say, waterUnits fails here instead of returning a partly filled Contract.
      final int _cursorIndexOfContractNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contractNumber");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressNormalized");
      final int _cursorIndexOfNextDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDeliveryDate");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
      final int _cursorIndexOfNif = CursorUtil.getColumnIndexOrThrow(_cursor, "nif");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfServiceContracted = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContracted");
      final int _cursorIndexOfServiceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDescription");
      final int _cursorIndexOfServicesContracted = CursorUtil.getColumnIndexOrThrow(_cursor, "servicesContracted");
      final int _cursorIndexOfDefaultContract = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultContract");
      final int _cursorIndexOfShowMyContract = CursorUtil.getColumnIndexOrThrow(_cursor, "showMyContract");
      final int _cursorIndexOfCanChangePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "canChangePlan");
      final int _cursorIndexOfShowCreditCards = CursorUtil.getColumnIndexOrThrow(_cursor, "showCreditCards");
      final int _cursorIndexOfClientMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMarket");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfTrialIsChurn = CursorUtil.getColumnIndexOrThrow(_cursor, "trialIsChurn");
      final int _cursorIndexOfIsSummerMoveAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isSummerMoveAddress");
      final int _cursorIndexOfIsMainContract = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainContract");
      final int _cursorIndexOfHideXsellCoffeeBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hideXsellCoffeeBanner");
      final int _cursorIndexOfShowPrePostSummerModal = CursorUtil.getColumnIndexOrThrow(_cursor, "showPrePostSummerModal");
      final int _cursorIndexOfWaterUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "waterUnits");
      final int _cursorIndexOfAquamigoNewDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "aquamigoNewDesign");
      final int _cursorIndexOfAquamigoEmbajador = CursorUtil.getColumnIndexOrThrow(_cursor, "aquamigoEmbajador");
      final Contract _result;
      // moveToFirst is false for an empty result, which is how the no-match case ends in null.
      if (_cursor.moveToFirst()) {
        _result = new Contract();
        final String _tmpContractNumber;
        if (_cursor.isNull(_cursorIndexOfContractNumber)) {
          _tmpContractNumber = null;
        } else {
          _tmpContractNumber = _cursor.getString(_cursorIndexOfContractNumber);
        }
        _result.contractNumber(_tmpContractNumber);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.city(_tmpCity);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.address(_tmpAddress);
        final String _tmpAddressNormalized;
        if (_cursor.isNull(_cursorIndexOfAddressNormalized)) {
          _tmpAddressNormalized = null;
        } else {
          _tmpAddressNormalized = _cursor.getString(_cursorIndexOfAddressNormalized);
        }
        _result.addressNormalized(_tmpAddressNormalized);
        final String _tmpNextDeliveryDate;
        if (_cursor.isNull(_cursorIndexOfNextDeliveryDate)) {
          _tmpNextDeliveryDate = null;
        } else {
          _tmpNextDeliveryDate = _cursor.getString(_cursorIndexOfNextDeliveryDate);
        }
        _result.nextDeliveryDate(_tmpNextDeliveryDate);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.email(_tmpEmail);
        final String _tmpHolder;
        if (_cursor.isNull(_cursorIndexOfHolder)) {
          _tmpHolder = null;
        } else {
          _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
        }
        _result.holder(_tmpHolder);
        final String _tmpNif;
        if (_cursor.isNull(_cursorIndexOfNif)) {
          _tmpNif = null;
        } else {
          _tmpNif = _cursor.getString(_cursorIndexOfNif);
        }
        _result.nif(_tmpNif);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.phone(_tmpPhone);
        final String _tmpServiceContracted;
        if (_cursor.isNull(_cursorIndexOfServiceContracted)) {
          _tmpServiceContracted = null;
        } else {
          _tmpServiceContracted = _cursor.getString(_cursorIndexOfServiceContracted);
        }
        _result.serviceContracted(_tmpServiceContracted);
        final String _tmpServiceDescription;
        if (_cursor.isNull(_cursorIndexOfServiceDescription)) {
          _tmpServiceDescription = null;
        } else {
          _tmpServiceDescription = _cursor.getString(_cursorIndexOfServiceDescription);
        }
        _result.serviceDescription(_tmpServiceDescription);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServicesContracted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServicesContracted);
        }
        // The services text is passed to BaseConverters even when it is null, so how an absent
        // value appears on the Contract is decided by that converter.
        _result.setServicesContracted(BaseConverters.servicesFromString(_tmp));
        final Integer _tmpDefaultContract;
        // getInt returns 0 for a NULL column, so without this isNull test a missing
        // defaultContract would read back as 0 instead of null. The same holds for every Integer
        // column below.
        if (_cursor.isNull(_cursorIndexOfDefaultContract)) {
          _tmpDefaultContract = null;
        } else {
          _tmpDefaultContract = _cursor.getInt(_cursorIndexOfDefaultContract);
        }
        _result.defaultContract(_tmpDefaultContract);
        final Integer _tmpShowMyContract;
        if (_cursor.isNull(_cursorIndexOfShowMyContract)) {
          _tmpShowMyContract = null;
        } else {
          _tmpShowMyContract = _cursor.getInt(_cursorIndexOfShowMyContract);
        }
        _result.showMyContract(_tmpShowMyContract);
        final Integer _tmpCanChangePlan;
        if (_cursor.isNull(_cursorIndexOfCanChangePlan)) {
          _tmpCanChangePlan = null;
        } else {
          _tmpCanChangePlan = _cursor.getInt(_cursorIndexOfCanChangePlan);
        }
        _result.canChangePlan(_tmpCanChangePlan);
        final Integer _tmpShowCreditCards;
        if (_cursor.isNull(_cursorIndexOfShowCreditCards)) {
          _tmpShowCreditCards = null;
        } else {
          _tmpShowCreditCards = _cursor.getInt(_cursorIndexOfShowCreditCards);
        }
        _result.showCreditCards(_tmpShowCreditCards);
        final String _tmpClientMarket;
        if (_cursor.isNull(_cursorIndexOfClientMarket)) {
          _tmpClientMarket = null;
        } else {
          _tmpClientMarket = _cursor.getString(_cursorIndexOfClientMarket);
        }
        _result.clientMarket(_tmpClientMarket);
        final String _tmpClientType;
        if (_cursor.isNull(_cursorIndexOfClientType)) {
          _tmpClientType = null;
        } else {
          _tmpClientType = _cursor.getString(_cursorIndexOfClientType);
        }
        _result.clientType(_tmpClientType);
        final String _tmpServiceName;
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _tmpServiceName = null;
        } else {
          _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        // From serviceName onward, values go through set-prefixed setters instead of the name-only
        // calls used for the earlier columns.
        _result.setServiceName(_tmpServiceName);
        final Integer _tmpTrialIsChurn;
        if (_cursor.isNull(_cursorIndexOfTrialIsChurn)) {
          _tmpTrialIsChurn = null;
        } else {
          _tmpTrialIsChurn = _cursor.getInt(_cursorIndexOfTrialIsChurn);
        }
        _result.setTrialIsChurn(_tmpTrialIsChurn);
        final Integer _tmpIsSummerMoveAddress;
        if (_cursor.isNull(_cursorIndexOfIsSummerMoveAddress)) {
          _tmpIsSummerMoveAddress = null;
        } else {
          _tmpIsSummerMoveAddress = _cursor.getInt(_cursorIndexOfIsSummerMoveAddress);
        }
        _result.setIsSummerMoveAddress(_tmpIsSummerMoveAddress);
        final Integer _tmpIsMainContract;
        if (_cursor.isNull(_cursorIndexOfIsMainContract)) {
          _tmpIsMainContract = null;
        } else {
          _tmpIsMainContract = _cursor.getInt(_cursorIndexOfIsMainContract);
        }
        _result.setIsMainContract(_tmpIsMainContract);
        final Integer _tmpHideXsellCoffeeBanner;
        if (_cursor.isNull(_cursorIndexOfHideXsellCoffeeBanner)) {
          _tmpHideXsellCoffeeBanner = null;
        } else {
          _tmpHideXsellCoffeeBanner = _cursor.getInt(_cursorIndexOfHideXsellCoffeeBanner);
        }
        _result.setHideXsellCoffeeBanner(_tmpHideXsellCoffeeBanner);
        final String _tmpShowPrePostSummerModal;
        if (_cursor.isNull(_cursorIndexOfShowPrePostSummerModal)) {
          _tmpShowPrePostSummerModal = null;
        } else {
          _tmpShowPrePostSummerModal = _cursor.getString(_cursorIndexOfShowPrePostSummerModal);
        }
        _result.setShowPrePostSummerModal(_tmpShowPrePostSummerModal);
        final Integer _tmpWaterUnits;
        if (_cursor.isNull(_cursorIndexOfWaterUnits)) {
          _tmpWaterUnits = null;
        } else {
          _tmpWaterUnits = _cursor.getInt(_cursorIndexOfWaterUnits);
        }
        _result.setWaterUnits(_tmpWaterUnits);
        final Integer _tmpAquamigoNewDesign;
        if (_cursor.isNull(_cursorIndexOfAquamigoNewDesign)) {
          _tmpAquamigoNewDesign = null;
        } else {
          _tmpAquamigoNewDesign = _cursor.getInt(_cursorIndexOfAquamigoNewDesign);
        }
        _result.setAquamigoNewDesign(_tmpAquamigoNewDesign);
        final Integer _tmpAquamigoEmbajador;
        if (_cursor.isNull(_cursorIndexOfAquamigoEmbajador)) {
          _tmpAquamigoEmbajador = null;
        } else {
          _tmpAquamigoEmbajador = _cursor.getInt(_cursorIndexOfAquamigoEmbajador);
        }
        _result.setAquamigoEmbajador(_tmpAquamigoEmbajador);
      } else {
        // With no row, the caller gets null rather than an empty Contract.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the contract whose defaultContract column equals 1, mapped column by column like
  // findByContractNumber. The query has no LIMIT and no ORDER BY, yet only the cursor's first row
  // is read. With two rows marked 1, which one is returned depends on the order in which SQLite
  // scans them. A value such as 2 or NULL does not match, and no match gives null.
  @Override
  public Contract findDefaultContract() {
    final String _sql = "select * from contract where defaultContract = 1";
    // The 1 is part of the SQL text rather than a placeholder, so the query acquires zero bind
    // slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContractNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contractNumber");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressNormalized");
      final int _cursorIndexOfNextDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDeliveryDate");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
      final int _cursorIndexOfNif = CursorUtil.getColumnIndexOrThrow(_cursor, "nif");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfServiceContracted = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContracted");
      final int _cursorIndexOfServiceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDescription");
      final int _cursorIndexOfServicesContracted = CursorUtil.getColumnIndexOrThrow(_cursor, "servicesContracted");
      final int _cursorIndexOfDefaultContract = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultContract");
      final int _cursorIndexOfShowMyContract = CursorUtil.getColumnIndexOrThrow(_cursor, "showMyContract");
      final int _cursorIndexOfCanChangePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "canChangePlan");
      final int _cursorIndexOfShowCreditCards = CursorUtil.getColumnIndexOrThrow(_cursor, "showCreditCards");
      final int _cursorIndexOfClientMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMarket");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfTrialIsChurn = CursorUtil.getColumnIndexOrThrow(_cursor, "trialIsChurn");
      final int _cursorIndexOfIsSummerMoveAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isSummerMoveAddress");
      final int _cursorIndexOfIsMainContract = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainContract");
      final int _cursorIndexOfHideXsellCoffeeBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hideXsellCoffeeBanner");
      final int _cursorIndexOfShowPrePostSummerModal = CursorUtil.getColumnIndexOrThrow(_cursor, "showPrePostSummerModal");
      final int _cursorIndexOfWaterUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "waterUnits");
      final int _cursorIndexOfAquamigoNewDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "aquamigoNewDesign");
      final int _cursorIndexOfAquamigoEmbajador = CursorUtil.getColumnIndexOrThrow(_cursor, "aquamigoEmbajador");
      final Contract _result;
      // Only the first row is mapped. Any further matching rows stay unread and are discarded when
      // the cursor closes in the finally block.
      if (_cursor.moveToFirst()) {
        _result = new Contract();
        final String _tmpContractNumber;
        if (_cursor.isNull(_cursorIndexOfContractNumber)) {
          _tmpContractNumber = null;
        } else {
          _tmpContractNumber = _cursor.getString(_cursorIndexOfContractNumber);
        }
        _result.contractNumber(_tmpContractNumber);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.city(_tmpCity);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.address(_tmpAddress);
        final String _tmpAddressNormalized;
        if (_cursor.isNull(_cursorIndexOfAddressNormalized)) {
          _tmpAddressNormalized = null;
        } else {
          _tmpAddressNormalized = _cursor.getString(_cursorIndexOfAddressNormalized);
        }
        _result.addressNormalized(_tmpAddressNormalized);
        final String _tmpNextDeliveryDate;
        if (_cursor.isNull(_cursorIndexOfNextDeliveryDate)) {
          _tmpNextDeliveryDate = null;
        } else {
          _tmpNextDeliveryDate = _cursor.getString(_cursorIndexOfNextDeliveryDate);
        }
        _result.nextDeliveryDate(_tmpNextDeliveryDate);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.email(_tmpEmail);
        final String _tmpHolder;
        if (_cursor.isNull(_cursorIndexOfHolder)) {
          _tmpHolder = null;
        } else {
          _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
        }
        _result.holder(_tmpHolder);
        final String _tmpNif;
        if (_cursor.isNull(_cursorIndexOfNif)) {
          _tmpNif = null;
        } else {
          _tmpNif = _cursor.getString(_cursorIndexOfNif);
        }
        _result.nif(_tmpNif);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.phone(_tmpPhone);
        final String _tmpServiceContracted;
        if (_cursor.isNull(_cursorIndexOfServiceContracted)) {
          _tmpServiceContracted = null;
        } else {
          _tmpServiceContracted = _cursor.getString(_cursorIndexOfServiceContracted);
        }
        _result.serviceContracted(_tmpServiceContracted);
        final String _tmpServiceDescription;
        if (_cursor.isNull(_cursorIndexOfServiceDescription)) {
          _tmpServiceDescription = null;
        } else {
          _tmpServiceDescription = _cursor.getString(_cursorIndexOfServiceDescription);
        }
        _result.serviceDescription(_tmpServiceDescription);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServicesContracted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServicesContracted);
        }
        _result.setServicesContracted(BaseConverters.servicesFromString(_tmp));
        final Integer _tmpDefaultContract;
        // Every row this query selects compares equal to 1 in this column, so the returned
        // Contract carries 1 here.
        if (_cursor.isNull(_cursorIndexOfDefaultContract)) {
          _tmpDefaultContract = null;
        } else {
          _tmpDefaultContract = _cursor.getInt(_cursorIndexOfDefaultContract);
        }
        _result.defaultContract(_tmpDefaultContract);
        final Integer _tmpShowMyContract;
        if (_cursor.isNull(_cursorIndexOfShowMyContract)) {
          _tmpShowMyContract = null;
        } else {
          _tmpShowMyContract = _cursor.getInt(_cursorIndexOfShowMyContract);
        }
        _result.showMyContract(_tmpShowMyContract);
        final Integer _tmpCanChangePlan;
        if (_cursor.isNull(_cursorIndexOfCanChangePlan)) {
          _tmpCanChangePlan = null;
        } else {
          _tmpCanChangePlan = _cursor.getInt(_cursorIndexOfCanChangePlan);
        }
        _result.canChangePlan(_tmpCanChangePlan);
        final Integer _tmpShowCreditCards;
        if (_cursor.isNull(_cursorIndexOfShowCreditCards)) {
          _tmpShowCreditCards = null;
        } else {
          _tmpShowCreditCards = _cursor.getInt(_cursorIndexOfShowCreditCards);
        }
        _result.showCreditCards(_tmpShowCreditCards);
        final String _tmpClientMarket;
        if (_cursor.isNull(_cursorIndexOfClientMarket)) {
          _tmpClientMarket = null;
        } else {
          _tmpClientMarket = _cursor.getString(_cursorIndexOfClientMarket);
        }
        _result.clientMarket(_tmpClientMarket);
        final String _tmpClientType;
        if (_cursor.isNull(_cursorIndexOfClientType)) {
          _tmpClientType = null;
        } else {
          _tmpClientType = _cursor.getString(_cursorIndexOfClientType);
        }
        _result.clientType(_tmpClientType);
        final String _tmpServiceName;
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _tmpServiceName = null;
        } else {
          _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        _result.setServiceName(_tmpServiceName);
        final Integer _tmpTrialIsChurn;
        if (_cursor.isNull(_cursorIndexOfTrialIsChurn)) {
          _tmpTrialIsChurn = null;
        } else {
          _tmpTrialIsChurn = _cursor.getInt(_cursorIndexOfTrialIsChurn);
        }
        _result.setTrialIsChurn(_tmpTrialIsChurn);
        final Integer _tmpIsSummerMoveAddress;
        if (_cursor.isNull(_cursorIndexOfIsSummerMoveAddress)) {
          _tmpIsSummerMoveAddress = null;
        } else {
          _tmpIsSummerMoveAddress = _cursor.getInt(_cursorIndexOfIsSummerMoveAddress);
        }
        _result.setIsSummerMoveAddress(_tmpIsSummerMoveAddress);
        final Integer _tmpIsMainContract;
        if (_cursor.isNull(_cursorIndexOfIsMainContract)) {
          _tmpIsMainContract = null;
        } else {
          _tmpIsMainContract = _cursor.getInt(_cursorIndexOfIsMainContract);
        }
        _result.setIsMainContract(_tmpIsMainContract);
        final Integer _tmpHideXsellCoffeeBanner;
        if (_cursor.isNull(_cursorIndexOfHideXsellCoffeeBanner)) {
          _tmpHideXsellCoffeeBanner = null;
        } else {
          _tmpHideXsellCoffeeBanner = _cursor.getInt(_cursorIndexOfHideXsellCoffeeBanner);
        }
        _result.setHideXsellCoffeeBanner(_tmpHideXsellCoffeeBanner);
        final String _tmpShowPrePostSummerModal;
        if (_cursor.isNull(_cursorIndexOfShowPrePostSummerModal)) {
          _tmpShowPrePostSummerModal = null;
        } else {
          _tmpShowPrePostSummerModal = _cursor.getString(_cursorIndexOfShowPrePostSummerModal);
        }
        _result.setShowPrePostSummerModal(_tmpShowPrePostSummerModal);
        final Integer _tmpWaterUnits;
        if (_cursor.isNull(_cursorIndexOfWaterUnits)) {
          _tmpWaterUnits = null;
        } else {
          _tmpWaterUnits = _cursor.getInt(_cursorIndexOfWaterUnits);
        }
        _result.setWaterUnits(_tmpWaterUnits);
        final Integer _tmpAquamigoNewDesign;
        if (_cursor.isNull(_cursorIndexOfAquamigoNewDesign)) {
          _tmpAquamigoNewDesign = null;
        } else {
          _tmpAquamigoNewDesign = _cursor.getInt(_cursorIndexOfAquamigoNewDesign);
        }
        _result.setAquamigoNewDesign(_tmpAquamigoNewDesign);
        final Integer _tmpAquamigoEmbajador;
        if (_cursor.isNull(_cursorIndexOfAquamigoEmbajador)) {
          _tmpAquamigoEmbajador = null;
        } else {
          _tmpAquamigoEmbajador = _cursor.getInt(_cursorIndexOfAquamigoEmbajador);
        }
        _result.setAquamigoEmbajador(_tmpAquamigoEmbajador);
      } else {
        // When no row is marked as default, the result is null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row of the table mapped into a Contract, or null when the table is empty. Without
  // ORDER BY, SQLite does not promise which row comes first, so callers should not rely on getting
  // a particular contract.
  @Override
  public Contract findFirstContract() {
    // The trailing semicolon only ends the single statement and does not change what is selected.
    final String _sql = "select * from contract limit 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContractNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contractNumber");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressNormalized");
      final int _cursorIndexOfNextDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDeliveryDate");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
      final int _cursorIndexOfNif = CursorUtil.getColumnIndexOrThrow(_cursor, "nif");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfServiceContracted = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContracted");
      final int _cursorIndexOfServiceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDescription");
      final int _cursorIndexOfServicesContracted = CursorUtil.getColumnIndexOrThrow(_cursor, "servicesContracted");
      final int _cursorIndexOfDefaultContract = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultContract");
      final int _cursorIndexOfShowMyContract = CursorUtil.getColumnIndexOrThrow(_cursor, "showMyContract");
      final int _cursorIndexOfCanChangePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "canChangePlan");
      final int _cursorIndexOfShowCreditCards = CursorUtil.getColumnIndexOrThrow(_cursor, "showCreditCards");
      final int _cursorIndexOfClientMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMarket");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfTrialIsChurn = CursorUtil.getColumnIndexOrThrow(_cursor, "trialIsChurn");
      final int _cursorIndexOfIsSummerMoveAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isSummerMoveAddress");
      final int _cursorIndexOfIsMainContract = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainContract");
      final int _cursorIndexOfHideXsellCoffeeBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hideXsellCoffeeBanner");
      final int _cursorIndexOfShowPrePostSummerModal = CursorUtil.getColumnIndexOrThrow(_cursor, "showPrePostSummerModal");
      final int _cursorIndexOfWaterUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "waterUnits");
      final int _cursorIndexOfAquamigoNewDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "aquamigoNewDesign");
      final int _cursorIndexOfAquamigoEmbajador = CursorUtil.getColumnIndexOrThrow(_cursor, "aquamigoEmbajador");
      final Contract _result;
      // An empty table makes moveToFirst false and sends control to the null branch.
      if (_cursor.moveToFirst()) {
        _result = new Contract();
        final String _tmpContractNumber;
        if (_cursor.isNull(_cursorIndexOfContractNumber)) {
          _tmpContractNumber = null;
        } else {
          _tmpContractNumber = _cursor.getString(_cursorIndexOfContractNumber);
        }
        _result.contractNumber(_tmpContractNumber);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.city(_tmpCity);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.address(_tmpAddress);
        final String _tmpAddressNormalized;
        if (_cursor.isNull(_cursorIndexOfAddressNormalized)) {
          _tmpAddressNormalized = null;
        } else {
          _tmpAddressNormalized = _cursor.getString(_cursorIndexOfAddressNormalized);
        }
        _result.addressNormalized(_tmpAddressNormalized);
        final String _tmpNextDeliveryDate;
        if (_cursor.isNull(_cursorIndexOfNextDeliveryDate)) {
          _tmpNextDeliveryDate = null;
        } else {
          _tmpNextDeliveryDate = _cursor.getString(_cursorIndexOfNextDeliveryDate);
        }
        _result.nextDeliveryDate(_tmpNextDeliveryDate);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.email(_tmpEmail);
        final String _tmpHolder;
        if (_cursor.isNull(_cursorIndexOfHolder)) {
          _tmpHolder = null;
        } else {
          _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
        }
        _result.holder(_tmpHolder);
        final String _tmpNif;
        if (_cursor.isNull(_cursorIndexOfNif)) {
          _tmpNif = null;
        } else {
          _tmpNif = _cursor.getString(_cursorIndexOfNif);
        }
        _result.nif(_tmpNif);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.phone(_tmpPhone);
        final String _tmpServiceContracted;
        if (_cursor.isNull(_cursorIndexOfServiceContracted)) {
          _tmpServiceContracted = null;
        } else {
          _tmpServiceContracted = _cursor.getString(_cursorIndexOfServiceContracted);
        }
        _result.serviceContracted(_tmpServiceContracted);
        final String _tmpServiceDescription;
        if (_cursor.isNull(_cursorIndexOfServiceDescription)) {
          _tmpServiceDescription = null;
        } else {
          _tmpServiceDescription = _cursor.getString(_cursorIndexOfServiceDescription);
        }
        _result.serviceDescription(_tmpServiceDescription);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServicesContracted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServicesContracted);
        }
        _result.setServicesContracted(BaseConverters.servicesFromString(_tmp));
        final Integer _tmpDefaultContract;
        if (_cursor.isNull(_cursorIndexOfDefaultContract)) {
          _tmpDefaultContract = null;
        } else {
          _tmpDefaultContract = _cursor.getInt(_cursorIndexOfDefaultContract);
        }
        _result.defaultContract(_tmpDefaultContract);
        final Integer _tmpShowMyContract;
        if (_cursor.isNull(_cursorIndexOfShowMyContract)) {
          _tmpShowMyContract = null;
        } else {
          _tmpShowMyContract = _cursor.getInt(_cursorIndexOfShowMyContract);
        }
        _result.showMyContract(_tmpShowMyContract);
        final Integer _tmpCanChangePlan;
        if (_cursor.isNull(_cursorIndexOfCanChangePlan)) {
          _tmpCanChangePlan = null;
        } else {
          _tmpCanChangePlan = _cursor.getInt(_cursorIndexOfCanChangePlan);
        }
        _result.canChangePlan(_tmpCanChangePlan);
        final Integer _tmpShowCreditCards;
        if (_cursor.isNull(_cursorIndexOfShowCreditCards)) {
          _tmpShowCreditCards = null;
        } else {
          _tmpShowCreditCards = _cursor.getInt(_cursorIndexOfShowCreditCards);
        }
        _result.showCreditCards(_tmpShowCreditCards);
        final String _tmpClientMarket;
        if (_cursor.isNull(_cursorIndexOfClientMarket)) {
          _tmpClientMarket = null;
        } else {
          _tmpClientMarket = _cursor.getString(_cursorIndexOfClientMarket);
        }
        _result.clientMarket(_tmpClientMarket);
        final String _tmpClientType;
        if (_cursor.isNull(_cursorIndexOfClientType)) {
          _tmpClientType = null;
        } else {
          _tmpClientType = _cursor.getString(_cursorIndexOfClientType);
        }
        _result.clientType(_tmpClientType);
        final String _tmpServiceName;
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _tmpServiceName = null;
        } else {
          _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        _result.setServiceName(_tmpServiceName);
        final Integer _tmpTrialIsChurn;
        if (_cursor.isNull(_cursorIndexOfTrialIsChurn)) {
          _tmpTrialIsChurn = null;
        } else {
          _tmpTrialIsChurn = _cursor.getInt(_cursorIndexOfTrialIsChurn);
        }
        _result.setTrialIsChurn(_tmpTrialIsChurn);
        final Integer _tmpIsSummerMoveAddress;
        if (_cursor.isNull(_cursorIndexOfIsSummerMoveAddress)) {
          _tmpIsSummerMoveAddress = null;
        } else {
          _tmpIsSummerMoveAddress = _cursor.getInt(_cursorIndexOfIsSummerMoveAddress);
        }
        _result.setIsSummerMoveAddress(_tmpIsSummerMoveAddress);
        final Integer _tmpIsMainContract;
        if (_cursor.isNull(_cursorIndexOfIsMainContract)) {
          _tmpIsMainContract = null;
        } else {
          _tmpIsMainContract = _cursor.getInt(_cursorIndexOfIsMainContract);
        }
        _result.setIsMainContract(_tmpIsMainContract);
        final Integer _tmpHideXsellCoffeeBanner;
        if (_cursor.isNull(_cursorIndexOfHideXsellCoffeeBanner)) {
          _tmpHideXsellCoffeeBanner = null;
        } else {
          _tmpHideXsellCoffeeBanner = _cursor.getInt(_cursorIndexOfHideXsellCoffeeBanner);
        }
        _result.setHideXsellCoffeeBanner(_tmpHideXsellCoffeeBanner);
        final String _tmpShowPrePostSummerModal;
        if (_cursor.isNull(_cursorIndexOfShowPrePostSummerModal)) {
          _tmpShowPrePostSummerModal = null;
        } else {
          _tmpShowPrePostSummerModal = _cursor.getString(_cursorIndexOfShowPrePostSummerModal);
        }
        _result.setShowPrePostSummerModal(_tmpShowPrePostSummerModal);
        final Integer _tmpWaterUnits;
        if (_cursor.isNull(_cursorIndexOfWaterUnits)) {
          _tmpWaterUnits = null;
        } else {
          _tmpWaterUnits = _cursor.getInt(_cursorIndexOfWaterUnits);
        }
        _result.setWaterUnits(_tmpWaterUnits);
        final Integer _tmpAquamigoNewDesign;
        if (_cursor.isNull(_cursorIndexOfAquamigoNewDesign)) {
          _tmpAquamigoNewDesign = null;
        } else {
          _tmpAquamigoNewDesign = _cursor.getInt(_cursorIndexOfAquamigoNewDesign);
        }
        _result.setAquamigoNewDesign(_tmpAquamigoNewDesign);
        final Integer _tmpAquamigoEmbajador;
        if (_cursor.isNull(_cursorIndexOfAquamigoEmbajador)) {
          _tmpAquamigoEmbajador = null;
        } else {
          _tmpAquamigoEmbajador = _cursor.getInt(_cursorIndexOfAquamigoEmbajador);
        }
        _result.setAquamigoEmbajador(_tmpAquamigoEmbajador);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Single that runs select * from contract each time it is subscribed and emits every
  // row as a Contract. An empty table emits an empty list, not an error. An exception while
  // reading reaches the subscriber as an error. Calling this method only acquires the query
  // object; nothing touches the database until subscription.
  @Override
  public Single<List<Contract>> getAllContracts() {
    final String _sql = "select * from contract";
    // Acquired once here and shared by every subscription of the returned Single, so it is not
    // released after each run but only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs on the thread of whoever subscribes; createSingle adds no scheduler of its
    // own, so the subscriber must choose a background scheduler to keep the query off the main
    // thread.
    return RxRoom.createSingle(new Callable<List<Contract>>() {
      // Reads the whole table afresh on each subscription. Unlike the synchronous readers, it
      // makes no assertNotSuspendingTransaction check before querying.
      @Override
      public List<Contract> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once per run, before the loop, and reused for every row.
          final int _cursorIndexOfContractNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contractNumber");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddressNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressNormalized");
          final int _cursorIndexOfNextDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDeliveryDate");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
          final int _cursorIndexOfNif = CursorUtil.getColumnIndexOrThrow(_cursor, "nif");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfServiceContracted = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContracted");
          final int _cursorIndexOfServiceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDescription");
          final int _cursorIndexOfServicesContracted = CursorUtil.getColumnIndexOrThrow(_cursor, "servicesContracted");
          final int _cursorIndexOfDefaultContract = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultContract");
          final int _cursorIndexOfShowMyContract = CursorUtil.getColumnIndexOrThrow(_cursor, "showMyContract");
          final int _cursorIndexOfCanChangePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "canChangePlan");
          final int _cursorIndexOfShowCreditCards = CursorUtil.getColumnIndexOrThrow(_cursor, "showCreditCards");
          final int _cursorIndexOfClientMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMarket");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
          final int _cursorIndexOfTrialIsChurn = CursorUtil.getColumnIndexOrThrow(_cursor, "trialIsChurn");
          final int _cursorIndexOfIsSummerMoveAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isSummerMoveAddress");
          final int _cursorIndexOfIsMainContract = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainContract");
          final int _cursorIndexOfHideXsellCoffeeBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hideXsellCoffeeBanner");
          final int _cursorIndexOfShowPrePostSummerModal = CursorUtil.getColumnIndexOrThrow(_cursor, "showPrePostSummerModal");
          final int _cursorIndexOfWaterUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "waterUnits");
          final int _cursorIndexOfAquamigoNewDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "aquamigoNewDesign");
          final int _cursorIndexOfAquamigoEmbajador = CursorUtil.getColumnIndexOrThrow(_cursor, "aquamigoEmbajador");
          // getCount makes the cursor count the whole result first, so the list is sized once for
          // all rows and does not grow while it fills.
          final List<Contract> _result = new ArrayList<Contract>(_cursor.getCount());
          // moveToNext starts from before the first row, so the loop visits each row exactly once
          // and does not run at all for an empty table.
          while(_cursor.moveToNext()) {
            final Contract _item;
            // A fresh Contract is built for each row, so no object is shared between list entries.
            _item = new Contract();
            final String _tmpContractNumber;
            if (_cursor.isNull(_cursorIndexOfContractNumber)) {
              _tmpContractNumber = null;
            } else {
              _tmpContractNumber = _cursor.getString(_cursorIndexOfContractNumber);
            }
            _item.contractNumber(_tmpContractNumber);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.city(_tmpCity);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.address(_tmpAddress);
            final String _tmpAddressNormalized;
            if (_cursor.isNull(_cursorIndexOfAddressNormalized)) {
              _tmpAddressNormalized = null;
            } else {
              _tmpAddressNormalized = _cursor.getString(_cursorIndexOfAddressNormalized);
            }
            _item.addressNormalized(_tmpAddressNormalized);
            final String _tmpNextDeliveryDate;
            if (_cursor.isNull(_cursorIndexOfNextDeliveryDate)) {
              _tmpNextDeliveryDate = null;
            } else {
              _tmpNextDeliveryDate = _cursor.getString(_cursorIndexOfNextDeliveryDate);
            }
            _item.nextDeliveryDate(_tmpNextDeliveryDate);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.email(_tmpEmail);
            final String _tmpHolder;
            if (_cursor.isNull(_cursorIndexOfHolder)) {
              _tmpHolder = null;
            } else {
              _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
            }
            _item.holder(_tmpHolder);
            final String _tmpNif;
            if (_cursor.isNull(_cursorIndexOfNif)) {
              _tmpNif = null;
            } else {
              _tmpNif = _cursor.getString(_cursorIndexOfNif);
            }
            _item.nif(_tmpNif);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.phone(_tmpPhone);
            final String _tmpServiceContracted;
            if (_cursor.isNull(_cursorIndexOfServiceContracted)) {
              _tmpServiceContracted = null;
            } else {
              _tmpServiceContracted = _cursor.getString(_cursorIndexOfServiceContracted);
            }
            _item.serviceContracted(_tmpServiceContracted);
            final String _tmpServiceDescription;
            if (_cursor.isNull(_cursorIndexOfServiceDescription)) {
              _tmpServiceDescription = null;
            } else {
              _tmpServiceDescription = _cursor.getString(_cursorIndexOfServiceDescription);
            }
            _item.serviceDescription(_tmpServiceDescription);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfServicesContracted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfServicesContracted);
            }
            _item.setServicesContracted(BaseConverters.servicesFromString(_tmp));
            final Integer _tmpDefaultContract;
            if (_cursor.isNull(_cursorIndexOfDefaultContract)) {
              _tmpDefaultContract = null;
            } else {
              _tmpDefaultContract = _cursor.getInt(_cursorIndexOfDefaultContract);
            }
            _item.defaultContract(_tmpDefaultContract);
            final Integer _tmpShowMyContract;
            if (_cursor.isNull(_cursorIndexOfShowMyContract)) {
              _tmpShowMyContract = null;
            } else {
              _tmpShowMyContract = _cursor.getInt(_cursorIndexOfShowMyContract);
            }
            _item.showMyContract(_tmpShowMyContract);
            final Integer _tmpCanChangePlan;
            if (_cursor.isNull(_cursorIndexOfCanChangePlan)) {
              _tmpCanChangePlan = null;
            } else {
              _tmpCanChangePlan = _cursor.getInt(_cursorIndexOfCanChangePlan);
            }
            _item.canChangePlan(_tmpCanChangePlan);
            final Integer _tmpShowCreditCards;
            if (_cursor.isNull(_cursorIndexOfShowCreditCards)) {
              _tmpShowCreditCards = null;
            } else {
              _tmpShowCreditCards = _cursor.getInt(_cursorIndexOfShowCreditCards);
            }
            _item.showCreditCards(_tmpShowCreditCards);
            final String _tmpClientMarket;
            if (_cursor.isNull(_cursorIndexOfClientMarket)) {
              _tmpClientMarket = null;
            } else {
              _tmpClientMarket = _cursor.getString(_cursorIndexOfClientMarket);
            }
            _item.clientMarket(_tmpClientMarket);
            final String _tmpClientType;
            if (_cursor.isNull(_cursorIndexOfClientType)) {
              _tmpClientType = null;
            } else {
              _tmpClientType = _cursor.getString(_cursorIndexOfClientType);
            }
            _item.clientType(_tmpClientType);
            final String _tmpServiceName;
            if (_cursor.isNull(_cursorIndexOfServiceName)) {
              _tmpServiceName = null;
            } else {
              _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
            }
            _item.setServiceName(_tmpServiceName);
            final Integer _tmpTrialIsChurn;
            if (_cursor.isNull(_cursorIndexOfTrialIsChurn)) {
              _tmpTrialIsChurn = null;
            } else {
              _tmpTrialIsChurn = _cursor.getInt(_cursorIndexOfTrialIsChurn);
            }
            _item.setTrialIsChurn(_tmpTrialIsChurn);
            final Integer _tmpIsSummerMoveAddress;
            if (_cursor.isNull(_cursorIndexOfIsSummerMoveAddress)) {
              _tmpIsSummerMoveAddress = null;
            } else {
              _tmpIsSummerMoveAddress = _cursor.getInt(_cursorIndexOfIsSummerMoveAddress);
            }
            _item.setIsSummerMoveAddress(_tmpIsSummerMoveAddress);
            final Integer _tmpIsMainContract;
            if (_cursor.isNull(_cursorIndexOfIsMainContract)) {
              _tmpIsMainContract = null;
            } else {
              _tmpIsMainContract = _cursor.getInt(_cursorIndexOfIsMainContract);
            }
            _item.setIsMainContract(_tmpIsMainContract);
            final Integer _tmpHideXsellCoffeeBanner;
            if (_cursor.isNull(_cursorIndexOfHideXsellCoffeeBanner)) {
              _tmpHideXsellCoffeeBanner = null;
            } else {
              _tmpHideXsellCoffeeBanner = _cursor.getInt(_cursorIndexOfHideXsellCoffeeBanner);
            }
            _item.setHideXsellCoffeeBanner(_tmpHideXsellCoffeeBanner);
            final String _tmpShowPrePostSummerModal;
            if (_cursor.isNull(_cursorIndexOfShowPrePostSummerModal)) {
              _tmpShowPrePostSummerModal = null;
            } else {
              _tmpShowPrePostSummerModal = _cursor.getString(_cursorIndexOfShowPrePostSummerModal);
            }
            _item.setShowPrePostSummerModal(_tmpShowPrePostSummerModal);
            final Integer _tmpWaterUnits;
            if (_cursor.isNull(_cursorIndexOfWaterUnits)) {
              _tmpWaterUnits = null;
            } else {
              _tmpWaterUnits = _cursor.getInt(_cursorIndexOfWaterUnits);
            }
            _item.setWaterUnits(_tmpWaterUnits);
            final Integer _tmpAquamigoNewDesign;
            if (_cursor.isNull(_cursorIndexOfAquamigoNewDesign)) {
              _tmpAquamigoNewDesign = null;
            } else {
              _tmpAquamigoNewDesign = _cursor.getInt(_cursorIndexOfAquamigoNewDesign);
            }
            _item.setAquamigoNewDesign(_tmpAquamigoNewDesign);
            final Integer _tmpAquamigoEmbajador;
            if (_cursor.isNull(_cursorIndexOfAquamigoEmbajador)) {
              _tmpAquamigoEmbajador = null;
            } else {
              _tmpAquamigoEmbajador = _cursor.getInt(_cursorIndexOfAquamigoEmbajador);
            }
            _item.setAquamigoEmbajador(_tmpAquamigoEmbajador);
            // Rows are appended in the order the cursor returns them, which SQLite does not fix
            // without ORDER BY.
            _result.add(_item);
          }
          // A new ArrayList is built on every run, so two subscriptions never share the same list.
          return _result;
        } finally {
          // Only the cursor is closed per run. The query object must outlive this call because a
          // later subscription reuses it.
          _cursor.close();
        }
      }

      // Returns the shared query to its pool only when the Callable is garbage collected. That
      // happens at an unspecified time after the Single and its subscriptions become unreachable,
      // not when a subscription ends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns only the address column of the row with the given contract number. Null comes back
  // both when no row matches and when the matching row stores NULL, so callers cannot tell those
  // two cases apart. The query has no LIMIT, so several matching rows are allowed, but only the
  // first is read.
  @Override
  public String selectedContractAddressName(final String contractNumber) {
    final String _sql = "select address from contract where contractNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number binds NULL and, as in findByContractNumber, matches nothing, so the method
    // returns null.
    if (contractNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // moveToFirst being false means no contract has that number.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // Index 0 is the address column, the only one in the select list.
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type-converter instances from the database builder.
  // BaseConverters is reached only through static calls, so nothing has to be registered for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
