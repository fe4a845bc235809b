/*
 * Carries an API error code, a short message, a detail line and optional key-value extras, and
 * maps raw failures to user-facing errors through genericErrorMessage.
 */
package prilatia.net.optixapp.dataModels.exceptions;

import java.util.HashMap;

/**
 * Extends Throwable directly, so a catch clause for Exception does not catch it.
 */
public class ApiRequestException extends Throwable{

    public final int code;
    public final String detail;
    public String message;
    public final HashMap<String,String> extraInfo;

    public ApiRequestException(int code, String message, String detail){
        this.code = code;
        this.message = message;
        this.detail = detail;
        this.extraInfo = new HashMap<>();
    }
    public ApiRequestException(int code, String message, String detail, HashMap<String,String> extraInfo){
        this.code = code;
        this.message = message;
        this.detail = detail;
        this.extraInfo = extraInfo;
    }

    /**
     * No constructor passes a message up to Throwable, so this returns the message field, which
     * can be reassigned after construction.
     */
    @Override
    public String getMessage() {
        if(super.getMessage() == null){
            return this.message;
        }
        return super.getMessage();
    }

    public String getErrorMessage(){
        return this.message;
    }

    /**
     * Matches substrings of e's message: connection failures give code -100, an organization
     * access error gives 999 with that text, and anything else, including a null e or null
     * message, gives 999 "internal server error".
     */
    public static ApiRequestException genericErrorMessage(Throwable e){
        if(e != null && e.getMessage() != null && (e.getMessage().contains("Failed to execute http call") || e.getMessage().contains("Unable to resolve host"))){
            return new ApiRequestException(-100, "Failed to connect to internet","Please check your internet connection");
        }
        if(e!=null && e.getMessage()!=null && e.getMessage().contains("Cannot access the provided organization")){
            return new ApiRequestException(999, "Cannot access the provided organization","Please contact venue manager");
        }
        return new ApiRequestException(999, "internal server error","Unknown error");
    }
}
