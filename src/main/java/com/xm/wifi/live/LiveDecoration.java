package com.xm.wifi.live;

import androidx.lifecycle.MutableLiveData;

/** Live data that view models post to and views observe. */
public class LiveDecoration<T> extends MutableLiveData<T> {
}
