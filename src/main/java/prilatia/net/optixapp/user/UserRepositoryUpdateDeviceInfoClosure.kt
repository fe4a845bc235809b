/*
 * Ignores the Boolean it receives and returns the DeviceInformation given at construction, turning
 * a Boolean result into that same object.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function

import prilatia.net.optixapp.dataModels.DeviceInformation

internal class UserRepositoryUpdateDeviceInfoClosure(private val info: DeviceInformation):
    Function<Boolean, DeviceInformation> {
    override fun apply(unused: Boolean): DeviceInformation {
        return info
    }
}
