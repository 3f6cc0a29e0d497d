/*
 * Wraps a list of gradient stops kept in insertion order, with add, remove and indexed reads. The
 * copy constructor copies each stop, so a copy shares no Stop or Color with its source.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 渐变停顿点集合
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("StopCollection,http://www.Gs.com")
public class StopCollection implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<Stop> stops = new ArrayList<Stop>();

	public StopCollection ()
	{
		
	}
	
	public StopCollection(StopCollection sc) {
		List<Stop> ls=sc.stops;
		if(null!=ls)
		{
			for (Stop s : ls) {
				// Each element must be non-null, since copy() is called on it.
				this.stops.add(s.copy());
			}
		}
	}

	public void addStop(Stop stop) {
		this.stops.add(stop);
	}
	
	/**
	 * Stop does not override equals, so this removes the first entry that is the same object and
	 * does nothing if there is none.
	 */
	public void remove(Stop stop) {
		this.stops.remove(stop);
	}
	
	public Stop getItem(int index) {
		return this.stops.get(index);
	}

	public int getCount() {
		return this.stops.size();
	}
	
	public List<Stop> getStops() {
		return stops;
	}

	public void setStops(List<Stop> stops) {
		this.stops = stops;
	}

	public StopCollection copy()
	{
		return new StopCollection(this);
	}
	
}
