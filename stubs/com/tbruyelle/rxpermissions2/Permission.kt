package unnamed

/** A permission's answer: whether it is granted, and whether the system would explain it before asking again. */
class u6266u712bu66f9(val name: String, val 匹罪枽眔杍嶬蝪寬: Boolean, val 嶪闊詾躻讗隍垐: Boolean)
