/*
 * Sends an event with its page name and module through Analytics.
 */
package unnamed

/** Reports an event of a page's module. */
object PageReport {
    fun report(page: String, event: String, module: String) {
        Analytics.track(event, "page_name", page, "ck_module", module)
    }
}
