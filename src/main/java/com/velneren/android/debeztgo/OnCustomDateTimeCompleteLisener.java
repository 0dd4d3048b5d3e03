/*
 * Callback reporting whether a date-time step succeeded, with a message.
 */
package com.velneren.android.debeztgo;

public interface OnCustomDateTimeCompleteLisener
{
	/**
	 * 完成日期时间
	 */
	void Finish(boolean isSuccess, String message);
}
