package com.ralrezo.save;

/**
 * A save made halfway through a game; GameActivity only holds the type.
 */
public class SaveHalfway {
}
