package com.ax.common.bean;

/** A location as the address search reads it: city and address. */
public class LocationManager {
	private String city;
	private String address;

	public LocationManager(String city, String address) {
		this.city = city;
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
