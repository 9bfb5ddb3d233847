/*
 * Builds a JSON property object from string pairs and sends it as one Sensors Analytics event.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Sends an event with its properties, given as key, value, key, value..., to Sensors Analytics. */
object Analytics {
    fun track(event: String, vararg keyValues: String) {
        val properties = JSONObject()
        // Steps over pairs, so an odd trailing key is dropped: (a, 1, b) sends only a=1, and a
        // repeated key keeps its last value.
        for (i in 0 until keyValues.size - 1 step 2) properties.put(keyValues[i], keyValues[i + 1])
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
