package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken

import androidx.appcompat.app.AppCompatActivity

/** The quicken (phone speed-up) screen, opened from the variant home's tool icon. */
class NewQuickenActivity : AppCompatActivity()
