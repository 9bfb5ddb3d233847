package com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving

import androidx.appcompat.app.AppCompatActivity

/** The power-saving screen, opened from the variant home's tool icon. */
class NewPowerSavingActivity : AppCompatActivity()
