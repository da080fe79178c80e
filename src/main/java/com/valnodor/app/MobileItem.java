package com.valnodor.app;

/**
 * One row of the phone lists: a number and the office it reaches.
 */
public class MobileItem {

	private String mobile;
	private String label;

	public MobileItem(String mobile, String label) {
		this.mobile = mobile;
		this.label = label;
	}

	public String getMobile() {
		return mobile;
	}

	public String getLabel() {
		return label;
	}
}
