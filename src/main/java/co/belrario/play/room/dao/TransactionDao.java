/*
 * Declares writes, a single-page read, a full clear and an observable read for stored
 * TransactionPage records. Each default method only forwards to one of the five abstract methods;
 * for example, deleteAll calls clearTransactions and getTransactionPageLiveData calls
 * observeTransaction.
 */
package co.belrario.play.room.dao;

import androidx.lifecycle.LiveData;

import co.belrario.play.room.model.TransactionPage;

public interface TransactionDao {
    void insertTransaction(TransactionPage transactionPage);

    void updateTransaction(TransactionPage transactionPage);

    TransactionPage getTransaction();

    void clearTransactions();

    LiveData<TransactionPage> observeTransaction();

    default void insert(TransactionPage transactionPage) { insertTransaction(transactionPage); }

    default void update(TransactionPage transactionPage) { updateTransaction(transactionPage); }

    default TransactionPage getTransactionPage() { return getTransaction(); }

    default void deleteAll() { clearTransactions(); }

    default LiveData<TransactionPage> getTransactionPageLiveData() { return observeTransaction(); }
}
