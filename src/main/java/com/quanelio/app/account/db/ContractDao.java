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

    @Query("SELECT * FROM contracts")
    public abstract Single<List<Contract>> getAllContracts();

    @Query("SELECT * FROM contracts WHERE default_contract = 1 LIMIT 1")
    public abstract Contract findDefaultContract();

    @Query("SELECT * FROM contracts WHERE contract_number = :contractNumber")
    public abstract Contract findByContractNumber(String contractNumber);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<Contract> contracts);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Contract contract);

    @Query("UPDATE contracts SET email = :email WHERE contract_number = :contractNumber")
    public abstract void updateEmail(String contractNumber, String email);

    @Query("DELETE FROM contracts")
    public abstract void deleteAll();

    @Query("SELECT * FROM contracts LIMIT 1")
    public abstract Contract findFirstContract();

    @Transaction
    public void runInTransaction(Runnable runnable) {
        runnable.run();
    }

    @Query("SELECT COUNT(*) FROM contracts LIMIT 1")
    public abstract int countAll();

    @Query("SELECT address_normalized FROM contracts WHERE contract_number = :contractNumber")
    public abstract String selectedContractAddressName (String contractNumber);

}
