/*
 * Publishes a filtered Wi-Fi list through wifiList. After a three-second wait in viewModelScope,
 * getWifiList calls WiFiManagement.requestConnection, whose callback copies the reported items,
 * removes duplicates of the connected SSID, sorts by level and keeps one item per BSSID. postValue
 * lets that callback run off the main thread.
 */
package com.calvevan.major.business.fake.wifilist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xm.wifi.WiFiManagement
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ParamChecks
import unnamed.StringDecryptor
import unnamed.WiFiCallback
import unnamed.WiFiItem

class FakeWiFiListViewModel : ViewModel() {
    private val mutableWifiList = MutableLiveData<List<WiFiItem>>()
    val wifiList: LiveData<List<WiFiItem>> = mutableWifiList

    fun getWifiList(isClick: Boolean) {
        viewModelScope.launch {
            StringDecryptor.decrypt("")
            // Suspends only this coroutine; clearing the view model cancels it before the request
            // is made.
            delay(3000L)
            WiFiManagement.getInstance().requestConnection(object : WiFiCallback {
                override fun onWifiList(list: List<WiFiItem>) {
                    ParamChecks.logCount(
                        StringDecryptor.decrypt(""),
                        list.size
                    )
                    val cloneList = arrayListOf<WiFiItem>()
                    cloneList.addAll(list)

                    //把连接的wifi找出来 吧同名的wifi过滤掉
                    val connectedWiFiItem = cloneList.firstOrNull { it.isConnected }
                    connectedWiFiItem?.let {
                        val iterator = cloneList.iterator()
                        while (iterator.hasNext()) {
                            val index = iterator.next()
                            // Example: one connected and two unconnected "Home" entries leave only
                            // the connected one; entries with other SSIDs are untouched.
                            if (!index.isConnected && connectedWiFiItem.ssid == index.ssid) {
                                iterator.remove()
                            }
                        }
                    }

                    // distinctBy keeps the first entry per BSSID, so sorting first keeps the
                    // strongest one.
                    mutableWifiList.postValue(cloneList.sortedByDescending { wifiItem -> wifiItem.level }
                        .distinctBy {
                            it.bssid
                        })
                }

            }, false, isClick)

        }


    }
}
