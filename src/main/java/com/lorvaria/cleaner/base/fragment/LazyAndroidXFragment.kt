package com.lorvaria.cleaner.base.fragment

import androidx.fragment.app.Fragment

/** Base of the cleaner's AndroidX fragments; its subclasses load their data as their view is made. */
abstract class LazyAndroidXFragment : Fragment()
