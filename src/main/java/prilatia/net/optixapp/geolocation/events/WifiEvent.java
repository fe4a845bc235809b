/*
 * Carries one network SSID string, set at construction, as an event.
 */
package prilatia.net.optixapp.geolocation.events;

public class WifiEvent {
  private final String SSID;

  public WifiEvent(String SSID) {
    this.SSID = SSID;
  }

  public String getSSID() {
    return this.SSID;
  }
}
