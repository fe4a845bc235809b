package prilatia.net.optixapp.venue;

import android.net.Uri;

/**
 * Holds the selected venue's settings; isVenueSelected reports whether a venue has been chosen.
 */
public interface VenueManager {

    int getVenueId();

    void setVenueId(int id);

    Uri getVenueLogoImageDirectoryUri();

    void setVenueLogoImageDirectoryUri(Uri uri);

    boolean isNetwork();

    void setNetwork(boolean isNetwork);

    boolean isOptixContainer();

    boolean isOptixShowcase();

    boolean isVenueSelected();
}
