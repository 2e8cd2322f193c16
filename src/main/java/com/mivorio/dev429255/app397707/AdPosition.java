/*
 * Placement choices for AdManager.setupAds, where NONE is the only constant.
 */
package com.mivorio.dev429255.app397707;

/** Where a page places its ad; NONE places none. */
public enum AdPosition {
	NONE
}
