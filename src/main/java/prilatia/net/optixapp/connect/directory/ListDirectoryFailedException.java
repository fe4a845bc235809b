/*
 * A RuntimeException subclass with no fields, message or constructors of its own, so it is thrown
 * unchecked.
 */
package prilatia.net.optixapp.connect.directory;

public class ListDirectoryFailedException extends RuntimeException {
}
