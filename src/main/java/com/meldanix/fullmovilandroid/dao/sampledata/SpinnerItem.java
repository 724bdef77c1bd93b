package com.meldanix.fullmovilandroid.dao.sampledata;

/**
 * Option of a spinner: the text shown and the value behind it; toString gives the text alone.
 */
public class SpinnerItem {

	private final String label;
	private final String value;

	public SpinnerItem(String label, String value) {
		this.label = label;
		this.value = value;
	}

	/**
	 * ArrayAdapter shows toString, so a spinner displays only the label.
	 */
	@Override
	public String toString() {
		return label;
	}
}
