/*
 * The three kinds of prize that a lottery draw can award.
 */
package com.ralrezo.fish.lottery;

public enum Lottery {
	Gold,
	Fish,
	Ornament
}
