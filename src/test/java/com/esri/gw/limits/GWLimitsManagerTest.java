/*
 * Checks that clearing limits removes only entries that match both the filter's type and its
 * level.
 */
package com.esri.gw.limits;

import static org.junit.jupiter.api.Assertions.*;

import com.esri.gw.data.GWLimit;

import org.junit.jupiter.api.Test;

class GWLimitsManagerTest {

	private static GWLimit limit(String type, String level) {
		GWLimit limit = new GWLimit();
		limit.setType(type);
		limit.setLimitLevel(level);
		return limit;
	}

	@Test
	void clearsOnlyTheFilterTypeAndLevel() {
		GWLimitsManager manager = new GWLimitsManager();
		GWLimit otherType = limit("Beta", "Platform");
		GWLimit otherLevel = limit("ScheduleTask", "Org");
		// Equal to the filter in type and level but a different object, showing the match is by
		// field values, not identity.
		manager.limitCache.add(limit("ScheduleTask", "Platform"));
		manager.limitCache.add(otherType);
		manager.limitCache.add(otherLevel);
		manager.clearLimitCache(limit("ScheduleTask", "Platform"));
		// CopyOnWriteArrayList equals List.of when elements and order match, so this also shows
		// the remaining order is kept.
		assertEquals(java.util.List.of(otherType, otherLevel), manager.limitCache);
	}

}
