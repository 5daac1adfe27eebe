/*
 * Contract for reading, asynchronously fetching and clearing a String token.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {

    String getToken();

    Task<String> fetchToken();

    void clearToken();
}
