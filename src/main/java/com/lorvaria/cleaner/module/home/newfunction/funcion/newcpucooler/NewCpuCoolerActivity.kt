package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler

import androidx.appcompat.app.AppCompatActivity

/** The CPU-cooler screen, opened from the variant home's tool icon. */
class NewCpuCoolerActivity : AppCompatActivity()
