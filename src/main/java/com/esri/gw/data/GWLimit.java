/*
 * A limit described by a type and a level, both kept as strings; the nested enums list values such
 * as ScheduleTask and Platform.
 */
package com.esri.gw.data;

public class GWLimit {

	public enum LimitType {
		ScheduleTask, Beta
	}

	public enum LimitLevel {
		Platform
	}

	/**
	 * GWLimitsManager compares this with Objects.equals, so a null type matches only another null
	 * type.
	 */
	private String type;
	private String limitLevel;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLimitLevel() {
		return limitLevel;
	}

	public void setLimitLevel(String limitLevel) {
		this.limitLevel = limitLevel;
	}

}
