/*
 * Runs an address search screen with a suggestion list, a search field and a location request.
 * initData shows a loading indicator and asks LocationService for a location. A successful fix and
 * an IME search action both call the companion search, which shows loading again and lazily
 * creates the shared SearchManager. Tapping a row posts the chosen suggestion as a MessageAddress
 * on the default EventBus and then leaves the screen. listener reads the lateinit adapter, so
 * initView must run before it.
 */
package com.prinenex.work.base

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ax.common.bean.LocationManager
import location.LocationService
import location.SearchManager
import org.greenrobot.eventbus.EventBus
import java.util.Objects

/**
 * The !! turns a missing view into an immediate NullPointerException, and each access runs
 * findViewById again.
 */
private val SuggestionSearchActivity.rvAddressSearch: RecyclerView get() = findViewById(R.id.rvAddressSearch)!!
private val SuggestionSearchActivity.etSearchView: EditText get() = findViewById(R.id.etSearchView)!!

class SuggestionSearchActivity : BaseActivity() {
    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SuggestionAdapter

    override fun initData() {
        showRequestLoading()
        LocationService.getInstance().startLocation(true, object : LocationService.LocationCallback {
            override fun onError(errorCode: Int) {
                hintRequestLoading()
                // Only error code -1 gets a toast, while any other code just hides the loading
                // indicator.
                if (errorCode == -1) {
                    showToast("请开启您的手机定位权限")
                }
            }

            override fun onSuccess(location: LocationManager) {
                val city: String = location.city
                val address: String = location.address
                search(this@SuggestionSearchActivity)
            }
        })
    }

    override fun initView() {
        rvAddressSearch.layoutManager = LinearLayoutManager(this)
        adapter = SuggestionAdapter(R.layout.adapter_item_address_list)
        rvAddressSearch.adapter = adapter
        val viewNotData = getViewNotData(0, false, "")
        // The adapter shows this view whenever its data list is empty.
        adapter.setEmptyView(viewNotData)
    }

    override fun listener() {
        // The click position indexes the adapter's current data list.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            val event = MessageAddress(bean)
            EventBus.getDefault().post(event)
            onBackPressed()
        }

        etSearchView.setOnEditorActionListener{ _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = etSearchView.text.toString()
                val imm: InputMethodManager = getSystemService(
                    INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // A flags value of 0 hides the keyboard with no extra flags.
                imm.hideSoftInputFromWindow(etSearchView.windowToken, ZERO)
                search(this@SuggestionSearchActivity)
                // Returning true consumes the search action, and other actions return false so
                // default handling still applies.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    companion object {
        const val ZERO = 0
        fun search(activity: SuggestionSearchActivity) {
            activity.showRequestLoading()
            // Lazily creates the shared SearchManager instance
            if (SearchManager.instance == null) {
                synchronized(SearchManager::class.java) {
                    if (SearchManager.instance == null) {
                        SearchManager.instance = SearchManager()
                    }
                }
            }
            // This throws if the instance is still null.
            Objects.requireNonNull(SearchManager.instance)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_suggestion_search
}
