package prilatia.net.optixapp.bookings.resource

import io.reactivex.functions.Consumer

import prilatia.net.optixapp.bookings.model.FilterSettings

/**
 * Only consumes the emission so the settings load can run; the value is dropped.
 */
internal object ResourceListingViewModelGetFilterSettingsClosure : Consumer<FilterSettings> {
	// The loaded settings are not used here.
	override fun accept(filterSettings: FilterSettings) {}
}
