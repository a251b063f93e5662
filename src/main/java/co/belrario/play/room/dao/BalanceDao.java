/*
 * Declares insert, update, a one-off read and an observable read of an Account2 balance record;
 * the two default methods only forward to getBalance and observeBalance.
 */
package co.belrario.play.room.dao;

import androidx.lifecycle.LiveData;

import co.belrario.play.room.model.Account2;

public interface BalanceDao {
    void insertBalance(Account2 item);

    void updateBalance(Account2 item);

    Account2 getBalance();

    LiveData<Account2> observeBalance();

    default Account2 getUserBalance() { return getBalance(); }

    default LiveData<Account2> getLiveDataUserBalance() { return observeBalance(); }
}
