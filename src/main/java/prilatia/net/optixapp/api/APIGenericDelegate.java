package prilatia.net.optixapp.api;

/**
 * Common type of the API*Service delegate interfaces, so that one CallerItem can hold any of them;
 * the service casts it back by the request tag.
 */
public interface APIGenericDelegate {
}
