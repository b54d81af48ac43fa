package com.my.remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as a user does: starts the launcher activity, starts each activity the app asks
 * for, hands results back to the one that waits for them, taps, types and reads the screen. Used by the start
 * (Start) and the tests.
 */
public class Driver {

	/** An activity on the stack, with the request code it was started for (-1: none). */
	static class Entry {
		final ActivityController<? extends Activity> controller;
		final int requestCode;
		final Activity caller;

		Entry(ActivityController<? extends Activity> controller, int requestCode, Activity caller) {
			this.controller = controller;
			this.requestCode = requestCode;
			this.caller = caller;
		}
	}

	final List<Entry> stack = new ArrayList<>();
	int toasts;
	/** The last intent the app handed to the system (camera, gallery, crop, dialer, installer...), or null. */
	public Intent asked;
	/** When set, each activity gets a copy of the intent or result it is handed, as the system parcels them. */
	public boolean copies;

	/** Starts the backend stand-in, the phone's key store stand-in and the manifest's launcher activity. */
	public Driver launch() throws Exception {
		DeviceKeyStore.install();
		Backend.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(main, -1, null);
		settle(1500);
		return this;
	}

	/** The activity on top, or null once the last one has finished (the app closed). */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	@SuppressWarnings("unchecked")
	void open(Intent intent, int requestCode, Activity caller) throws ClassNotFoundException {
		ComponentName c = intent.getComponent();
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).controller.pause();
		}
		stack.add(new Entry(Robolectric.buildActivity(cls, copy(intent)).setup(), requestCode, caller));
	}

	/** The intent as handed over: a parcelled copy when copies is set. */
	Intent copy(Intent intent) {
		if (!copies || intent == null) {
			return intent;
		}
		android.os.Parcel p = android.os.Parcel.obtain();
		try {
			intent.writeToParcel(p, 0);
			p.setDataPosition(0);
			return Intent.CREATOR.createFromParcel(p);
		} finally {
			p.recycle();
		}
	}

	/** Runs the main looper and the app's background replies for about ms milliseconds, following screen changes. */
	public void settle(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		do {
			step();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		step();
	}

	/** Lets ms milliseconds of the app's clock pass, so what the app posted for later (delayed messages) runs, then settles. */
	public Driver pass(long ms) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
		settle(300);
		return this;
	}

	/** Settles until the condition holds, for at most ms milliseconds; true if it held. */
	public boolean until(BooleanSupplier condition, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			step();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		step();
		return condition.getAsBoolean();
	}

	void step() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		boolean changed = true;
		while (changed) {
			changed = false;
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				int requestCode = -1;
				Activity caller = null;
				for (int i = stack.size() - 1; i >= 0 && caller == null; i--) {
					ShadowActivity sa = shadowOf(stack.get(i).controller.get());
					ShadowActivity.IntentForResult forResult = sa.peekNextStartedActivityForResult();
					if (forResult != null && forResult.intent.filterEquals(next)) {
						sa.getNextStartedActivityForResult();
						requestCode = forResult.requestCode;
						caller = stack.get(i).controller.get();
					}
				}
				ComponentName c = next.getComponent();
				if (c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
					open(next, requestCode, caller);
					changed = true;
				} else {
					System.out.println("(asks the system: " + next + (next.getData() != null ? " " + next.getDataString() : "") + ")");
					asked = next;
				}
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				Entry e = stack.get(i);
				Activity a = e.controller.get();
				if (a.isFinishing() || a.isDestroyed()) {
					stack.remove(i);
					if (!a.isDestroyed()) {
						e.controller.pause().stop().destroy();
					}
					if (e.requestCode >= 0 && e.caller != null && !e.caller.isDestroyed()) {
						ShadowActivity sa = shadowOf(a);
						shadowOf(e.caller).receiveResult(a.getIntent(), sa.getResultCode(), copy(sa.getResultIntent()));
					}
					if (i == stack.size() && !stack.isEmpty()) {
						stack.get(stack.size() - 1).controller.resume();
					}
					changed = true;
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The top activity's window and the windows shown above it (dialogs, pop-ups), the topmost first. */
	@SuppressWarnings("unchecked")
	public List<View> windows() {
		List<View> out = new ArrayList<>();
		if (top() == null) {
			return out;
		}
		View decor = top().getWindow().getDecorView();
		try {
			Class<?> g = Class.forName("android.view.WindowManagerGlobal");
			Object global = g.getMethod("getInstance").invoke(null);
			Field f = g.getDeclaredField("mViews");
			f.setAccessible(true);
			List<View> views = (List<View>) f.get(global);
			for (int i = views.size() - 1; i >= 0 && views.get(i) != decor; i--) {
				if (views.get(i).isShown() && !ofDestroyedActivity(views.get(i))) {
					out.add(views.get(i));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		out.add(decor);
		return out;
	}

	/** A window left by a destroyed activity (a dialog it never dismissed), which a phone would have removed. */
	private static boolean ofDestroyedActivity(View window) {
		android.content.Context c = window.getContext();
		while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
			c = ((android.content.ContextWrapper) c).getBaseContext();
		}
		return c instanceof Activity && ((Activity) c).isDestroyed();
	}

	/** The shown view whose id has this name, or whose text is this text, in the topmost window holding one. */
	public View find(String idOrText) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idOrText, "id",
				RuntimeEnvironment.getApplication().getPackageName());
		for (View w : windows()) {
			View v = find(w, id, idOrText);
			if (v != null) {
				return v;
			}
		}
		throw new AssertionError("no view '" + idOrText + "' on screen:\n" + screen());
	}

	private static View find(View v, int id, String text) {
		if (!v.isShown()) {
			return null;
		}
		if ((id != 0 && v.getId() == id) || (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())))) {
			return v;
		}
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), id, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The view as a finger reaches it: its scrolling parents first bring it into view; refused when it still lies
	 * outside the screen, or when it shows nothing a user could find.
	 */
	public View reach(String idOrText) throws Exception {
		View v = find(idOrText);
		v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
		settle(50);
		if (!v.getGlobalVisibleRect(new android.graphics.Rect())) {
			throw new AssertionError(idOrText + " not on screen");
		}
		if (!shows(v)) {
			throw new AssertionError(idOrText + " shows nothing");
		}
		return v;
	}

	/** Whether a shown view has a picture, a word or a child that does; other kinds of view draw themselves. */
	static boolean shows(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v.getBackground() != null) {
			return true;
		}
		if (v instanceof android.widget.ImageView) {
			return ((android.widget.ImageView) v).getDrawable() != null;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			return t.getText().length() > 0 || t.getHint() != null
					|| (v instanceof CompoundButton && ((CompoundButton) v).getButtonDrawable() != null)
					|| java.util.Arrays.stream(t.getCompoundDrawables()).anyMatch(d -> d != null);
		}
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i))) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public Driver tap(String idOrText) throws Exception {
		View v = reach(idOrText);
		if (!v.performClick() && !touch(v) && v.getParent() instanceof View) {
			((View) v.getParent()).performClick();
		}
		settle(300);
		return this;
	}

	/** A finger's press and release on a view that follows touches itself (an OnTouchListener); false if it has none. */
	private static boolean touch(View v) throws ReflectiveOperationException {
		Field info = View.class.getDeclaredField("mListenerInfo");
		info.setAccessible(true);
		Object listeners = info.get(v);
		if (listeners == null) {
			return false;
		}
		Field onTouch = listeners.getClass().getDeclaredField("mOnTouchListener");
		onTouch.setAccessible(true);
		if (onTouch.get(listeners) == null) {
			return false;
		}
		long t = android.os.SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		return true;
	}

	public Driver type(String id, String text) throws Exception {
		((EditText) reach(id)).setText(text);
		settle(50);
		return this;
	}

	/** The list or grid with this id name; "*": the topmost one shown (such as a pop-up's list that has no id). */
	AdapterView<?> list(String id) {
		if (!id.equals("*")) {
			return (AdapterView<?>) find(id);
		}
		for (View w : windows()) {
			AdapterView<?> found = firstList(w);
			if (found != null) {
				return found;
			}
		}
		throw new AssertionError("no list on screen:\n" + screen());
	}

	private static AdapterView<?> firstList(View v) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof AdapterView) {
			return (AdapterView<?>) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			AdapterView<?> found = firstList(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Picks row n (adapter position, headers included) of the list or grid with this id (or "*", see list). */
	public Driver row(String id, int n) throws Exception {
		AdapterView<?> list = list(id);
		View child = list.getChildAt(n - list.getFirstVisiblePosition());
		if (child == null) {
			child = list.getAdapter().getView(n, null, list);
		}
		list.performItemClick(child, n, list.getAdapter().getItemId(n));
		settle(300);
		return this;
	}

	/** Picks the first row (adapter position) of the list or grid with this id that shows this text. */
	public Driver row(String id, String text) throws Exception {
		AdapterView<?> list = list(id);
		for (int i = 0; i < list.getCount(); i++) {
			View child = list.getChildAt(i - list.getFirstVisiblePosition());
			if (shows(child != null ? child : list.getAdapter().getView(i, null, list), text)) {
				return row(id, i);
			}
		}
		throw new AssertionError("no row '" + text + "' in " + id + ":\n" + screen());
	}

	private static boolean shows(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (shows(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Taps the view with this id name or text inside row n (adapter position) of the list with this id. */
	public Driver tapIn(String listId, int n, String idOrText) throws Exception {
		AdapterView<?> list = list(listId);
		View v = find(child(list, n), RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName()), idOrText);
		if (v == null) {
			throw new AssertionError("no view '" + idOrText + "' in row " + n + " of " + listId + ":\n" + screen());
		}
		if (!shows(v)) {
			throw new AssertionError(idOrText + " in row " + n + " of " + listId + " shows nothing");
		}
		v.performClick();
		settle(300);
		return this;
	}

	/** Row n (adapter position) of the list as laid out, scrolled into view first when it is off screen. */
	private View child(AdapterView<?> list, int n) throws Exception {
		if (list.getChildAt(n - list.getFirstVisiblePosition()) == null) {
			list.setSelection(n);
			settle(300);
		}
		return list.getChildAt(n - list.getFirstVisiblePosition());
	}

	/** Swipes row n (adapter position) of the list with this id from right to left, as a finger opens its menu. */
	public Driver swipe(String listId, int n) throws Exception {
		AdapterView<?> list = list(listId);
		View row = child(list, n);
		float x = list.getWidth() - 5, y = row.getTop() + row.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			x -= list.getWidth() / 12f;
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, x, y, 0));
		settle(300);
		return this;
	}

	/**
	 * A finger's tap at (x, y) of the top window as snapshot() draws it: a touch down and, 60 ms later, up on that
	 * window's root view; then the app's clock runs on a little, as pressed rows click after a short delay.
	 */
	public Driver tapAt(float x, float y) throws Exception {
		View w = windows().get(0);
		long t = android.os.SystemClock.uptimeMillis();
		touch(w, t, android.view.MotionEvent.ACTION_DOWN, x, y);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
		touch(w, t, android.view.MotionEvent.ACTION_UP, x, y);
		return pass(200);
	}

	private static void touch(View window, long downTime, int action, float x, float y) {
		android.view.MotionEvent e = android.view.MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
		e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
		window.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Hands the top activity the system's answer to the last intent it asked the system for (see asked). */
	public Driver answer(int resultCode, Intent data) throws Exception {
		shadowOf(top()).receiveResult(asked, resultCode, data);
		settle(300);
		return this;
	}

	/**
	 * Answers the last intent asked of the system: a gallery pick with a small picture file, as the gallery does; a
	 * crop with the cropped picture (outputX x outputY) in the extra "data", as the system's crop does; the camera with
	 * a picture in the file it was given.
	 */
	public Driver pick() throws Exception {
		if (asked != null && "com.android.camera.action.CROP".equals(asked.getAction())) {
			Bitmap b = null;
			try (java.io.InputStream in = top().getContentResolver().openInputStream(asked.getData())) {
				b = android.graphics.BitmapFactory.decodeStream(in);
			} catch (java.io.IOException | RuntimeException ignored) {
			}
			int w = asked.getIntExtra("outputX", 300), h = asked.getIntExtra("outputY", 300);
			if (b == null) {
				b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				b.eraseColor(0xff3366cc);
			}
			return answer(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(b, w, h, true)));
		}
		if (asked != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
			Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
			b.eraseColor(0xff8e44ad);
			// a file: address, or one of the app's FileProvider (its paths: external/..., files/...)
			Uri uri = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			String[] path = uri.getPath().split("/", 3);
			java.io.File f = "file".equals(uri.getScheme()) ? new java.io.File(uri.getPath()) : new java.io.File(
					path[1].equals("external") ? Environment.getExternalStorageDirectory() : top().getFilesDir(), path[2]);
			f.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			return answer(Activity.RESULT_OK, null);
		}
		java.io.File f = java.io.File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(java.util.Base64.getDecoder().decode(
					"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
		}
		return answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}

	/**
	 * A phone set up for photos: camera and storage allowed, storage mounted, a few pictures in the album (listed by
	 * the media store); the picked lists travel between the screens as copies, as the system parcels them.
	 */
	public Driver photos() throws Exception {
		copies = true;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		List<String> album = new ArrayList<>();
		int[] colours = {0xffd9534f, 0xff5cb85c, 0xff428bca, 0xfff0ad4e};
		for (int i = 0; i < colours.length; i++) {
			java.io.File f = new java.io.File(Environment.getExternalStorageDirectory(), "DCIM/gallery/pic" + i + ".png");
			f.getParentFile().mkdirs();
			Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
			b.eraseColor(colours[i]);
			try (FileOutputStream out = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			album.add(f.getAbsolutePath());
		}
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
				for (String path : album) {
					c.addRow(new Object[]{path});
				}
				return c;
			}

			@Override
			public String getType(Uri uri) {
				return "image/png";
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		return this;
	}

	/** Sets the rating bar with this id to the stars, as a finger does. */
	public Driver rate(String id, int stars) throws Exception {
		((android.widget.RatingBar) reach(id)).setRating(stars);
		settle(50);
		return this;
	}

	public Driver back() throws Exception {
		for (View w : windows()) {
			if (w != top().getWindow().getDecorView() && w.getParent() != null) {
				w.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
				w.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
				settle(300);
				return this;
			}
		}
		top().onBackPressed();
		settle(300);
		return this;
	}

	/** The text shown by a view with this id name. */
	public String text(String id) {
		return String.valueOf(((TextView) find(id)).getText());
	}

	/** The toasts shown since the last call, one a line. */
	public String newToasts() {
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		StringBuilder sb = new StringBuilder();
		for (int i = toasts; i < shown.size(); i++) {
			sb.append(textOf(shown.get(i))).append('\n');
		}
		toasts = shown.size();
		return sb.toString();
	}

	private static String textOf(Toast t) {
		View v = t.getView();
		if (v instanceof TextView) {
			return String.valueOf(((TextView) v).getText());
		}
		if (v != null) {
			StringBuilder sb = new StringBuilder();
			collect(v, sb, "");
			return sb.toString().trim();
		}
		try {
			// Robolectric keeps a toast's text in its shadow
			Object shadow = org.robolectric.shadow.api.Shadow.extract(t);
			Field f = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
			f.setAccessible(true);
			return String.valueOf(f.get(shadow));
		} catch (ReflectiveOperationException e) {
			return "";
		}
	}

	/** The activity on top, and each window's visible texts, fields and buttons with their id names. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(stack.isEmpty() ? "-" : top().getClass().getSimpleName()).append("]\n");
		for (View w : windows()) {
			if (w != top().getWindow().getDecorView()) {
				sb.append("  (window ").append(w.getClass().getSimpleName()).append(")\n");
			}
			collect(w, sb, "  ");
		}
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb, String indent) {
		if (!v.isShown()) {
			return;
		}
		String name = "";
		if (v.getId() > 0) {
			try {
				name = v.getResources().getResourceEntryName(v.getId());
			} catch (RuntimeException ignored) {
			}
		}
		if (v instanceof EditText) {
			EditText e = (EditText) v;
			sb.append(indent).append("field ").append(name).append(": \"").append(e.getText()).append("\"")
					.append(e.getText().length() == 0 && e.getHint() != null ? " (" + e.getHint() + ")" : "").append('\n');
		} else if (v instanceof CompoundButton) {
			CompoundButton c = (CompoundButton) v;
			sb.append(indent).append(c.isChecked() ? "[x] " : "[ ] ").append(name).append(": ").append(c.getText()).append('\n');
		} else if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t.length() == 0 && ((TextView) v).getHint() != null) {
				t = "(" + ((TextView) v).getHint() + ")";
			}
			if (t.length() > 0) {
				sb.append(indent).append(v.isClickable() ? "button " : "").append(name.isEmpty() ? "" : name + ": ")
						.append(t.toString().replace('\n', ' ')).append('\n');
			}
		} else if (v instanceof android.widget.RatingBar) {
			sb.append(indent).append("stars ").append(name).append(": ").append(((android.widget.RatingBar) v).getRating()).append('\n');
		} else if (v instanceof AdapterView) {
			AdapterView<?> a = (AdapterView<?>) v;
			sb.append(indent).append("list ").append(name).append(" (").append(a.getCount()).append(" rows)\n");
			for (int i = 0; i < a.getChildCount() && i < 8; i++) {
				StringBuilder row = new StringBuilder();
				collect(a.getChildAt(i), row, "");
				sb.append(indent).append("  row ").append(a.getFirstVisiblePosition() + i).append(": ")
						.append(row.toString().trim().replace("\n", " | ")).append('\n');
			}
			return;
		} else if (v.isClickable() && !name.isEmpty() && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0)) {
			sb.append(indent).append("button ").append(name).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb, indent);
			}
		}
	}

	/** Saves a picture of the top window as a PNG. */
	public void snapshot(String path) throws Exception {
		View w = windows().isEmpty() ? null : windows().get(0);
		if (w == null || w.getWidth() == 0 || w.getHeight() == 0) {
			return;
		}
		Bitmap b = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
		w.draw(new android.graphics.Canvas(b));
		try (FileOutputStream out = new FileOutputStream(path)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
