/*
 * Builds the transaction history screen and lets the user export it as a CSV file. A signed-out
 * user sees an empty state whose call to action opens a login bottom sheet; once the observed user
 * profile turns non-null, the first page is requested. Pages come from TransactionViewModel
 * through a DataObserver. Each page replaces the fragment-owned `transactions` list through the
 * adapter's DiffUtil-based submitList, and that same list backs the adapter. Scrolling to the end
 * calls loadNextPage, which advances `currentPage` while it does not exceed `totalPages`; errors
 * and retry put it back to 1. Tapping a row hands the item as a Parcelable to the detail
 * destination.
 */
package co.belrario.play.global.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.databinding.TransactionListBindingBase;
import co.belrario.play.databinding.TransactionListItemBindingBase;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.enums.PermissionId;
import co.belrario.play.global.listener.EndlessScrollListener;
import co.belrario.play.global.model.TransactionDataItem;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.global.viewmodel.TransactionViewModel;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.AccountApi;
import co.belrario.play.homepage.mapping.EmptyStateController;
import co.belrario.play.otp.bottomsheet.BaseOtpLoginBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.room.model.TransactionPage;
import co.belrario.play.room.model.UserProfile;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Handles clicks for the export and retry buttons through onClick, which picks the branch by view
 * id. The other clicks are wired as method references in bindClickListeners.
 */
public class FinancialManagementFragment extends Fragment
        implements View.OnClickListener {
    /**
     * Paging starts at 1, and every error and retry sets it back to 1. loadNextPage advances it
     * one step at a time.
     */
    private int currentPage = 1;
    /**
     * Set only when a page-1 success arrives. Until then it is 0, so loadNextPage's guard stops
     * any load as soon as currentPage is above 0.
     */
    private int totalPages;
    private EndlessScrollListener scrollListener;

    private TransactionViewModel viewModel;
    private TransactionAdapter adapter;
    /**
     * Shared with TransactionAdapter as its backing list and with TransactionDiffCallback as the
     * old list. It is created in onCreateView and refilled only by submitList or cleared on a
     * page-1 success. A null entry is drawn as a loading row.
     */
    private ArrayList<TransactionDataItem> transactions;
    private TransactionListBindingBase binding;

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.trackScreen(ScreenTracker.AccountScreen.USER_TRANSACTIONS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated binding is kept across view recreation. When the fragment returns from the
        // back stack, it reuses the same view and skips reloading and re-registering listeners.
        if (binding == null) {
            binding = (TransactionListBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_tranaction, container, false);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Needs `binding` to be assigned first, because it toggles views inside it.
            setLoadingState(CommonUtils.isUserLoggedIn());
            initViewModel();
            // A signed-in user gets page 1 right away. Otherwise the profile LiveData is watched,
            // and onUserChanged starts the load once a profile arrives.
            if (CommonUtils.isUserLoggedIn()) {
                loadTransactions();
            } else {
                observeUser();
            }
            transactions = new ArrayList<>();

            bindClickListeners();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            binding.transactionRecyclerView.setLayoutManager(layoutManager);

            // The page number passed in by the listener is ignored. The fragment's own currentPage
            // counter decides what to load next.
            scrollListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    loadNextPage();
                }
            };

            binding.transactionRecyclerView.addOnScrollListener(scrollListener);
            binding.toolbarBinding.title.setText(getString(R.string.transaction));
            ViewHelper.setupView(binding.getRoot());
            // Both buttons land in onClick. The listener is registered only once, inside the
            // binding-null branch.
            binding.exportCsvButton.setOnClickListener(this);
            binding.serviceErrorBinding.retryButton.setOnClickListener(this);
        }
        return binding.getRoot();
    }

    /**
     * The empty state is always shown as the opposite of the list chrome, so exactly one of them
     * is visible for a given login state.
     */
    private void setLoadingState(boolean isLoggedIn) {
        showEmptyState(!isLoggedIn);
        if (isLoggedIn) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.loadingBinding.progressBar.setVisibility(View.VISIBLE);
            binding.exportCsvButton.setVisibility(View.VISIBLE);
            binding.loadingContainer.setVisibility(View.VISIBLE);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
            binding.loadingBinding.progressBar.setVisibility(View.GONE);
            binding.exportCsvButton.setVisibility(View.GONE);
            binding.loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The call to action inside this empty-state binding is wired to onLoginClicked in
     * bindClickListeners.
     */
    private void showEmptyState(boolean visible) {
        EmptyStateController.INSTANCE.setupEmptyStateWithCta(
                binding.emptyStateBinding,
                visible,
                getString(R.string.please_login_or_register),
                getString(R.string.transaction_empty_state_login),
                getString(R.string.login_sing_up),
                R.drawable.ic_empty_state_trip_tour
        );
    }
    private void bindClickListeners() {
        binding.emptyStateBinding.cta.setOnClickListener(this::onLoginClicked);
        binding.toolbarBinding.touchBack.setOnClickListener(this::onBackClicked);
    }

    private void onLoginClicked(View view) {
        showLoginBottomSheet();
    }

    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * The bottom sheet gets the flag as a string argument "true", not as a boolean.
     */
    private void showLoginBottomSheet() {
        BaseOtpLoginBottomSheet bottomSheet = new OtpLoginBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("complete-profile", "true");
        bottomSheet.setArguments(bundle);
        bottomSheet.show(requireActivity().getSupportFragmentManager(), bottomSheet.getTag());
    }

    /**
     * Static, so it takes both the view and the item. A null item or a null transaction type
     * leaves the text unchanged. A type outside both groups leaves `amount` null, so setText(null)
     * clears the view.
     */
    public static void setAmountText(TextView textView, TransactionDataItem transactionDataItem) {

        if (transactionDataItem != null && transactionDataItem.getTransactionType() != null) {
            SpannableString amount = null;
            // The last 5 characters are the currency suffix, shown smaller and grey
            switch (transactionDataItem.getTransactionType()) {
                case DECREASE_CREDIT:
                case OLD_TRANSACTION_DECREASE:
                case DECREASE_CHARGE_OR_CREDIT_BY_SALE:
                case DECREASE_CHARGE_BY_WITHDRAW:
                    // The suffix here is a space, the sign, two spaces and the unit. The last five
                    // characters are therefore only the single space before the unit plus the
                    // unit. The sign and its leading space stay in the bold, coloured number
                    // range.
                    amount = new SpannableString(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(transactionDataItem.getDecreasedAmount()))) + " -  ریال");
                    amount.setSpan(new StyleSpan(Typeface.BOLD), 0, amount.length() - 5, 0);
                    amount.setSpan(new ForegroundColorSpan(Color.parseColor("#F44336")), 0, amount.length() - 5, 0);
                    amount.setSpan(new ForegroundColorSpan(Color.parseColor("#bdbdbd")), amount.length() - 5, amount.length(), 0);
                    amount.setSpan(new RelativeSizeSpan(0.8f), amount.length() - 5, amount.length(), 0);
                    break;


                case OLD_TRANSACTION_INCREASE:
                case INCREASE_CREDIT:
                case INCREASE_CHARGE_OR_CREDIT_BY_REFUND:
                case INCREASE_CHARGE_OR_CREDIT_BY_REVERSE:
                case INCREASE_CHARGE_BY_PAYMENT_GATEWAY:
                    // Same layout as the decrease branch, but it uses the increased amount, a plus
                    // sign and a different number colour.
                    amount = new SpannableString(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(transactionDataItem.getIncreasedAmount()))) + " +  ریال");
                    amount.setSpan(new StyleSpan(Typeface.BOLD), 0, amount.length() - 5, 0);
                    amount.setSpan(new ForegroundColorSpan(Color.parseColor("#8bc34a")), 0, amount.length() - 5, 0);
                    amount.setSpan(new ForegroundColorSpan(Color.parseColor("#bdbdbd")), amount.length() - 5, amount.length(), 0);
                    amount.setSpan(new RelativeSizeSpan(0.8f), amount.length() - 5, amount.length(), 0);
                    break;
            }
            textView.setText(amount);
        }
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(TransactionViewModel.class);
    }

    private void observeUser() {
        viewModel.getUserProfile().observe(this, this::onUserChanged);
    }

    /**
     * Called for every profile emission. Each non-null profile requests page 1 again, and the
     * visibility always follows the current login state, even when the profile is null.
     */
    private void onUserChanged(UserProfile userProfile) {
        if (userProfile != null) {
            loadTransactions();
        }
        setLoadingState(CommonUtils.isUserLoggedIn());
    }

    /**
     * Always asks for page 1 and observes the LiveData it returns with this fragment as lifecycle
     * owner. Later pages reach the list only if they are delivered through this same observer.
     */
    private void loadTransactions() {

        viewModel.getTransactions(1).observe(this, new DataObserver<>(new LoadCallback<TransactionPage>() {
            @Override
            public void onSuccess(TransactionPage data) {
                // Only an empty first load shows the "no transactions" layout. The return also
                // skips hiding the progress bar and submitting the list.
                if (data.getTotalCount() == 0 && transactions.size() == 0) {
                    AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_outline_black_24dp, getString(R.string.no_exist_transaction));
                    return;
                }
                // A page-1 result sets up the pager and adapter and hides the initial spinner.
                // Clearing here means submitList diffs against an empty list, so every row is
                // inserted fresh.
                if (currentPage == 1) {
                    // Total pages comes from the total count divided by the page size, rounded up
                    // by Math.ceil and cast back to int. This value caps loadNextPage.
                    totalPages = (int) Math.ceil(data.getTotalCount() / data.getPageSize());
                    setupRecycler();
                    transactions.clear();
                    AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                }

                binding.errorBinding.errorLayout.setVisibility(View.GONE);
                // Replaces rather than appends. The list then holds just the items of the page
                // being delivered.
                adapter.submitList(data.getItems());
            }

            @Override
            public void onError(Exception exp, String errorMessage) {
                // The callback passes plain status strings. "Succeed" only hides the loading
                // container and keeps the paging position. Any other message, including null,
                // resets paging to page 1 and the scroll listener.
                if (errorMessage != null && errorMessage.equals("Succeed")) {
                    binding.loadingContainer.setVisibility(View.GONE);
                } else {
                    if (errorMessage != null && errorMessage.equals("Failed")) {
                        binding.loadingContainer.setVisibility(View.VISIBLE);
                        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                        binding.errorBinding.errorLayout.setVisibility(View.VISIBLE);
                    }
                    currentPage = 1;
                    scrollListener.reset();
                }
                // Runs after the branch above. For "Failed" with nothing loaded, it fills the
                // error layout that was just made visible with the "no transactions" icon and
                // text.
                if (transactions.size() == 0 && !TextUtils.isEmpty(errorMessage) && errorMessage.equals("Failed")) {
                    AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_outline_black_24dp, requireActivity().getResources().getString(R.string.no_exist_transaction));
                }

            }
        }));
    }

    /**
     * The adapter is created once and then reattached on every page-1 success. Its backing list is
     * the shared `transactions` field, so no data is passed in here.
     */
    private void setupRecycler() {
        if (adapter == null) {
            adapter = new TransactionAdapter();
        }

        binding.transactionRecyclerView.setAdapter(adapter);
        binding.transactionRecyclerView.setHasFixedSize(true);
    }

    /**
     * Because the guard uses >, the counter can pass `totalPages` by one. For example, with
     * totalPages 3 and currentPage 3, the guard passes and a request for page 4 is made. The
     * call's return value is ignored here.
     */
    private void loadNextPage() {
        if (currentPage > totalPages) {
            return;
        }
        currentPage += 1;
        binding.loadingContainer.setVisibility(View.VISIBLE);
        binding.errorBinding.errorLayout.setVisibility(View.GONE);
        viewModel.getTransactions(currentPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Without the storage permission, the download continues in onRequestPermissionsResult
            // once the user grants it.
            case R.id.export_csv:
                if (hasStoragePermission()) {
                    downloadCsv();
                } else {
                    PermissionHelper.requestCsvStoragePermission(this, PermissionId.STORAGE.getValue(), AppConstants.storagePermissions);
                }
                break;
            // Retry shows the spinner, hides the error and requests page 1 directly, without going
            // through loadTransactions.
            case R.id.retry_request_button:
                binding.loadingContainer.setVisibility(View.VISIBLE);
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
                binding.errorBinding.errorLayout.setVisibility(View.GONE);
                currentPage = 1;
                viewModel.getTransactions(currentPage);
                break;
            case R.id.touch_back:
                if (getActivity() != null)
                    requireActivity().onBackPressed();
                break;

        }
    }

    private boolean hasStoragePermission() {
        return PermissionHelper.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The request code is turned back into a PermissionId by indexing values() with it. So any
     * code received here must be a valid ordinal of that enum, or the array lookup throws.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionId requestCodeId = PermissionId.values()[requestCode];
        switch (requestCodeId) {
            case STORAGE:
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated the same as a denial and shows the rationale toast.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadCsv();
                } else {
                    AppUtils.showLongToast(getString(R.string.rationale_meesage_access_storge));
                }
                break;
        }
    }

    /**
     * Each download gets a file name from the current time in milliseconds, so repeated exports
     * create separate files.
     */
    private void downloadCsv() {
        final String ticketName = String.valueOf(System.currentTimeMillis());
        AppUtils.showLongToast(getString(R.string.downloading_csv_files));

        AccountApi api = ApiClient.getInstance().create(AccountApi.class);
        api.getExportCsv().enqueue(new BaseApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response, String message) {
                // A successful call with no body only shows the callback's message. A failed file
                // write is logged, shows a snackbar and returns, so openCsv runs only after a
                // successful write.
                if (response.body() == null) {
                    AppUtils.showLongToast(message);
                } else {
                    try {
                        CommonUtils.downloadFile(response.body(), AppConstants.csvDir, ticketName + ".csv");
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                        AppUtils.showSnackbar(binding.getRoot(), getString(R.string.download_ticket_failed));
                        return;
                    }
                    AppUtils.openCsv(getActivity(), ticketName, 200);
                }
            }

            @Override
            public void onError(Call<ResponseBody> call, Throwable throwable, String errorMsg) {
                AppUtils.showLongToast(errorMsg);
            }
        });
    }

    /**
     * View types come from the shared list: a null entry is a loading row and any other entry is a
     * transaction row. getItemCount reports 0 while the list is still null.
     */
    private class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int viewTypeTransaction = 0;
        private final int viewTypeLoading = 1;

        // A null entry stands for the loading row
        @Override
        public int getItemViewType(int position) {
            return transactions.get(position) == null ? viewTypeLoading : viewTypeTransaction;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == viewTypeTransaction) {
                TransactionListItemBindingBase transactionListItemBindingBase = TransactionListItemBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TransactionViewHolder(transactionListItemBindingBase);
            } else {
                View loadingView = LayoutInflater.from(FinancialManagementFragment.this.getActivity())
                        .inflate(R.layout.layout_loading_item, parent, false);
                return new LoadingViewHolder(loadingView);
            }

        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
            super.onViewDetachedFromWindow(viewHolder);
            // Clears any running animation on a row as it leaves the window, so a recycled holder
            // does not carry the old animation over.
            viewHolder.itemView.clearAnimation();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TransactionViewHolder) {
                ((TransactionViewHolder) holder).bind(transactions.get(position));
            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }

        @Override
        public int getItemCount() {
            return transactions == null ? 0 : transactions.size();
        }

        /**
         * The diff must be calculated before the list is mutated, because the callback's old list
         * is this same `transactions` object. Clearing it first would report an old size of 0 and
         * dispatch wrong updates.
         */
        public void submitList(List<TransactionDataItem> transactionDataItems) {
            DiffUtil.Callback diffCallback = new TransactionDiffCallback(transactions, transactionDataItems);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

            transactions.clear();
            transactions.addAll(transactionDataItems);
            diffResult.dispatchUpdatesTo(this);
        }

    }


    /**
     * Two rows count as the same transaction when their creation times are equal. So every item on
     * both sides must be non-null with a non-null creation time, or the comparison throws a
     * NullPointerException. Content equality is left to TransactionDataItem.equals.
     */
    private class TransactionDiffCallback extends DiffUtil.Callback {
        private final List<TransactionDataItem> oldList;
        private final List<TransactionDataItem> newList;

        public TransactionDiffCallback(List<TransactionDataItem> oldList, List<TransactionDataItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).getCreationTime()
                    .equals(newList.get(newItemPosition).getCreationTime());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            TransactionDataItem oldTransaction = oldList.get(oldItemPosition);
            TransactionDataItem newTransaction = newList.get(newItemPosition);

            return oldTransaction.equals(newTransaction);
        }
    }

    /**
     * Holds the spinner of the loading row. onBindViewHolder sets it to indeterminate on every
     * bind.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Binds an item and passes the holder itself as the binding's listener, which lets the row
     * layout call openDetail with its item.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        private TransactionListItemBindingBase binding;

        public TransactionViewHolder(TransactionListItemBindingBase itemView) {

            super(itemView.getRoot());
            this.binding = itemView;

        }

        public void bind(TransactionDataItem transactionDataItem) {
            binding.setItem(transactionDataItem);
            binding.setListener(this);
        }

        /**
         * The qualified FinancialManagementFragment.this.binding is needed here, because this
         * holder's own `binding` field would otherwise hide the fragment's. The nav controller is
         * found from the fragment's root view, and the item travels under
         * AppConstants.transactionDetailKey.
         */
        public void openDetail(TransactionDataItem transactionDataItem) {

            Bundle transaction = new Bundle();
            transaction.putParcelable(AppConstants.transactionDetailKey, transactionDataItem);
            Navigation.findNavController(FinancialManagementFragment.this.binding.getRoot()).navigate(R.id.action_financialManagementFragment_to_transactionDetailFragment, transaction);

        }
    }
}
