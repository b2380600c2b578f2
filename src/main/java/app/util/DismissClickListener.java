/*
 * Closes the dialog on any click; neither the button index nor the stored action changes what
 * happens.
 */
package app.util;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public final int action;

	public DismissClickListener(int action) {
		this.action = action;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0:
				dialog.dismiss();
				return;
			default:
				dialog.dismiss();
				return;
		}
	}
}
