/*
 * Receives the outcome of a string load: the loaded text, or failure.
 */
package download2;

public interface LoadCallback {

    void onLoadSuccess(String str);

    void onLoadFailed();
}
