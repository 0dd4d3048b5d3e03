/*
 * The worker loop in run and the synchronized control methods share mMoveNo and mPaused under the
 * object's own lock. run waits while paused, then takes and advances the index inside the lock. It
 * posts the listener calls and sleeps outside the lock, so stopTrace and setMoveNo never block for
 * a whole interval.
 */
package com.velneren.android.debeztgo;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Replays a trace point by point, one point every interval ms, on a pool thread. The listener is
 * called on the main thread. stopTrace pauses, restartTrace resumes, setMoveNo jumps to a point.
 */
public class TraceRePlay implements Runnable {

	public interface TraceRePlayListener {
		void onTraceUpdating(LatLng point);

		void onTraceUpdating(int moveNo, LatLng point);

		void onTraceUpdateFinish();
	}

	private final List<LatLng> mTrace;
	private final int mInterval;
	private final TraceRePlayListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private int mMoveNo = 0;
	private boolean mPaused = false;

	public TraceRePlay(List<LatLng> trace, int interval, TraceRePlayListener listener) {
		mTrace = trace;
		mInterval = interval;
		mListener = listener;
	}

	public synchronized void stopTrace() {
		mPaused = true;
	}

	public synchronized void restartTrace() {
		mPaused = false;
		notifyAll();
	}

	public synchronized void setMoveNo(int moveNo) {
		mMoveNo = moveNo;
	}

	@Override
	public void run() {
		try {
			while (true) {
				final int moveNo;
				synchronized (this) {
					// A loop rather than an if, so every wakeup checks mPaused again before going
					// on.
					while (mPaused) {
						wait();
					}
					if (mMoveNo >= mTrace.size()) {
						break;
					}
					// Taken and advanced under the lock, then kept in a final local, so the posted
					// runnable keeps this point's number even if setMoveNo moves mMoveNo before it
					// runs.
					moveNo = mMoveNo++;
				}
				final LatLng point = mTrace.get(moveNo);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mListener.onTraceUpdating(point);
						mListener.onTraceUpdating(moveNo, point);
					}
				});
				Thread.sleep(mInterval);
			}
		} catch (InterruptedException e) {
			// An interrupt ends the replay here, with no finish callback.
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onTraceUpdateFinish();
			}
		});
	}
}
