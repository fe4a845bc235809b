/*
 * Declares an empty public class with no fields or methods.
 */
package prilatia.net.optixapp.adapters;

public class ItemBorder {
}
