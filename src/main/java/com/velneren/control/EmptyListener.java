/*
 * A dialog click listener whose onClick does nothing, for buttons that need no action of their
 * own.
 */
package com.velneren.control;

import android.content.DialogInterface;

public class EmptyListener implements DialogInterface.OnClickListener 
{
	@Override
	public void onClick(DialogInterface dialog, int which) {
		return ;
	}    
}
