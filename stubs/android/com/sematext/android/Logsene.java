/*
 * Stand-in for Sematext's Logsene Android library (com.sematext.android.Logsene), which no registry serves.
 * The real library ships events to Sematext's log service; this one hands each event to the device log
 * (tag "Logsene"), which is as far as a log can go here. Only the members the app calls.
 */
package com.sematext.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Logsene {
    private final String appPackage;

    public Logsene(Context context) {
        this.appPackage = context.getPackageName();
    }

    /** Sends one event (a JSON object) to the log. */
    public void event(JSONObject event) {
        Log.i("Logsene", appPackage + " " + event);
    }
}
