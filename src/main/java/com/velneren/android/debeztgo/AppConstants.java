/*
 * Pairs string keys for the index, rank and local-manager activities with positions 0, 2 and 3;
 * position 1 has only an index constant.
 */
package com.velneren.android.debeztgo;

public final class AppConstants {

	public static final String RANK_ACTIVITY="rank_activity";
	
	public static final int RANK_ACTIVITY_INDEX=2;
	public static final String INDEX_ACTIVITY="index_activity";
	
	public static final int INDEX_ACTIVITY_INDEX=0;
	public static final String LOCAL_MANAGER_ACTIVITY="loca_manager_activity";
	
	public static final int LOCAL_MANAGER_ACTIVITY_INDEX=3;
	public static final int TYPE_ACTIVITY_INDEX=1;
}
