package prilatia.net.optixapp.utilities.rx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import prilatia.net.optixapp.utilities.Events

/**
 * Rx event transformer for intents that are sent with the ff. action:
 * "prilatia.net.optixapp.entrepreneurecosystem.test.ACTION_TEST_BUS"
 *
 * Follows possible keys:
 *
 * "event" - this corresponds to the event string that will be sent to the RxBus.
 */
class RxBusIntentTransformer: BroadcastReceiver(){

    companion object {
        const val INTENT_ACTION = "prilatia.net.optixapp.entrepreneurecosystem.test.ACTION_TEST_BUS"
    }

    /**
     * Intents with other actions or missing extras are ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if(INTENT_ACTION == intent?.action){
            // Only the "image_upload" event is handled; any other or null value does nothing.
            when(intent.getStringExtra("event")){

                "image_upload" -> {
                    // Sends a new ImageUploadedEvent for each matching broadcast.
                    RxBus.instance().send(Events.ImageUploadedEvent())
                }

            }
        }
    }



}
