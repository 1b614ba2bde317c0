// Stand-in for the sign-in and social service's notice kinds (not the real library).
package com.openfeint.api;

public class Notification {
	public enum Category {
		Foreground
	}

	public enum Type {
		NetworkOffline
	}
}
