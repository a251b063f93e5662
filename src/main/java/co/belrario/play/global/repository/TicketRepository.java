/*
 * Shows the user's orders as a paged list backed by the Room database, using the server only to
 * fill that database. The DataSource reads order bundles, optionally filtered by the subclass's
 * category, turns each into an Order2 with its items as details, and pages them ten at a time. A
 * boundary callback requests server pages when the list is empty or its end is reached. Fetched
 * orders are filtered and written to Room on executor, and Room then feeds the new rows into the
 * list. pageNumber is shared across callbacks, grows by one per non-empty page, and returns to 1
 * only through resetPage.
 */
package co.belrario.play.global.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import co.belrario.play.R;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.TicketApi;
import co.belrario.play.helper.retrofit.refund.RefundListResponse;
import co.belrario.play.room.dao.OrderWithTicketsDao;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.room.model.Order2;
import co.belrario.play.room.model.OrderBundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Response;

public abstract class TicketRepository {

    /**
     * Runs database writes off the callback thread. It is not assigned here, so a subclass must
     * set it before the first page arrives.
     */
    protected Executor executor;
    protected int pageNumber = 1;
    private final MutableLiveData<String> mutableErrorMessage = new MutableLiveData<>();
    private final LiveData<String> errorMessage = mutableErrorMessage;

    public LiveData<PagedList<Order2>> getTicketPagedList() {
        DataSource.Factory<Integer, Order2> ticketDataSourceFactory = createTicketSourceFactory(getCategoryFilter());
        TicketBoundaryCallback ticketBoundaryCallback = new TicketBoundaryCallback();
        LiveData<PagedList<Order2>> data =
                new LivePagedListBuilder<>(ticketDataSourceFactory, 10)
                        .setBoundaryCallback(ticketBoundaryCallback)
                        .build();
        // A fresh start fetches page 1 at once. onZeroItemsLoaded fires only when the database is
        // empty, so cached rows would otherwise never be refreshed.
        if (pageNumber == 1) {
            ticketBoundaryCallback.requestNextPage();
        }
        return data;
    }

    public LiveData<String> getErrorMessages() {
        return errorMessage;
    }

    private void persistTicketsAsync(RefundListResponse.RefundListResult data) {
        executor.execute(() -> {
            persistTickets(data);
        });
    }

    private void persistTickets(RefundListResponse.RefundListResult data) {
        saveTickets(data);
    }

    /**
     * Synchronized so that writes from several executor tasks run one at a time. When the category
     * filter is empty, each order's remark becomes the type name BusinessType finds for it, and
     * every order also records the server's total count.
     */
    private synchronized void saveTickets(RefundListResponse.RefundListResult data) {
        if (data == null || data.getItems() == null) {
            return;
        }

        OrderWithTicketsDao orderWithTicketsDao = AppDatabase.getInstance().orderWithTicketsDao();

        for (Order2 order : data.getItems()) {

            String remark = getCategoryFilter();
            if (remark == null || remark.isEmpty()) {
                remark = BusinessType.findTypeNameByFaName(order.getOrderType());
            }

            order.setRemark(remark);
            order.setTotalCount(data.getTotalCount());

            orderWithTicketsDao.insertOrderWithTickets(order);
        }
    }

    private DataSource.Factory<Integer, Order2> createTicketSourceFactory(String category) {
        if (category == null || category.isEmpty()) {
            return AppDatabase.getInstance().orderBundleDao().getOrderBundles()
                    .mapByPage(orders -> convertToTickets(orders));

        } else {
            return AppDatabase.getInstance().orderBundleDao().getOrderBundlesByType(category)
                    .mapByPage(ticketDetailBundle -> convertToTickets(ticketDetailBundle));
        }
    }

    /**
     * Each bundle's order gets the bundle's items as its details. A null or empty page gives an
     * empty list.
     */
    private List<Order2> convertToTickets(List<OrderBundle> ticketDetailBundle) {
        List<Order2> tickets = new ArrayList<>();
        if (ticketDetailBundle != null && ticketDetailBundle.size() > 0) {
            for (OrderBundle orderBundle : ticketDetailBundle) {
                Order2 order = orderBundle.getOrder();
                order.setDetails(orderBundle.getItems());
                tickets.add(order);
            }
        }
        return tickets;
    }

    private class TicketBoundaryCallback extends PagedList.BoundaryCallback<Order2> {

        /**
         * Guards against overlapping requests from this callback instance. Each getTicketPagedList
         * call builds a new callback with its own flag.
         */
        private boolean loading = false;

        @Override
        public void onZeroItemsLoaded() {
            requestNextPage();
        }

        public void onTicketAppended(Order2 itemAtEnd) {
            requestNextPage();
        }

        private void requestNextPage() {

            if (loading) {
                return;
            }
            loading = true;

            int pageSize = 10;
            fetchTicketPage(pageSize, pageNumber);
        }

        private void fetchTicketPage(int pageSize, int pageNumber) {
            TicketApi api = ApiClient.getInstance().create(TicketApi.class);
            Call<RefundListResponse> apiCall = api.getTicketList(
                    getTicketType(),
                    pageSize,
                    pageNumber
            );
            apiCall.enqueue(new BaseApiCallback<RefundListResponse>() {
                @Override
                public void onSuccess(Call<RefundListResponse> call,
                                      Response<RefundListResponse> response,
                                      String errorMessage) {
                    // A missing response, body or result posts the error message and leaves
                    // loading true, so this callback issues no more requests.
                    if (response == null || response.body() == null || response.body().getResult() == null) {
                        mutableErrorMessage.postValue(errorMessage);
                        return;
                    }

                    // A positive total count means a usable page. The items list is replaced in
                    // place by its filtered copy, so only kept orders are stored, while totalCount
                    // stays the server's figure. A zero count posts the no-orders message and also
                    // leaves loading set.
                    if (response.body().getResult().getTotalCount() > 0) {
                        List<Order2> tickets = filterTickets(response.body().getResult().getItems());
                        response.body().getResult().getItems().clear();
                        response.body().getResult().getItems().addAll(tickets);
                        persistTicketsAsync(response.body().getResult());
                        // The page counter advances before the async write completes, and posting
                        // null clears any earlier error.
                        TicketRepository.this.pageNumber++;
                        loading = false;
                        mutableErrorMessage.postValue(null);
                    } else {
                        mutableErrorMessage.postValue(GlobalApplication.getAppContext().getString(R.string.you_do_not_have_any_order));
                    }
                }

                @Override
                public void onError(Call<RefundListResponse> call,
                                    Throwable t, String errorMessage) {
                    // Clearing loading lets a later boundary event retry the same page, since
                    // pageNumber was not advanced.
                    mutableErrorMessage.postValue(errorMessage);
                    loading = false;
                }
            });
        }

        @Override
        public void onItemAtEndLoaded(Order2 itemAtEnd) {
            onTicketAppended(itemAtEnd);
        }

    }

    public void resetPage() {
        pageNumber = 1;
    }

    /**
     * Keeps only orders whose type is neither Tour nor TrainPackage and maps to a BusinessType
     * other than Unknown.
     */
    private List<Order2> filterTickets(List<Order2> items) {
        List<Order2> result = new LinkedList<>();
        for (Order2 order: items) {
            if (!order.getOrderType().equals(BusinessType.Tour.getFaName()) &&
                    !order.getOrderType().equals(BusinessType.TrainPackage.getFaName()) &&
                    !BusinessType.findTypeNameByFaName(order.getOrderType()).equals(BusinessType.Unknown.name())) {
                result.add(order);
            }
        }
        return result;
    }

    protected abstract String getCategoryFilter();
    protected abstract String getTicketType();
}
