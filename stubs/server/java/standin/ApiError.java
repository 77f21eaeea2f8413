/* Part of the stand-in for the app's backend server: a refused request. */
package standin;

/** Thrown by a handler to answer {"code":code,"message":message,"data":null}. */
public class ApiError extends RuntimeException {

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
