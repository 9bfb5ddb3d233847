package com.elravo.filemanager.activity

import androidx.appcompat.app.AppCompatActivity

/** The file manager's list of the audio files. */
class AudioListActivity : AppCompatActivity()
