package com.blizzard.tool.base.viewmodel;

import androidx.lifecycle.ViewModel;

/** Base of the app's view models. */
public abstract class AbstractViewModel extends ViewModel {
}
