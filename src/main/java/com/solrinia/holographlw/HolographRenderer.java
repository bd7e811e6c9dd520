/*
 * Renders the figure with OpenGL ES 2.0 from shared static Settings, which the constructor loads
 * and which battery broadcasts and preference changes reload. onSurfaceCreated builds the program;
 * each onDrawFrame waits out the frame time, advances both arm angles, rebuilds the vertex array
 * and draws it through one reused buffer read by two strided attribute pointers. The prior frame's
 * array is kept for trails.
 */
package com.solrinia.holographlw;

import static android.opengl.GLES20.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.badlogic.gdx.graphics.Color;
import com.solrinia.graphics.ColorUtils;
import com.solrinia.graphics.backend.GlRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the curve of two rotating arms as a line strip from vertices: x, y, r, g, b, a a point.
 */
public class HolographRenderer extends GlRenderer {
	private final Context context;
	private final long frameMillis;
	private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			Settings.updateBatteryColors(context);
		}
	};
	public float[] vertices = new float[0];
	private float[] previous;
	private FloatBuffer buffer = FloatBuffer.allocate(0);
	private int program, gammaLocation, alphaLocation;
	private float angleA, angleB;
	private long lastFrame;

	public HolographRenderer(Context context, SharedPreferences prefs, int fps) {
		this.context = context;
		// Integer milliseconds per frame: 30 fps gives 33; fps must be above zero.
		frameMillis = 1000 / fps;
		Settings.loadSettings(context, prefs);
		context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		program = glCreateProgram();
		attach(GL_VERTEX_SHADER, "attribute vec2 p; attribute vec4 c; varying vec4 v;"
				+ " void main() { v = c; gl_Position = vec4(p, 0.0, 1.0); }");
		attach(GL_FRAGMENT_SHADER, "precision mediump float; uniform float gamma, alpha; varying vec4 v;"
				+ " void main() { gl_FragColor = vec4(pow(v.rgb, vec3(1.0 / gamma)), v.a * alpha); }");
		// Locations must be bound before linking to take effect; draw relies on position at 0 and
		// color at 1.
		glBindAttribLocation(program, 0, "p");
		glBindAttribLocation(program, 1, "c");
		glLinkProgram(program);
		gammaLocation = glGetUniformLocation(program, "gamma");
		alphaLocation = glGetUniformLocation(program, "alpha");
		glEnableVertexAttribArray(0);
		glEnableVertexAttribArray(1);
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
	}

	private void attach(int type, String source) {
		int shader = glCreateShader(type);
		glShaderSource(shader, source);
		glCompileShader(shader);
		glAttachShader(program, shader);
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		glViewport(0, 0, width, height);
		lastFrame = SystemClock.uptimeMillis();
	}

	@Override
	public void onDrawFrame(GL10 unused) {
		// Sleeps out the rest of the frame: 33 ms per frame with 10 ms gone waits 23 ms, and never
		// a negative time.
		SystemClock.sleep(Math.max(0, frameMillis - (SystemClock.uptimeMillis() - lastFrame)));
		long now = SystemClock.uptimeMillis();
		if (Settings.animateEnabled) {
			// Speeds are degrees per second: speed 90 over 33 ms adds 2.97 degrees; the modulo
			// keeps the angle under 360.
			angleA = (angleA + Settings.rotationSpeedA * (now - lastFrame) / 1000f) % 360f;
			angleB = (angleB + Settings.rotationSpeedB * (now - lastFrame) / 1000f) % 360f;
		}
		lastFrame = now;
		// 40 segments at the default level1 of 4 give 160 points, 960 floats.
		int count = Settings.segmentCount * RenderQuality.current;
		previous = vertices;
		vertices = new float[count * 6];
		double a = Math.toRadians(angleA), b = Math.toRadians(angleB);
		for (int i = 0; i < count; i++) {
			double t = i * Settings.stepSize * 2 * Math.PI;
			// touchLevel 0.5 leaves x centred; 0 and 1 shift the figure half a unit left or right.
			float x = (float) (.5 * Math.cos(a + t) + .4 * Math.cos(b - 3 * t)) * (Settings.flipped ? -1 : 1) + touchLevel - .5f;
			// Wrapping wins over bouncing: x 1.3 wraps to -0.7 but bounces to 0.7.
			if (Math.abs(x) > 1f && Settings.wrapEdges) {
				x -= 2f * Math.signum(x);
			} else if (Math.abs(x) > 1f && Settings.bounce) {
				x = 2f * Math.signum(x) - x;
			}
			// One slot keeps every point primary; smooth colors ramp from 0 at the first point to
			// 1 at the last; otherwise 160 points turn secondary from point 80.
			float amount = Settings.slotCount == 1 ? 0f
					: Settings.smoothColors ? i / (float) Math.max(count - 1, 1) : i < count / 2 ? 0f : 1f;
			Color color = ColorUtils.blend(Settings.primaryOutput, Settings.secondaryOutput, amount);
			int o = i * 6;
			vertices[o] = x;
			vertices[o + 1] = (float) (.5 * Math.sin(a + t) + .4 * Math.sin(b - 3 * t));
			vertices[o + 2] = color.r;
			vertices[o + 3] = color.g;
			vertices[o + 4] = color.b;
			vertices[o + 5] = color.a;
		}

		glClearColor(Settings.tertiaryColor.r, Settings.tertiaryColor.g, Settings.tertiaryColor.b, 1f);
		glClear(GL_COLOR_BUFFER_BIT);
		glUseProgram(program);
		glUniform1f(gammaLocation, Settings.gamma);
		if (Settings.trails) {
			// Trails go down first, at 0.4 alpha, so the current figure lies over them.
			draw(previous, Settings.sizeValue, .4f);
		}
		if (Settings.glowEnabled) {
			// Without its array, attribute 1 gives every point the glow color.
			glDisableVertexAttribArray(1);
			glVertexAttrib4f(1, Settings.quaternaryColor.r, Settings.quaternaryColor.g, Settings.quaternaryColor.b, .5f);
			// Glow is drawn three times wider at half alpha, beneath the main line, and the array
			// is re-enabled before that line.
			draw(vertices, Settings.sizeValue * 3f, 1f);
			glEnableVertexAttribArray(1);
		}
		draw(vertices, Settings.sizeValue, 1f);
	}

	private void draw(float[] data, float width, float alpha) {
		if (buffer.capacity() < data.length) {
			buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		}
		buffer.clear();
		buffer.put(data).position(0);
		// Stride 24 bytes is six floats; position 2 makes the color pointer start at each vertex's
		// r.
		glVertexAttribPointer(0, 2, GL_FLOAT, false, 24, buffer);
		buffer.position(2);
		glVertexAttribPointer(1, 4, GL_FLOAT, false, 24, buffer);
		glUniform1f(alphaLocation, alpha);
		glLineWidth(width);
		glDrawArrays(GL_LINE_STRIP, 0, data.length / 6);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		Settings.loadSettings(context, prefs);
	}

	@Override
	public void release() {
		context.unregisterReceiver(batteryReceiver);
	}
}
