/*
 * Supplies a home screen with per-category file counts and a short list of recently changed files.
 * loadFilesByType picks the extensions for a category and starts a background counter. Images go
 * through MediaCountAsync and post imageCount directly; the other categories use FolderCountAsync,
 * whose callback passes through updateCount to the matching LiveData. queryRecentFiles runs on a
 * coroutine dispatcher. It queries MediaStore with the filter from buildSelection, walks the rows
 * newest first and posts the list. Every result is published with postValue, so callbacks off the
 * main thread can set it.
 */
package com.zallerix

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.lorvaria.base.bean.clean.RecentFile
import com.zp.z_file.content.ZFileBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONException
import unnamed.DispatcherProvider
import unnamed.FileSizeUtil
import unnamed.FolderCountAsync
import unnamed.MediaCountAsync

class HomeViewModel : ViewModel() {

    /**
     * Counts are kept as strings so observers can show them directly; only this class can replace
     * the LiveData objects.
     */
    var imageCount = MutableLiveData<String>()
        private set
    var videoCount = MutableLiveData<String>()
        private set
    var audioCount = MutableLiveData<String>()
        private set
    var documentCount = MutableLiveData<String>()
        private set

    /**
     * Only buildSelection reads this list, so it limits which files the recent-files query
     * returns. The last entry matters, because it is the one that closes the parenthesis in the
     * filter.
     */
    private val extensions = arrayOf(
        "png",
        "jpg",
        "jpeg",
        "gif",
        "doc",
        "docx",
        "xls",
        "xlsx",
        "ppt",
        "pptx",
        "pdf",
        "zip",
        "rar",
        "apk"
    )

    val recentFiles = MutableLiveData<List<RecentFile>>()

    fun updateCount(list: List<ZFileBean>?, fileType: String?) {
        try {
            val count = list?.size ?: 0
            // A null type posts nothing. "images" has no branch here because its count is posted
            // from loadFilesByType.
            if (fileType == null) return

            when (fileType) {
                "videos" -> {
                    videoCount.postValue(count.toString())
                }
                "audio" -> {
                    audioCount.postValue(count.toString())
                }
                "all_documents" -> {
                    documentCount.postValue(count.toString())
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Image extensions give "image_folder", a name ending in "apk" gives "APK", and anything else
     * falls to "documents". For example, "Report.PDF" and "a.zip" both become "documents".
     */
    fun classifyFile(path: String): String {
        val file = path.lowercase()
        return if (isImage(path)) "image_folder"
        else if (file.endsWith("apk")) "APK"
        else "documents"
    }

    fun formatDate(lastModified: Long): String {
        // Gives only month and day with no year, so 1 March shows as "03-01".
        return SimpleDateFormat("MM-dd", Locale.CHINA).format(Date(lastModified))
    }

    /**
     * Case-insensitive suffix check, so "IMG.JPG" counts as an image.
     */
    fun isImage(path: String): Boolean {
        val file = path.lowercase()
        return file.endsWith("png") || file.endsWith("jpg") || file.endsWith("jpeg") || file.endsWith("gif")
    }

    fun loadFilesByType(context: Context, type: String) {
        try {
            // An empty type returns before any task starts. A non-empty type that matches no
            // branch still reaches FolderCountAsync, but with an empty extension array.
            if (TextUtils.isEmpty(type)) return

            val searchTypes = ArrayList<String>()

            // 根据不同的type类型添加对应的搜索类型
            when (type) {
                "images" -> {
                    searchTypes.add("png")
                    searchTypes.add("jpeg")
                    searchTypes.add("jpg")
                    searchTypes.add("gif")
                    MediaCountAsync(context) {
                        // Adds up imageCount over every result the media counter returns.
                        val count = it?.sumOf { it.imageCount }
                        imageCount.postValue(count.toString())
                    }.execute(searchTypes.toTypedArray())
                    // Returning here keeps images from also starting the folder counter below.
                    return
                }
                "videos" -> {
                    searchTypes.add("mp4")
                    searchTypes.add("3gp")
                }
                "audio" -> {
                    searchTypes.add("mp3")
                    searchTypes.add("aac")
                    searchTypes.add("wav")
                    searchTypes.add("m4a")
                    searchTypes.add("flac")
                }
                "all_documents" -> {
                    searchTypes.add("doc")
                    searchTypes.add("docx")
                    searchTypes.add("xls")
                    searchTypes.add("xlsx")
                    searchTypes.add("ppt")
                    searchTypes.add("pptx")
                    searchTypes.add("pdf")
                    searchTypes.add("txt")
                    searchTypes.add("zip")
                    searchTypes.add("rar")
                }
            }

            // 调用异步任务来执行数据加载
            if (type != "images") {
                // The callback forwards the result list to updateCount with the same type, which
                // picks the LiveData to update.
                val task = FolderCountAsync(context, "") {
                    updateCount(it, type)
                }
                task.execute(searchTypes.toTypedArray())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * By default, at most three entries are collected.
     */
    fun queryRecentFiles(limitSize: Int = 3) {
        viewModelScope.launch(DispatcherProvider.dispatcher()) {
            val list = mutableListOf<RecentFile>()
            var cursor: Cursor? = null
            try {
                // Rows are sorted by DATE_MODIFIED ascending, so moveToLast below starts at the
                // newest file.
                cursor = Utils.getApp()?.contentResolver?.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf(
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.TITLE,
                        MediaStore.Files.FileColumns.SIZE,
                        MediaStore.Files.FileColumns.DATE_MODIFIED
                    ),
                    buildSelection(),
                    null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED
                )

                cursor?.apply {
                    if (moveToLast()) {
                        // The walk goes backwards, from newest to oldest. A continue in a do-while
                        // jumps to the condition, so skipped rows still move the cursor. The loop
                        // stops once limitSize entries are kept.
                        do {
                            val path = getString(getColumnIndex(MediaStore.Files.FileColumns.DATA))
                            val size = getLong(getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                            val dateModified = getLong(getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
                            // Splits the path at the last slash. For example,
                            // "/storage/emulated/0/DCIM/a.jpg" gives folderPath
                            // "/storage/emulated/0/DCIM", fileName "a.jpg" and folderName "DCIM".
                            val folderPath = path.substring(0, path.lastIndexOf("/"))
                            val fileName = path.substring(path.lastIndexOf("/") + 1, path.length)
                            val folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1, folderPath.length)
                            val sizeStr = FileSizeUtil.formatSize(size)
                            // MediaStore stores DATE_MODIFIED in seconds, so it is scaled to
                            // milliseconds for Date.
                            val lastModifiedTime = formatDate(dateModified * 1000)
                            // Zero-size rows are dropped and do not count toward limitSize.
                            if (size > 0) {
                                val type = classifyFile(fileName)
                                // Each image folder appears once. Older images from a folder
                                // already listed are skipped.
                                if (type == "image_folder" && list.any { it.folderPath == folderPath }) {
                                    continue
                                }
                                val thumbnails = mutableListOf<String>()
                                var fileCount = 0
                                // For an image folder, fileCount is the number of image files
                                // directly inside it, and thumbnails holds the first three in
                                // listFiles order. Other types keep 0 and an empty list.
                                if (type == "image_folder") {
                                    val folder = File(folderPath)
                                    if (folder.exists() && folder.isDirectory) {
                                        folder.listFiles()?.forEach { file ->
                                            if (file.isFile && isImage(file.name)) {
                                                fileCount++
                                                if (thumbnails.size < 3) {
                                                    thumbnails.add(file.absolutePath)
                                                }
                                            }
                                        }
                                    }
                                }

                                list.add(
                                    RecentFile(
                                        type = type,
                                        lastModifiedTime = lastModifiedTime,
                                        fileName = fileName,
                                        folderName = folderName,
                                        size = sizeStr,
                                        fileCount = fileCount,
                                        folderPath = folderPath,
                                        filePath = path,
                                        thumbnails = thumbnails
                                    )
                                )
                            }
                        } while (moveToPrevious() && list.size < limitSize)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
                // Posting in finally means observers get the rows gathered so far, or an empty
                // list, even when the query throws.
                recentFiles.postValue(list)
            }
        }
    }

    fun getMonthAgoSeconds(): Long {
        val calendar = Calendar.getInstance().apply {
            add(Calendar.MONTH, -1)
        }
        // Returned in seconds to match the unit of DATE_MODIFIED in the filter.
        return calendar.timeInMillis / 1000
    }

    fun buildSelection(): String {
        // Produces a filter shaped like "(_data LIKE '%.png' OR … _data LIKE '%.apk') AND
        // date_modified >= N", where N is one month ago in seconds.
        val stringBuilder = StringBuilder("(")
        extensions.forEach { ext ->
            stringBuilder.append(MediaStore.Files.FileColumns.DATA)
            // Checks against the last element by value, which closes the OR group and adds the AND
            // before the date condition.
            if (ext == extensions.last()) {
                stringBuilder.append(" LIKE '%.$ext') AND ")
            } else {
                stringBuilder.append(" LIKE '%.$ext' OR ")
            }
        }
        stringBuilder.append(MediaStore.Files.FileColumns.DATE_MODIFIED)
            .append(" >= ")
            .append(getMonthAgoSeconds())
        return stringBuilder.toString()
    }

}
