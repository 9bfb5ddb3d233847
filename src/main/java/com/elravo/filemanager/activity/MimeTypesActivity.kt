package com.elravo.filemanager.activity

import androidx.appcompat.app.AppCompatActivity

/** The file manager's list of the files of the type in its show_mimetype extra. */
class MimeTypesActivity : AppCompatActivity()
