package com.lorvaria.base.bean.clean

/**
 * One recent file, or one image folder (type "image_folder") standing for its newest image, as
 * HomeViewModel.queryRecentFiles builds it from MediaStore.
 */
data class RecentFile(
    val type: String,
    val lastModifiedTime: String,
    val fileName: String,
    val folderName: String,
    val size: String,
    val fileCount: Int,
    val folderPath: String,
    val filePath: String,
    val thumbnails: List<String>
)
