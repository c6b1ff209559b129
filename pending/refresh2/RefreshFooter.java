/*
 * Extends the refresh header contract with a load-more completion callback taking a success flag.
 */
package refresh2;

@SuppressWarnings("unused")
public interface RefreshFooter extends RefreshHeader {

    boolean onLoadMoreFinish(boolean success);

}
