// libgdx stand-in: only what this project calls.
package com.badlogic.gdx;

public interface Application {
	enum ApplicationType {
		Android
	}

	Graphics a();

	void a(String tag, String message);

	void a(String tag, String message, Throwable error);

	ApplicationType b();

	void a(Runnable runnable);

	void b(String tag, String message);
}
