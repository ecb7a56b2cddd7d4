package webview

import android.content.Context
import android.content.Intent
import com.prinenex.erp.ui.activity.MyWebActivity

/** Opens a web page of the app in its own screen (MyWebActivity). */
class WebViewService {
    fun openPage(context: Context, url: String?, title: String?) {
        val intent = Intent(context, MyWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        private val instance = WebViewService()

        fun getInstance(): WebViewService = instance
    }
}
