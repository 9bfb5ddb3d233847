package unnamed

/** A page of the home header; type is the page kind (0 clean, 1 photo restore, 2 file manager, 3 boost). */
class BannerItem(val type: Int)
