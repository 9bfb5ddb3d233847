/*
 * Keeps one LiveData channel per string key, created on first use.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** App-wide events by key: post hands a value to the key's channel, which screens observe. */
object EventDispatcher {
    private val channels = HashMap<String, MutableLiveData<Any?>>()

    /**
     * Synchronized so that two first calls for the same key still get the same channel.
     */
    @Synchronized
    fun get(key: String): LiveData<Any?> = channels.getOrPut(key) { MutableLiveData() }

    /**
     * postValue works from any thread; when several values are posted before the main thread
     * delivers, only the last one is kept.
     */
    fun <T> post(key: String, type: Class<T>, value: T) {
        (get(key) as MutableLiveData<Any?>).postValue(value)
    }
}
