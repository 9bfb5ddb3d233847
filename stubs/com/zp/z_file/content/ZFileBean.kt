// Stand-in for the file entry of the ZFileManager library (com.zp.z_file), which no registry here
// serves: only what the app's file loaders fill in.
package com.zp.z_file.content

data class ZFileBean(val fileName: String, val filePath: String, val size: Long)
