/*
 * Room data-access object for the contract table, where reads return either an Rx Single for all
 * rows or a direct entity lookup, and writes replace rows that share a contract number.
 */
package com.quanelio.app.account.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class ContractDao {

    @Query("SELECT * FROM contract")
    public abstract Single<List<Contract>> getAllContracts();

    /**
     * Returns null when no row has defaultContract equal to 1.
     */
    @Query("SELECT * FROM contract WHERE defaultContract = 1 LIMIT 1")
    public abstract Contract findDefaultContract();

    @Query("SELECT * FROM contract WHERE contractNumber = :contractNumber")
    public abstract Contract findByContractNumber(String contractNumber);

    /**
     * REPLACE deletes any row with the same contractNumber before inserting, so a refreshed list
     * overwrites stale copies.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<Contract> contracts);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Contract contract);

    @Query("UPDATE contract SET email = :email WHERE contractNumber = :contractNumber")
    public abstract void updateEmail(String contractNumber, String email);

    @Query("DELETE FROM contract")
    public abstract void deleteAll();

    @Query("SELECT * FROM contract LIMIT 1")
    public abstract Contract findFirstContract();

    /**
     * Room wraps this body in one transaction, so DAO calls made inside the runnable, such as
     * deleteAll followed by insert, commit or roll back together.
     */
    @Transaction
    public void runInTransaction(Runnable runnable) {
        runnable.run();
    }

    /**
     * COUNT already yields a single row, so the LIMIT does not change the result.
     */
    @Query("SELECT COUNT(*) FROM contract LIMIT 1")
    public abstract int countAll();

    @Query("SELECT address FROM contract WHERE contractNumber = :contractNumber")
    public abstract String selectedContractAddressName (String contractNumber);

}
