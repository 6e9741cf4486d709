/*
 * Declares an empty class with no fields, methods or superclass.
 */
package eus.game.musicalimpressions;

public class SplashActivity {}
