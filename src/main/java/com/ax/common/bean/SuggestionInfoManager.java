/*
 * Holds one address suggestion as four strings that the constructor sets once and the getters only
 * read; nothing here checks them for null or empty values.
 */
package com.ax.common.bean;

/** One address suggestion: its name (key), address, city and district. */
public class SuggestionInfoManager {
	private String key;
	private String address;
	private String city;
	private String district;

	public SuggestionInfoManager(String key, String address, String city, String district) {
		this.key = key;
		this.address = address;
		this.city = city;
		this.district = district;
	}

	public String getKey() {
		return key;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
