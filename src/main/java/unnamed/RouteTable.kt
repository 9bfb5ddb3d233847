/*
 * Callers reach the page keys and screen classes through RouteTable.get().home; get returns the
 * object itself, whose single Home instance is built along with it.
 */
package unnamed

import com.elravo.filemanager.activity.RecentFilesActivity
import com.lorvaria.home.FileAnalysisActivity

/** Where the app's screens are: each module's pages. */
object RouteTable {
    val home = Home()

    fun get() = this

    class Home {
        /** The page key of the VIP purchase dialog. */
        val vipPage = "home_vip"

        /** The recent files screen. */
        val homeActivity = RecentFilesActivity::class.java

        /** The file analysis screen. */
        val cleanActivity = FileAnalysisActivity::class.java
    }
}
