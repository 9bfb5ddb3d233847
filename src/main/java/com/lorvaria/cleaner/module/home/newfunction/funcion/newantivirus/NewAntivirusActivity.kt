package com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus

import androidx.appcompat.app.AppCompatActivity

/** The antivirus screen, opened from the variant home's tool icon. */
class NewAntivirusActivity : AppCompatActivity()
