/*
 * Carries one Location as an event payload, read back through a getter.
 */
package prilatia.net.optixapp.geolocation.events;

import android.location.Location;

public class GeoEvent {
  private Location location;

  public GeoEvent(Location location) {
    this.location = location;
  }

  public Location getLocation() { return this.location; }
}
