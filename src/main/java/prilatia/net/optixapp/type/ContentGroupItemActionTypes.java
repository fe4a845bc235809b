/*
 * Maps the raw strings of content group item actions to constants, with $UNKNOWN catching any
 * string not listed.
 */
package prilatia.net.optixapp.type;

public enum ContentGroupItemActionTypes {
  CHECK_IN("CHECK_IN"),

  BOOK_ROOM("BOOK_ROOM"),

  BOOK_DESK("BOOK_DESK"),

  BOOK_MEETING("BOOK_MEETING"),

  RESOURCE_LIST("RESOURCE_LIST"),

  RESOURCE_TYPE_LIST("RESOURCE_TYPE_LIST"),

  LINK("LINK"),

  PRODUCTS("PRODUCTS"),

  CANVAS("CANVAS"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN"),
  ;

  private final String rawValue;

  ContentGroupItemActionTypes(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans values() in declaration order, comparing each rawValue with equals. A null argument or
   * an unmatched string such as "book_room" (case differs) returns $UNKNOWN instead of throwing as
   * valueOf would.
   */
  public static ContentGroupItemActionTypes safeValueOf(String rawValue) {
    for (ContentGroupItemActionTypes enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
