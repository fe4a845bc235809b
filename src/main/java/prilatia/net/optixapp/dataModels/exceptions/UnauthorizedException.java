/*
 * Checked exception that carries no message, cause or extra data.
 */
package prilatia.net.optixapp.dataModels.exceptions;

public class UnauthorizedException extends Exception {

    public UnauthorizedException() {
        super();
    }

}
