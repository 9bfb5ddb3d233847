// Stand-in for the ZFileManager library's file entry (com.zp.z_file), which no registry here serves:
// only what the app's file loaders fill in.
package com.zp.z_file.content

data class ZFileBean(
    var fileName: String = "",
    var filePath: String = "",
    var originaSize: Long = 0L
)
