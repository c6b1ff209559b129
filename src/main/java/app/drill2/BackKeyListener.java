/*
 * Consumes the Back key for a dialog by returning true for it; every other key passes through.
 */
package app.drill2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener
{
	@Override
	public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event)
	{
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
