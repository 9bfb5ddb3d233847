package com.elravo.filemanager.activity

import androidx.appcompat.app.AppCompatActivity

/** The file manager's list of the recent files. */
class RecentFilesActivity : AppCompatActivity()
