/*
 * Shows a loyalty screen: a score milestone and a paged score history for a logged-in user, or a
 * login empty state otherwise. The view is built once and cached in rootView. When the user is
 * logged in, the milestone request and the first history page request start together, and
 * whichever succeeds first creates the adapter over the shared transactionsList. Each later
 * history page is appended to that list, and a scroll listener asks for the next page near the
 * end. Each request retries on error up to a counter limit.
 */
package co.belrario.play.global.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.databinding.LoyaltyBinding as FragmentLoyalityBinding
import co.belrario.play.deeplink.DeepLinkGenerator
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.format.ViewHelper
import co.belrario.play.global.adapter.LoyaltyTransactionsAdapter
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.model.LoyaltyScoreHistoriesResponse
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.global.viewmodel.LoyalityViewModel
import co.belrario.play.homepage.HomepageActivity
import co.belrario.play.homepage.mapping.EmptyStateController
import co.belrario.play.room.model.LoyaltyScoreMilestone
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.CommonUtils

class LoyaltyProfileFragment : Fragment() {
    private lateinit var binding: FragmentLoyalityBinding
    var rootView: View? = null
    lateinit var viewModel: LoyalityViewModel

    /**
     * Acts as the in-flight flag for history pages: set before a request, cleared on success or
     * error, and the scroll listener asks for nothing while it is set.
     */
    var isInitRecyclerView: Boolean = false
    /**
     * Makes sure initRecyclerView runs only once, whichever of the two success callbacks arrives
     * first.
     */
    var loadingWithServer: Boolean = false

    var lastCompletelyVisibleItemPosition: Int = 0
    var pageSize: Int = 50
    /**
     * Next page to request, starting at 1 and advanced only after a page succeeds.
     */
    var pageNo: Int = 1
    var totalPage: Int = 0

    /**
     * Counts history request attempts. Zero means loading has not started yet, which the profile
     * observer checks.
     */
    var tryHeaderService: Int = 0
    var maxTryHeaderService: Int = 3

    var tryTransactionsService: Int = 0
    var maxTryTransactionsService: Int = 3

    var transactionsList: MutableList<LoyaltyScoreHistoriesResponse.Item> = mutableListOf()

    // Integer division rounded up
    fun roundUp(num: Int, divisor: Int): Int {
        // The divisor must be non-zero. For example, 120 items with a divisor of 50 gives (120 +
        // 49) / 50 = 3, and 0 items gives 0.
        var rounded = (num + divisor - 1) / divisor
        return rounded
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The cached view is returned as it is on later calls, so setup and requests run only when
        // the fragment first builds its view.
        if (rootView == null) {
            binding = FragmentLoyalityBinding.inflate(inflater, container, false)
            val view = binding.root
            ViewHelper.prepareView(view)

            setLoading(false)

            // The view model must exist before setupProfileDbObserver reads the profile through
            // it.
            setupViewModel()
            setupLoginEmptyState(CommonUtils.isUserLoggedIn())
            setupProfileDbObserver()

            setTitle()
            setupOnClick()

            if (CommonUtils.isUserLoggedIn())
                setupGetLoyalty()

            rootView = binding.root
        }

        return rootView
    }

    private fun setupGetLoyalty() {
        setLoading(true)
        setupTransactionsViewModel()
        setupHeaderViewModel()
    }

    private fun setupLoginEmptyState(isLogin: Boolean) {
        setupEmptyState(!isLogin)

        if (isLogin) {
            binding.loyaltyList.visibility = View.VISIBLE
        } else {
            binding.loyaltyList.visibility = View.GONE
        }
    }

    private fun setupEmptyState(isShow: Boolean) {
        EmptyStateController.setupEmptyStateWithCta(
            binding.emptyStateBinding,
            isShow,
            getString(R.string.please_login_or_register),
            getString(R.string.loyalty_empty_state_login),
            getString(R.string.login_sing_up),
            R.drawable.ic_empty_state_trip_tour
        )
    }

    private fun setupProfileDbObserver() {
        viewModel.readProfileFromDb().observe(this, Observer { userProfile ->
            setupLoginEmptyState(CommonUtils.isUserLoggedIn())

            // The zero check stops a profile update from starting a second load once one has
            // begun, while still starting one after a later login.
            if (CommonUtils.isUserLoggedIn() && tryHeaderService == 0)
                setupGetLoyalty()
        })
    }

    private fun setLoading(isShow: Boolean) {
        AppUtils.setLayoutVisible(binding.loadingBinding.loadingLayout, isShow);
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoyalityViewModel::class.java)
    }

    private fun setupOnClick() {
        binding.toolbarBinding.touchBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // Opens OTP login through a deep link handled by this fragment's navigation controller.
        binding.emptyStateBinding.cta.setOnClickListener {
            val navController = Navigation.findNavController(binding.root)
            val deepLink = DeepLinkGenerator.generateOtpLoginDeepLink(true)
            val processor = DeepLinkProcessor(navController, deepLink)
            processor.processLink()
        }
    }

    private fun setTitle() {
        binding.toolbarBinding.title.text = getString(R.string.scores)
    }

    private fun setupHeaderViewModel() {
        // Set before the request so the scroll listener cannot ask for the same page again.
        isInitRecyclerView = true
        tryHeaderService++
        viewModel.getScoreHistories(pageSize, pageNo).observe(this, DataObserver(object : LoadCallback<LoyaltyScoreHistoriesResponse.Result> {
            override fun onSuccess(result: LoyaltyScoreHistoriesResponse.Result?) {
                setLoading(false)
                // Appends to the same list the adapter holds, so the notifyDataSetChanged call
                // shows the new rows.
                result!!.items?.let {
                    if (it.isNotEmpty())
                        transactionsList.addAll(it)
                }

                if (pageNo == 1) {
                    if (!loadingWithServer) {
                        loadingWithServer = true
                        initRecyclerView()
                    }
                    // With a totalCount of 120 and a pageSize of 50, totalPage is 3. Once page 3
                    // succeeds, pageNo becomes 4 and the listener stops asking.
                    totalPage = roundUp(result.totalCount!!, pageSize)
                    // Added only after the first page, so the listener is attached once.
                    setScrollListener()
                }
                binding.loyaltyList.adapter?.notifyDataSetChanged()
                pageNo += 1
                isInitRecyclerView = false
            }

            override fun onError(e: Exception?, errorMessage: String?) {
                isInitRecyclerView = false

                // The counter is not reset after a success, so the limit covers every history
                // request together. With a limit of 3, attempts go on while the count is 1, 2 or
                // 3, which allows four requests in all.
                if (tryHeaderService <= maxTryHeaderService) {
                    // The repository answers a first page on a new LiveData, so that retry is
                    // observed again; later pages come back on the observed one.
                    if (pageNo == 1) setupHeaderViewModel() else {
                        tryHeaderService++
                        viewModel.getScoreHistories(pageSize, pageNo)
                    }
                } else {
                    setLoading(false)
                }
            }
        }))
    }

    private fun setupTransactionsViewModel() {
        tryTransactionsService++
        viewModel.getScoreMilestone().observe(this, DataObserver(object : LoadCallback<LoyaltyScoreMilestone> {
            override fun onSuccess(result: LoyaltyScoreMilestone?) {
                // Hides the loading view even if the history request is still running.
                setLoading(false)
                if (result?.levels != null) {
                    if (!loadingWithServer) {
                        loadingWithServer = true
                        initRecyclerView()
                    }
                    (binding.loyaltyList.adapter as LoyaltyTransactionsAdapter).setScore(result)
                }
            }

            override fun onError(e: Exception?, errorMessage: String?) {
                // The retried call's returned LiveData is not observed here, so its result only
                // reaches this callback if it arrives on the LiveData observed above.
                if (tryTransactionsService <= maxTryTransactionsService) {
                    tryTransactionsService++
                    viewModel.getScoreMilestone()
                } else {
                    setLoading(false)
                }
            }
        }))
    }

    private fun setScrollListener() {
        binding.loyaltyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy);
                val linearLayoutManager = (recyclerView.getLayoutManager() as LinearLayoutManager)
                lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                // With 50 items loaded, reaching position 45 starts the next page. The flag and
                // the page check stop a repeat request while one is running or after the last
                // page.
                if (lastCompletelyVisibleItemPosition >= transactionsList.size - 5
                        && !isInitRecyclerView
                        && totalPage >= pageNo) {
                    isInitRecyclerView = true;
                    loadMoreItem()
                }
            }
        })
    }

    /**
     * Only sends the request. Its result is handled by the observer registered in
     * setupHeaderViewModel.
     */
    fun loadMoreItem() {
        viewModel.getScoreHistories(pageSize, pageNo)
    }

    private fun initRecyclerView() {
        // The host activity must be a HomepageActivity. The adapter wraps transactionsList itself,
        // so later additions to that list show up without creating a new adapter.
        binding.loyaltyList.adapter = LoyaltyTransactionsAdapter(activity as HomepageActivity, transactionsList)
        binding.loyaltyList.layoutManager = LinearLayoutManager(binding.loyaltyList.context)
    }
}
