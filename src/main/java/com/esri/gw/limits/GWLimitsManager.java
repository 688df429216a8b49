package com.esri.gw.limits;

import com.esri.gw.data.GWLimit;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class GWLimitsManager {

	final List<GWLimit> limitCache = new CopyOnWriteArrayList<>();

	// Drops the cached limits of the filter's type and level
	public void clearLimitCache(GWLimit filter) {
		// Objects.equals lets a null type or level in the filter match only entries that are null
		// there too
		limitCache.removeIf(limit -> Objects.equals(limit.getType(), filter.getType())
				&& Objects.equals(limit.getLimitLevel(), filter.getLimitLevel()));
	}

}
