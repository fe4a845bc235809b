/*
 * An immutable record that pairs a request tag with the delegate to notify, stored under a request
 * key so reply handlers can find and cast the caller.
 */
package prilatia.net.optixapp.api;

public class CallerItem
{
    public final String requestTag;
    public final APIGenericDelegate caller;
    public final Object parameters;

    /**
     * parameters is null when this two-argument constructor is used.
     */
    public CallerItem(String requestTag, APIGenericDelegate caller) {
        this.requestTag = requestTag;
        this.caller = caller;
        this.parameters = null;
    }

    public CallerItem(String requestTag, APIGenericDelegate caller, Object parameters) {
        this.requestTag = requestTag;
        this.caller = caller;
        this.parameters = parameters;
    }
}
