/* Part of the stand-in for the app's backend server: one endpoint's work. */
package standin;

/** Answers one request; the returned object becomes the envelope's {@code data}. */
public interface Handler {

    Object handle(Request request) throws ApiError;
}
