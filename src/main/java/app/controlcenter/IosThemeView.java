/*
 * Builds the themed lock screen as a FrameLayout that stacks a ViewPager, a status bar, a strip of
 * three page dots and a bottom control-center panel, and implements the listener and callback
 * methods through which settings and events reach it. Page 0 of the pager is the passcode page,
 * page 1 the resting lock page, and selecting page 2 opens the home activity. switchState moves
 * the screen between LOCK, LOCK_CONTROL_CENTER and PASSWORD by toggling those four views together.
 * The fields awaitingPassword and pendingNotification carry an unlock request across calls until
 * onUnlockChanged consumes them. A battery receiver registered at construction keeps the status
 * bar current, and on detach it is unregistered and both panels are released.
 */
package app.controlcenter;

import static app.controlcenter.LockScreenView.LockState.LOCK;
import static app.controlcenter.LockScreenView.LockState.LOCK_CONTROL_CENTER;
import static app.controlcenter.LockScreenView.LockState.PASSWORD;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosNotificationService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.io.IOException;
import java.io.InputStream;

import wallpaper.WallpaperProvider;
import lock.LockCallback;
import lock.LockController;
import lock.LockScreenListener;

public final class IosThemeView implements LockScreenListener, LockCallback
{
	public Context context;

	/**
	 * The casts to IosLockService in this class throw ClassCastException if any other
	 * LockController is passed in.
	 */
	public LockController lockCallback;

	public FrameLayout rootLayout;

	public ViewPager pager;

	public ControlCenterView bottomPanel;

	public View statusBar;

	public View indicators;
	/**
	 * Lock page controller: its createView supplies the view the slide text is added to, and its
	 * clock, recycler view and music panel are driven by the setters below.
	 */
	public LockScreenController controlCenter;

	public PassCodeController passcodePanel;

	/**
	 * When false, onNotificationClick does nothing unless called with force; set through
	 * setUnlockable.
	 */
	public boolean dismissable = true;

	/**
	 * An empty string means nothing to open; onUnlockChanged starts the notification service for
	 * any other value.
	 */
	public String pendingNotification = "";

	/**
	 * Changed only through setPasswordMode; while true, landing on page 0 does not lock the screen
	 * and a notification click stops at the passcode page.
	 */
	public boolean passwordEnabled = false;

	/**
	 * Set by onPasswordRequested and consumed by the next onUnlockChanged(true), which then opens the
	 * home activity.
	 */
	public boolean awaitingPassword = false;

	/**
	 * Children are added to rootLayout in drawing order, pager first and bottom panel last, so the
	 * panel covers everything when shown; the status bar and indicators must be in rootLayout
	 * before anything looks up sim_text or the dots through it.
	 */
	public IosThemeView(Context c, LockController controller) {
		lockCallback = controller;
		context = c;

		rootLayout = new FrameLayout(c);

		pager = new ViewPager(c);
		rootLayout.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


		LayoutInflater inflater = LayoutInflater.from(c);

		statusBar = inflater.inflate(R.layout.ios_statusbar, null);
		rootLayout.addView(statusBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));


		// Runs before controlCenter and bottomPanel are assigned; the detach listener it installs
		// reads those fields only when the view detaches, by which time the constructor has set
		// them.
		setStatusBarValue(statusBar);


		indicators = inflater.inflate(R.layout.view_indicators, null);
		FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		indicatorParams.gravity = Gravity.BOTTOM;

		// Place indicators 30px above bottom of screen
		indicators.setPadding(0, 0, 0, 30);
		rootLayout.addView(indicators, indicatorParams);

		indicators.setOnTouchListener(new ControlCenterSwipeListener(this));

		// Setup control center
		controlCenter = new LockScreenController(c, this);

		View controlCenterView = controlCenter.createView();

		// Anchors the slide text to the bottom of the lock page view, 100 px above its edge; the
		// cast below throws ClassCastException unless createView returns a RelativeLayout.
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rParams.setMargins(0, 0, 0, 100);
		rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


		ShimmerTextView tvSlideUnlock=(ShimmerTextView)inflater.inflate(R.layout.slideunlock_text,null);
		((RelativeLayout)controlCenterView).addView(tvSlideUnlock,rParams);

		Shimmer shimmer = new Shimmer();
		shimmer.setDuration(3000);

		shimmer.start(tvSlideUnlock);


		// Passcode
		passcodePanel = new PassCodeController(c, controller, this);
		// The page listener below writes passcodePanel.hintText, so the passcode panel is built
		// before the adapter is set and any page can be selected.
		passcodePanel.inflateView();

		// Setup control center
		bottomPanel = new ControlCenterView(c, controller, this);

		// This local LinearLayout shadows the controlCenter field and holds the bottom panel's
		// inflated view; its touch listener consumes every event and returns to LOCK, so any touch
		// on it closes the panel.
		LinearLayout controlCenter = (LinearLayout) bottomPanel.inflateView();
		controlCenter.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		controlCenter.setPadding(0, 0, 0, 220);
		controlCenter.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switchState(LOCK);
				return true;
			}
		});
		// Added last, so it is drawn above the pager, status bar and indicators.
		rootLayout.addView(bottomPanel.inflateView());

		// The panel starts INVISIBLE; switchState(LOCK_CONTROL_CENTER) shows it.
		setBottomPanelVisible(false);

		pager.setAdapter(new PanelPagerAdapter(this));
		ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			@SuppressLint("WrongConstant")
			public void onPageSelected(int page) {
				// Every page change resets the passcode hint, dropping any message the passcode
				// panel had shown.
				passcodePanel.hintText.setText("Enter Password");

				setPageIndicator(page);

				// Example: with no password set, swiping to page 0 asks the service to lockScreen
				// 300 ms later on the pager's message queue; with a password set, the user stays
				// on the passcode page.
				if (page == 0) {
					// Stay on the passcode page while a password is set
					if (passwordEnabled) {
						return;
					}

					pager.postDelayed(new Runnable() {
						@Override
						public void run() {
							((IosLockService) controller).lockScreen();
						}
					}, 300);
				} else if (page == 2) {

					// FLAG_ACTIVITY_NEW_TASK is required for startActivity from a context that is
					// not an Activity, and CLEAR_TOP reuses an existing home activity by finishing
					// those above it. ACTIVITY_CALL 2 marks this swipe path; onUnlockChanged sends
					// 8.
					Intent intent = new Intent(context, VG_HomeActivity.class);
					intent.putExtra("ACTIVITY_CALL", 2);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
			}

		};
		pager.addOnPageChangeListener(pageListener);
		// Keeps pages up to three positions on either side of the current one alive, so swiping
		// back and forth does not re-create them.
		pager.setOffscreenPageLimit(3);
	}

	@Override
	public void setCarrierName(String carrier) {
		((TextView) rootLayout.findViewById(R.id.sim_text)).setText(carrier);
	}

	@Override
	public void setPassword(String passcode) {
		passcodePanel.setPassCode(passcode);
	}

	@Override
	public void setUnlockSound(boolean locked) {
		passcodePanel.soundEnabled = locked;
	}

	@Override
	public void setVibration(boolean visible) {
		passcodePanel.vibrateEnabled = visible;
	}

	@Override
	public void onNotificationClick(boolean force) {

		// force bypasses dismissable. Traced without a password: pendingNotification is cleared,
		// lockScreen is called, then onUnlockChanged(true) acts only if awaitingPassword is set,
		// since the notification it would open was just cleared.
		if (force || dismissable) {
			pendingNotification = "";

			// Show the passcode page
			if (passwordEnabled) {
				pager.setCurrentItem(0);
				return;
			}

			((IosLockService) lockCallback).lockScreen();
			onUnlockChanged(true);

		}
	}

	@Override
	public void onUnlockChanged(boolean on) {
		// A cancelled unlock drops any pending notification and pending password unlock.
		if (!on) {
			pendingNotification = "";
			awaitingPassword = false;
			return;
		}

		// Check for pending password
		if (awaitingPassword) {
			awaitingPassword = false;
			// Unlock
			Intent intent = new Intent(context, VG_HomeActivity.class);
			intent.putExtra("ACTIVITY_CALL", 8);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);

			switchState(LOCK);
			((IosLockService) lockCallback).lockScreen();
		}

		if ("".equals(pendingNotification)) {
			return;
		}

		// Check the notification
		Intent i = new Intent(context, IosNotificationService.class);
		// The notification service receives the pending value under this extra key; clearing the
		// field afterwards keeps a later unlock from opening it twice.
		i.putExtra("com.android.lockscreen.opennotification", pendingNotification);
		context.startService(i);
		pendingNotification = "";
	}

	@Override
	public void onNotificationReceived(String intent) {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void setSlideText(String themeName) {

		// Looks the theme label up in the view returned by createView; if that view has no
		// tv_theme, the name is ignored.
		TextView themeText = controlCenter.createView().findViewById(R.id.tv_theme);
		if (themeText != null)
			themeText.setText(themeName);
	}

	@Override
	public void setBottomText(String text) {
	}

	@Override
	public void setBatteryPercentVisible(boolean visible) {

		// GONE rather than INVISIBLE, so the hidden percentage gives up its space in the status
		// bar.
		TextView batteryPercentTextView=rootLayout.findViewById(R.id.tv_battery_per);
		if (visible) {
			batteryPercentTextView.setVisibility(View.VISIBLE);
		} else {
			batteryPercentTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setUse24HourTime(boolean enabled) {
		controlCenter.use24Hour = enabled;
		// Redraws the clock at once in the new format.
		controlCenter.updateClock();
	}

	@Override
	public void setUnlockable(boolean dismissable) {
		this.dismissable = dismissable;
	}

	@Override
	public void setContentVisible(boolean hide) {
		if (!hide) {
			controlCenter.recyclerView.setVisibility(View.GONE);
		} else {
			controlCenter.recyclerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setWallpaper(String wallID, boolean userWallpaper) {
		// User wallpapers are read from the app assets under wallpaper/ plus wallID; any other
		// choice comes from WallpaperProvider. try-with-resources closes the stream on every path.
		if (userWallpaper) {
			// A missing asset keeps the current background.
			try (InputStream ims = context.getAssets().open("wallpaper/" + wallID)) {
				rootLayout.setBackground(Drawable.createFromStream(ims, null));
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			rootLayout.setBackground(WallpaperProvider.getWallpaperDrawable(context));
		}

	}

	@Override
	public void onPasswordRequested() {
		awaitingPassword = true;
		switchState(PASSWORD);
	}

	@Override
	public void setPasswordMode(boolean passMode) {
		// Repeated calls with the same value do nothing. A change installs a fresh adapter, which
		// makes the pager rebuild its pages, then returns to page 1 and posts
		// PageIndicatorRunnable 100 ms later on the pager's queue.
		if (passwordEnabled != passMode) {
			passwordEnabled = passMode;
			pager.setAdapter(new PanelPagerAdapter(this));
			bottomPanel.active = passMode;
			pager.setCurrentItem(1);
			pager.postDelayed(new PageIndicatorRunnable(this), 100);

		}
	}

	@Override
	public void setMusicControl(boolean active) {
		controlCenter.setPanelVisible(active);
	}

	@Override
	public void switchState(LockScreenView.LockState mode) {
		// Any mode other than these three leaves the screen unchanged; LOCK and PASSWORD differ
		// only in the page shown and the dot selected.
		if (mode == LOCK) {
			// Set the normal mode
			setBottomPanelVisible(false);

			pager.setVisibility(View.VISIBLE);
			// Alpha is reset as well as visibility, since a view left at alpha 0 stays unseen
			// while VISIBLE.
			pager.setAlpha(1);
			pager.setCurrentItem(1);
			indicators.setVisibility(View.VISIBLE);
			statusBar.setVisibility(View.VISIBLE);
			indicators.setAlpha(1);
			statusBar.setAlpha(1);
			setPageIndicator(1);
		} else if (mode == LOCK_CONTROL_CENTER) {
			// INVISIBLE keeps the hidden views' layout, so they reappear in place when LOCK or
			// PASSWORD restores them.
			pager.setVisibility(View.INVISIBLE);
			indicators.setVisibility(View.INVISIBLE);
			statusBar.setVisibility(View.INVISIBLE);
			setBottomPanelVisible(true);
		} else if (mode == PASSWORD) {
			setBottomPanelVisible(false);

			pager.setVisibility(View.VISIBLE);
			pager.setAlpha(1);
			pager.setCurrentItem(0);
			indicators.setVisibility(View.VISIBLE);
			statusBar.setVisibility(View.VISIBLE);
			indicators.setAlpha(1);
			statusBar.setAlpha(1);
			setPageIndicator(0);
		}
	}

	public void setBottomPanelVisible(boolean visible) {
		if (visible) {
			// setupViews runs on each show, so the panel contents are refreshed every time it
			// opens; hiding skips it.
			bottomPanel.inflateView().setVisibility(View.VISIBLE);
			bottomPanel.setupViews();
		} else {
			bottomPanel.inflateView().setVisibility(View.INVISIBLE);
		}
	}

	public void setPageIndicator(int page) {
		// state_selected marks the current page's dot and state_empty clears the others; the dots'
		// background drawables decide how each state looks. Pages other than 0, 1 and 2 leave all
		// three dots as they were.
		int[] checked_state_set = {android.R.attr.state_selected};
		int[] unchecked_state = {android.R.attr.state_empty};
		Drawable _checked = rootLayout.findViewById(R.id.view_first_indicator).getBackground();
		Drawable __checked = rootLayout.findViewById(R.id.view_second_indicator).getBackground();
		Drawable ___checked = rootLayout.findViewById(R.id.view_third_indicator).getBackground();
		if (page == 0) {
			_checked.setState(checked_state_set);
			__checked.setState(unchecked_state);
			___checked.setState(unchecked_state);
		} else if (page == 1) {
			_checked.setState(unchecked_state);
			__checked.setState(checked_state_set);
			___checked.setState(unchecked_state);
		} else if (page == 2) {
			_checked.setState(unchecked_state);
			__checked.setState(unchecked_state);
			___checked.setState(checked_state_set);
		}
	}

	// Sets the status bar
	private void setStatusBarValue(View statusBar) {
		// Add battery broadcast
		BroadcastReceiver batteryBroadcast = new BatteryReceiver();
		// The filter also takes connectivity changes, which the receiver only logs.
		IntentFilter batteryIntentFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
		batteryIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		batteryIntentFilter.addAction(Intent.ACTION_BATTERY_LOW);
		batteryIntentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
		batteryIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		batteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery intent right
		// after registering and fills in the percentage without waiting for a change.
		context.registerReceiver(batteryBroadcast, batteryIntentFilter);
		// The service takes the view off the window only to drop it: what the view registered goes
		// with it.
		rootLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// These read the fields at detach time, not when the listener was made, so they
				// see the panels the constructor created after this method returned.
				context.unregisterReceiver(batteryBroadcast);
				controlCenter.release();
				bottomPanel.release();
			}
		});
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String CSServiceName = telephonyManager.getNetworkOperatorName();
		// A null name skips the lookup; an empty name leaves the layout's own sim_text.
		if (CSServiceName != null) {
			TextView simText = (TextView) statusBar.findViewById(R.id.sim_text);
			if (!CSServiceName.equals(""))
				simText.setText(CSServiceName);
			Log.e("IosTheme8OSView", "init: " + CSServiceName);
		}

	}

	/**
	 * Inner class so it reaches rootLayout; it finds its views by id on each broadcast, so they
	 * must live inside rootLayout.
	 */
	public final class BatteryReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {


				rootLayout.findViewById(R.id.iv_charging).setVisibility(View.VISIBLE);
				ProgressBar pb_battery = (ProgressBar) rootLayout.findViewById(R.id.pb_battery);

				// Progress above 15 gets the normal charging drawable; 15 or less gets the low
				// one.
				if (pb_battery.getProgress() > 15) {
					pb_battery.setProgressDrawable(context.getResources().getDrawable(R.drawable.normal_battery_progress));
				} else {
					pb_battery.setProgressDrawable(context.getResources().getDrawable(R.drawable.low_battery_progress));
				}
			} else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {

				rootLayout.findViewById(R.id.iv_charging).setVisibility(View.GONE);
				ProgressBar pb_battery = (ProgressBar) rootLayout.findViewById(R.id.pb_battery);
				if (pb_battery.getProgress() > 15) {
					pb_battery.setProgressDrawable(context.getResources().getDrawable(R.drawable.normal_battery_seekbar_progress));
				} else {
					pb_battery.setProgressDrawable(context.getResources().getDrawable(R.drawable.low_battery_progress));
				}
			} else if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
				Log.e("IosTheme8OSView", "onReceive: battery_low");
			} else if (Intent.ACTION_BATTERY_OKAY.equals(intent.getAction())) {
				Log.e("IosTheme8OSView", "onReceive: battery_ok");
			} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				Log.e("IosTheme8OSView", "onReceive: ");
			} else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				// Example: level 57 on scale 100 gives 57, shown as 57%; integer division rounds
				// down, so 199 of 200 gives 99.
				int level = (rawlevel * 100) / scale;
				TextView tv_battery_per = (TextView) rootLayout.findViewById(R.id.tv_battery_per);
				tv_battery_per.setText(level + "%");
				ProgressBar pb_battery = (ProgressBar) rootLayout.findViewById(R.id.pb_battery);
				int oldProgress = pb_battery.getProgress();
				pb_battery.setProgress(level);
				// The drawable changes only when the level crosses 15. Example: old 14, new 20
				// picks normal_battery_progress if the charging icon is visible, otherwise the
				// seekbar variant; old 20, new 15 switches to low_battery_progress.
				if (oldProgress <= 15 && level > 15) {
					if (rootLayout.findViewById(R.id.iv_charging).getVisibility() == View.VISIBLE) {
						pb_battery.setProgressDrawable(context.getResources().getDrawable(R.drawable.normal_battery_progress));
					} else {
						pb_battery.setProgressDrawable(context.getResources().getDrawable(R.drawable.normal_battery_seekbar_progress));
					}
				} else if (oldProgress > 15 && level <= 15) {
					pb_battery.setProgressDrawable(context.getResources().getDrawable(R.drawable.low_battery_progress));
				}
			}
		}
	}
}
