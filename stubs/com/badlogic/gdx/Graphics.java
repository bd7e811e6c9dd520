// libgdx stand-in: only what this project calls.
package com.badlogic.gdx;

public interface Graphics {
}
