/*
 * Checks whether the SSID of the network just connected matches any entry in the persisted venue
 * Wi-Fi list.
 */
package prilatia.net.optixapp.geolocation.monitoring

import android.content.Context

import io.reactivex.Flowable

import prilatia.net.optixapp.geolocation.utils.LocationsLog
import prilatia.net.optixapp.utilities.PersistenceUtil

class WifiManagementDelegate(val context: Context) {

    private fun getWifiList(context: Context): Flowable<Set<String>> {
        return Flowable.just(PersistenceUtil.getWifiSSIDList(context))
    }

    fun isConnectedToVenueWifi(context: Context, ssid: String): Flowable<Boolean> {
        return getWifiList(context).flatMap {
            LocationsLog.i("Device has connected to Wifi: $ssid")
            LocationsLog.d("List of wifi: ${it.toString()}")
            // A match is a substring test, so an SSID reported in quotes, such as "Cafe", still
            // matches a stored Cafe. An empty list gives false.
            Flowable.just(it.any { mac -> ssid.contains(mac) })
        }
    }
}
