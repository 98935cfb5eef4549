/*
 * Adds one integer, flesh, to the shared RPassive settings, which clone() sets on the base copy.
 */
package com.garnorel.rdq.Passives;

public class Transmogrification extends RPassive implements Cloneable{
	private int flesh;

	@Override
	public Transmogrification clone() {
		Transmogrification cloned = (Transmogrification) super.clone();
		cloned.flesh = this.flesh;

		return cloned;
	}

	public int getFlesh() {
		return flesh;
	}
	
	public void setFlesh(int flesh) {
		this.flesh = flesh;
	}
	
}
