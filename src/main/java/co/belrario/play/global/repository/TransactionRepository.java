/*
 * Loads the user's transactions page by page from the server, stores them in Room as one
 * accumulated TransactionPage, and publishes both through a single MediatorLiveData kept by the
 * singleton. Server outcomes are posted as wrappers built from the strings "Succeed" or "Failed".
 * The stored page reaches observers through a Room LiveData that is added as a mediator source on
 * the first logged-in call. Without a logged-in user, no request is made and a please-log-in
 * message is posted instead.
 */
package co.belrario.play.global.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import co.belrario.play.R;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.global.model.TransactionModel;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.AccountApi;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.room.model.TransactionPage;
import co.belrario.play.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class TransactionRepository {

    private static TransactionRepository instance;
    private MediatorLiveData<DataWrapper<TransactionPage>> transactionsLiveData;
    private LiveData<TransactionPage> cachedTransactions;
    private final int pageSize = 50;
    /**
     * Set on the first logged-in call, so the cached page is read and the Room source is added
     * only once.
     */
    private boolean initialFetchDone = false;

    public static TransactionRepository getInstance() {
        if (instance == null) {
            instance = new TransactionRepository();
        }
        return instance;
    }

    public MutableLiveData<DataWrapper<TransactionPage>> loadTransactions(int page) {

        if (transactionsLiveData == null)
            transactionsLiveData = new MediatorLiveData<>();

        if (CommonUtils.isUserLoggedIn()) {

            // Reassigning this field does not remove the source already added to the mediator,
            // which keeps forwarding database changes.
            if (page == 1)
                cachedTransactions = new MutableLiveData<>();

            if (!initialFetchDone) {
                initialFetchDone = true;
                loadCachedTransactions();
            }

            AccountApi api = ApiClient.getInstance().create(AccountApi.class);
            api.getTransactions(page, pageSize).enqueue(new BaseApiCallback<TransactionModel>() {
                @Override
                public void onSuccess(Call<TransactionModel> call, Response<TransactionModel> response, String errorMessage) {
                    // Only a successful HTTP response whose body reports success and holds a
                    // result is saved. Every other outcome posts the failure wrapper.
                    if (response.isSuccessful() && response.body().isSuccess() && response.body().getResult() != null) {
                        saveTransactions(response.body().getResult(), page);
                        transactionsLiveData.postValue(new DataWrapper("Succeed"));
                    } else {
                        transactionsLiveData.postValue(new DataWrapper("Failed"));
                    }
                }

                @Override
                public void onError(Call<TransactionModel> call, Throwable t, String errorMessage) {
                    transactionsLiveData.postValue(new DataWrapper("Failed"));
                }
            });
        } else {
            DataWrapper<TransactionPage> dataWrapper = new DataWrapper<>();
            dataWrapper.setErrorMessage(GlobalApplication.getAppContext().getString(R.string.please_log_in));
            transactionsLiveData.postValue(dataWrapper);
        }

        return transactionsLiveData;
    }

    private void loadCachedTransactions() {

        // Posts the stored page immediately, before the Room LiveData's first emission, so
        // observers get cached data without waiting.
        transactionsLiveData.postValue(new DataWrapper<>(AppDatabase.getInstance().transactionDao().getTransactionPage()));


        cachedTransactions = AppDatabase.getInstance().transactionDao().getTransactionPageLiveData();
        transactionsLiveData.addSource(cachedTransactions, new Observer<TransactionPage>() {
            @Override
            public void onChanged(TransactionPage transactionPage) {
                postCachedTransaction(transactionPage);
            }
        });

    }


    /**
     * Null pages, as from an empty table, are skipped so they do not replace what observers
     * already hold.
     */
    private void postCachedTransaction(TransactionPage transactionPage) {
        if (transactionPage != null) {
            transactionsLiveData.postValue(new DataWrapper<>(transactionPage));
        }
    }

    /**
     * A null or empty page stores nothing. Page 1, or any page when nothing is stored yet,
     * replaces the table. A later page is appended: with 50 items stored, page 2 with 50 more
     * gives one row of 100 items carrying page 2's number, size and total.
     */
    private void saveTransactions(TransactionPage transactionPage, int pageNumber) {
        if (transactionPage != null && transactionPage.getItems() != null && transactionPage.getItems().size() > 0) {

            if (AppDatabase.getInstance().transactionDao().getTransactionPage() != null && pageNumber > 1) {
                TransactionPage existingPage = AppDatabase.getInstance().transactionDao().getTransactionPage();
                existingPage.getItems().addAll(transactionPage.getItems());
                existingPage.setPageNumber(transactionPage.getPageNumber());
                existingPage.setPageSize(transactionPage.getPageSize());
                existingPage.setTotalCount(transactionPage.getTotalCount());
                existingPage.setUserUniqueNumber(transactionPage.getUserUniqueNumber());

                AppDatabase.getInstance().transactionDao().update(existingPage);

            } else {
                AppDatabase.getInstance().transactionDao().deleteAll();
                AppDatabase.getInstance().transactionDao().insert(transactionPage);
            }
        }
    }

}
