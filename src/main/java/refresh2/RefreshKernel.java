/*
 * Hands header and footer callbacks a ViewGroup through its single getter.
 */
package refresh2;

import android.view.ViewGroup;

/*
 * 刷新内核
 */
@SuppressWarnings("unused")
public interface RefreshKernel {

    ViewGroup getLayout();

}
