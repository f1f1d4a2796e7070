/*
 * Stores the player's game stats as integers in the app's default SharedPreferences, one key per
 * stat, through static get/set pairs. A getter returns a zero constant when its key has never been
 * written. Every setter writes with commit(), so the value is saved before the call returns.
 */
package com.melvevio.games.superplatformer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefClass {
	
	/**
	 * These are the defaults the getters return for a missing key. All of them are 0, so a fresh
	 * install reads every stat as 0.
	 */
	public static final int bananas = 0;
	public static final int diamantes = 0;
	public static final int highScore = 0;
	public static final int niveles = 0;
	public static final int puntos = 0;
	public static final int enemigos = 0;
	
	public static SharedPreferences getSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(SuperPlatformerAndroid.getAppContext());
}
	
	/**
	 * Reaches the same default preferences through a context the caller supplies.
	 */
	public static SharedPreferences getSharedPreferencesWithContext(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
}
	
	/**
	 * Returns the stored value as it is; no maximum is computed on read.
	 */
	public static int getMaxScore(){
		return getSharedPreferences().getInt("HIGHSCORE", highScore);
	}
	
	/**
	 * Saves s without comparing it to the score already stored.
	 */
	public static void setHighScore(int s){
		getSharedPreferences().edit().putInt("HIGHSCORE", s).commit();
	}
	
	public static int getMaxBananas(){
		return getSharedPreferences().getInt("BANANAS", bananas);
	}
	
	public static void setBananas(int b){
		getSharedPreferences().edit().putInt("BANANAS", b).commit();
	}
	
	public static int getMaxDiamantes(){
		return getSharedPreferences().getInt("DIAMANTES", diamantes);
	}
	
	public static void setDiamantes(int d){
		getSharedPreferences().edit().putInt("DIAMANTES", d).commit();
	}
	
	public static int getMaxEnemigos(){
		return getSharedPreferences().getInt("ENEMIGOS", enemigos);
	}
	
	public static void setEnemigos(int e){
		getSharedPreferences().edit().putInt("ENEMIGOS", e).commit();
	}
	
	public static int getMaxPuntos(){
		return getSharedPreferences().getInt("PUNTOS", puntos);
	}
	
	public static void setPuntos(int p){
		getSharedPreferences().edit().putInt("PUNTOS", p).commit();
	}
	
	public static int getMaxNiveles(){
		return getSharedPreferences().getInt("NIVELES", niveles);
	}
	
	public static void setNiveles(int n){
		getSharedPreferences().edit().putInt("NIVELES", n).commit();
	}
	
	
}
