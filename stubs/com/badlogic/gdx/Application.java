// libgdx stand-in: only what this project calls.
package com.badlogic.gdx;

public interface Application {
	enum ApplicationType {
		Android
	}

	Graphics getGraphics();

	void log(String tag, String message);

	void log(String tag, String message, Throwable error);

	ApplicationType getType();

	void postRunnable(Runnable runnable);

	void debug(String tag, String message);
}
