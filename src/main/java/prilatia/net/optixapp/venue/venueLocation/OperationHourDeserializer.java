/*
 * Turns one location JSON object into a VenueLocation in two passes. First, a separate Gson fills
 * the plain fields, using lower-case-with-underscores naming and only @Expose fields; that Gson
 * has no adapter registered for VenueLocation, so its fromJson call does not come back into this
 * method. Then the "hours" array is walked by hand. Each entry becomes an OperationHour keyed by
 * its shifted weekday, with its 12-hour clock strings turned into minutes past midnight. The
 * finished map replaces location.operationHours, which has no @Expose and so is left unset by the
 * first pass.
 */
package prilatia.net.optixapp.venue.venueLocation;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import prilatia.net.optixapp.dataModels.OperationHour;

/**
 * Helper class for parsing VenueLocation objects with access to GSON deserialization
 */
public class OperationHourDeserializer implements JsonDeserializer<VenueLocation> {

    @Override
    public VenueLocation deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException
    {
        // getAsJsonObject throws if the element is not a JSON object, so an array or primitive
        // fails here before any parsing.
        final JsonObject jsonObject = json.getAsJsonObject();

        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        VenueLocation location = gson.fromJson(json, VenueLocation.class);

        // The operation hours are parsed separately from the rest of the location
        Map<Integer, OperationHour> operationHoursMap = new HashMap<>();

        final JsonElement jsonHourList = jsonObject.get("hours");
        final JsonArray hoursArray = jsonHourList.getAsJsonArray();

        // An empty array is rejected outright, so a returned location never has an empty hours
        // map; the message uses the locationId already read by the Gson pass.
        if (hoursArray.size() == 0) {
            throw new JsonParseException(String.format(Locale.getDefault(), "Location %s does not have any opening hours.", String.valueOf(location.locationId)));
        }

        for (int i = 0; i < hoursArray.size(); i++) {

            final JsonElement jsonHour = hoursArray.get(i);
            final JsonObject hourObject = jsonHour.getAsJsonObject();

            // Shift the weekday by one, wrapping Sunday around to 1
            int day = hourObject.get("weekday").getAsInt() + 1;
            // Example: weekday 0 becomes 1 and 6 becomes 7, while 7 becomes 8 and wraps to 1, so
            // inputs 0 to 7 give keys 1 to 7. Two entries that land on the same key overwrite each
            // other in the map, and the later one wins.
            if (day == 8) {
                day = 1;
            }
            String name = hourObject.get("day").getAsString();
            // Any "open" value other than 1 marks the day closed; the flag can still be forced to
            // true below when the times cannot be read.
            boolean closed = !(hourObject.get("open").getAsInt() == 1);

            int openingHour;
            int closingHour;

            // Times are expected as "h:mm AM" or "h:mm PM". Splitting on a space gives the clock
            // part and the suffix; any other count of pieces sends the day to the closed branch
            // with both times -1.
            String [] parsedOpeningTime = hourObject.get("open_time").getAsString().split(" ");
            String [] parsedClosingTime = hourObject.get("close_time").getAsString().split(" ");

            // Successfully split the opening and closing times
            if (parsedOpeningTime.length == 2 && parsedClosingTime.length == 2) {
                // They fit the patterns we expect to parse
                if ((parsedOpeningTime[1].compareTo("AM") == 0 || parsedOpeningTime[1].compareTo("PM") == 0) &&
                        (parsedClosingTime[1].compareTo("AM") == 0 || parsedClosingTime[1].compareTo("PM") == 0)) {
                    // Split out between hours and minutes
                    String [] parsedOpeningHoursSplit = parsedOpeningTime[0].split(":");
                    String [] parsedClosingHoursSplit = parsedClosingTime[0].split(":");

                    // Suffixes are matched exactly, so lower-case "am" or "pm" fails the check
                    // above and the day is marked closed. Hour and minute parts go through
                    // Integer.parseInt with no catch, so a non-numeric part throws
                    // NumberFormatException out of deserialize.
                    int openhour;
                    int openminute;
                    if (parsedOpeningTime[1].compareTo("AM") == 0) {
                        // 12 AM maps to hour 0, so "12:15 AM" gives 0*60+15 = 15 minutes.
                        if (parsedOpeningHoursSplit[0].compareTo("12") == 0) {
                            // Midnight
                            openhour = 0;
                            openminute = Integer.parseInt(parsedOpeningHoursSplit[1]);
                        }
                        else {
                            openhour = Integer.parseInt(parsedOpeningHoursSplit[0]);
                            openminute = Integer.parseInt(parsedOpeningHoursSplit[1]);
                        }
                    }
                    else if (parsedOpeningTime[1].compareTo("PM") == 0) {
                        // 12 PM keeps hour 12 and other PM hours add 12, so "12:30 PM" gives 750
                        // and "5:45 PM" gives 17*60+45 = 1065.
                        if (parsedOpeningHoursSplit[0].compareTo("12") == 0) {
                            // 12 PM looks like midday, don't transform that one
                            openhour = Integer.parseInt(parsedOpeningHoursSplit[0]);
                            openminute = Integer.parseInt(parsedOpeningHoursSplit[1]);
                        }
                        else {
                            // Otherwise transform as usual
                            openhour = Integer.parseInt(parsedOpeningHoursSplit[0]) + 12;
                            openminute = Integer.parseInt(parsedOpeningHoursSplit[1]);
                        }
                    }
                    else {
                        // Unrecognised time suffix, mark as closed
                        closed = true;
                        openhour = -1;
                        openminute = -1;
                    }

                    int closeminute;
                    int closehour;

                    if (parsedClosingTime[1].compareTo("AM") == 0) {
                        if (parsedClosingHoursSplit[0].compareTo("12") == 0) {
                            // Midnight
                            closehour = 0;
                            // 12:00 AM should be treated like the end of the day
                            if (Integer.parseInt(parsedClosingHoursSplit[1]) == 0) {
                                // A closing time of "12:00 AM" becomes 0*60+1440 = 1440, the end
                                // of the day, so a day open until midnight closes after it opens.
                                // "12:30 AM" still gives 30.
                                closeminute = 1440;
                            }
                            else {
                                closeminute = Integer.parseInt(parsedClosingHoursSplit[1]);
                            }
                        }
                        else {
                            closehour = Integer.parseInt(parsedClosingHoursSplit[0]);
                            closeminute = Integer.parseInt(parsedClosingHoursSplit[1]);
                        }
                    }
                    else if (parsedClosingTime[1].compareTo("PM") == 0) {
                        if (parsedClosingHoursSplit[0].compareTo("12") == 0) {
                            // 12 PM looks like midday, don't transform that one
                            closehour = Integer.parseInt(parsedClosingHoursSplit[0]);
                            closeminute = Integer.parseInt(parsedClosingHoursSplit[1]);
                        }
                        else {
                            // Otherwise transform as usual
                            closehour = Integer.parseInt(parsedClosingHoursSplit[0]) + 12;
                            closeminute = Integer.parseInt(parsedClosingHoursSplit[1]);
                        }
                    }
                    else {
                        // Unrecognised time suffix, mark as closed
                        closed = true;
                        closehour = -1;
                        closeminute = -1;
                    }
                    // Convert to minutes past midnight
                    openingHour = openhour * 60 + openminute;
                    // Both values are minutes past midnight; for example "9:00 AM" to "5:30 PM"
                    // gives 540 and 1050.
                    closingHour = closehour * 60 + closeminute;
                }
                else {
                    // Unrecognised time suffix, mark as closed
                    closed = true;
                    openingHour = -1;
                    closingHour = -1;
                }
            }
            else {
                // Unexpected time format, mark as closed
                closed = true;
                openingHour = -1;
                closingHour = -1;
            }

            OperationHour operationHour = new OperationHour(day, name, closed, openingHour, closingHour);
            operationHoursMap.put(day, operationHour);
        }
        // The map is assigned only after the loop; any exception thrown inside it means no
        // location is returned at all.
        location.operationHours = operationHoursMap;
        return location;
    }
}
