/*
 * Plain holder for a state's id and its Nepali and English names, built either empty or through
 * the three-argument constructor. toString picks which name to return from the app-wide locale
 * held in MainActivity, so anything that prints a State gets the current language.
 */
package com.solmevex.election2073.objects;

import com.solmevex.election2073.activity.MainActivity;

public class State {

	private int state_id;
	private String state_name_nep;
	private String state_name_eng;
	
	public State() {
		
	}
	public State(int state_id, String state_name_nep, String state_name_eng) {
		this.state_id=state_id;
		this.state_name_nep=state_name_nep;
		this.state_name_eng=state_name_eng;
	}
	
	public int getState_id() {
		return state_id;
	}

	public void setState_id(int state_id) {
		this.state_id = state_id;
	}

	public String getState_name_nep() {
		return state_name_nep;
	}

	public void setState_name_nep(String state_name_nep) {
		this.state_name_nep = state_name_nep;
	}

	public String getState_name_eng() {
		return state_name_eng;
	}

	public void setState_name_eng(String state_name_eng) {
		this.state_name_eng = state_name_eng;
	}

	@Override
	public String toString() {
		// Substring test on the locale's text. Any value containing en, such as en_US, picks the
		// English name; every other value falls back to Nepali.
		if(MainActivity.localeCheck.toString().contains("en")) {
			return state_name_eng;
		}else{
			return state_name_nep;
		}
	}
	
}
