/*
 * Carries no data; its type alone signals a presence report.
 */
package prilatia.net.optixapp.geolocation.events;

public class PresenceReportEvent {
  public PresenceReportEvent() { }
}
