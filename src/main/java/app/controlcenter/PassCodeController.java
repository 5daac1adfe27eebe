/*
 * Runs the passcode screen. inflateView builds the layout once, the keypad's PassCodeTouchListener
 * turns each press into enterDigit, and the action and emergency texts get their own listeners.
 * setPassCode must follow inflateView, since it sets dot visibility and sizes passCodeDigits,
 * which enterDigit fills. When the last digit arrives, the entry is compared to password. A match
 * resets the entry, may vibrate and play a sound, and then tells the callback and the host
 * service. A mismatch shakes the icon, hint and dots, and ShakeAnimatorListener clears the entry
 * afterwards.
 */
package app.controlcenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;

import java.util.Arrays;

import lock.LockCallback;
import lock.LockController;
import ui.PasswordKeypadAdapter;

public final class PassCodeController {
    private static final Integer PASS_CODE_LENGTH_FOUR = 4;
    private static final Integer PASS_CODE_LENGTH_FIVE = 5;
    public Context context;
    public LockController host;
    /**
     * Counts the digits typed so far, from 0 up to passCodeLength; it is also the index of the
     * next dot and digit slot.
     */
    public Integer enteredCount = 0;
    public boolean soundEnabled = false;
    public boolean vibrateEnabled = false;
    /**
     * Six slots, so passcodes of four to six digits fit; a disabled dot shows a filled position.
     */
    public View[] dotViews;
    /**
     * Sized to the passcode length in setPassCode and filled in order by enterDigit.
     */
    public Integer[] passCodeDigits;
    public TextView hintText;
    public ImageView lockIcon;
    public LinearLayout dotsContainer;
    public TextView emergencyText;
    public TextView actionText;
    public GridView keypadGrid;
    public PassCodeController.PassCodeTouchListener keyTouchListener = new PassCodeController.PassCodeTouchListener();
    public View rootView = null;
    public LockCallback callback;
    public String password = "";
    /**
     * Four until setPassCode sets it from the password length.
     */
    public Integer passCodeLength = PASS_CODE_LENGTH_FOUR;

    public PassCodeController(Context context, LockController host, LockCallback callback) {
        this.context = context;
        this.host = host;
        this.callback = callback;
    }

    public final View inflateView() {
        if (this.rootView == null) {
            // "layout_inflater" is the LAYOUT_INFLATER_SERVICE name.
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            this.rootView = inflater.inflate(R.layout.ios_pass_code, null);
            this.dotViews = new View[6];
            this.dotViews[0] = this.rootView.findViewById(R.id.ios_pass_code_dots_0);
            this.dotViews[1] = this.rootView.findViewById(R.id.ios_pass_code_dots_1);
            this.dotViews[2] = this.rootView.findViewById(R.id.ios_pass_code_dots_2);
            this.dotViews[3] = this.rootView.findViewById(R.id.ios_pass_code_dots_3);
            this.dotViews[4] = this.rootView.findViewById(R.id.ios_pass_code_dots_4);
            this.dotViews[5] = this.rootView.findViewById(R.id.ios_pass_code_dots_5);
            this.hintText = this.rootView.findViewById(R.id.ios_pass_code_hint_text);
            this.lockIcon = this.rootView.findViewById(R.id.ios_pass_code_lock_icon);
            this.dotsContainer = this.rootView.findViewById(R.id.ios_pass_code_dots_container);
            this.emergencyText = this.rootView.findViewById(R.id.tv_pass_code_emergency);
            this.actionText = this.rootView.findViewById(R.id.tv_pass_code_handle);
            this.keypadGrid = this.rootView.findViewById(R.id.ios_pass_code_gridview);
            PasswordKeypadAdapter numbersAdapter = new PasswordKeypadAdapter(this.context, this.keyTouchListener);
            this.keypadGrid.setAdapter(numbersAdapter);
            this.actionText.setOnClickListener(new PassCodeBackClickListener(this));
            // Starts with the cancel label, since nothing has been entered yet.
            this.updateActionText();
            this.emergencyText.setOnClickListener(new EmergencyClickListener(this));
        }

        return this.rootView;
    }

    /**
     * A length of four shows dots 0 to 3, five adds dot 4, and any other length shows all six;
     * example: "12345" hides only dot 5. The length must not exceed six, because enterDigit
     * indexes dotViews by position.
     */
    public final void setPassCode(String pass_code) {
        this.password = pass_code;
        this.passCodeLength = this.password.length();
        this.passCodeDigits = new Integer[this.passCodeLength];
        this.enteredCount = 0;
        this.dotViews[0].setVisibility(View.VISIBLE);
        this.dotViews[1].setVisibility(View.VISIBLE);
        this.dotViews[2].setVisibility(View.VISIBLE);
        this.dotViews[3].setVisibility(View.VISIBLE);
        if (this.passCodeLength.intValue() == PASS_CODE_LENGTH_FOUR) {
            this.dotViews[4].setVisibility(View.GONE);
            this.dotViews[5].setVisibility(View.GONE);
        } else if (this.passCodeLength.intValue() == PASS_CODE_LENGTH_FIVE) {
            this.dotViews[4].setVisibility(View.VISIBLE);
            this.dotViews[5].setVisibility(View.GONE);
        } else {
            this.dotViews[4].setVisibility(View.VISIBLE);
            this.dotViews[5].setVisibility(View.VISIBLE);
        }

        this.hintText.setText("Enter Password");
    }

    /**
     * Hides the dots for the current length and the visible keypad cells. The loop index serves
     * both as the adapter position and as the getChildAt index, which counts from the first
     * visible child, so the two agree when the first visible position is 0.
     */
    public final void hideContent() {

        for (int i = 0; i < this.passCodeLength; i++) {
            this.dotViews[i].setVisibility(View.GONE);
        }

        int visibleLast = this.keypadGrid.getLastVisiblePosition();
        int visibleFirst = this.keypadGrid.getFirstVisiblePosition();

        // keypad cells 9 and 11 stay visible
        for (int i = visibleFirst; i <= visibleLast; i++) {
            if (i != 9) {
                if (i != 11) {
                    View child = this.keypadGrid.getChildAt(i);
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Zero digits shows cancel and anything more shows delete; PassCodeBackClickListener acts on
     * the same count.
     */
    public final void updateActionText() {
        if (this.enteredCount == 0) {
            this.actionText.setText(R.string.cancel);
        } else {
            this.actionText.setText(R.string.delete);
        }
    }

    public final void enterDigit(int digit) {
        // Presses after the passcode is full are ignored.
        if (this.enteredCount < this.passCodeLength) {
            this.passCodeDigits[this.enteredCount] = digit;
            this.dotViews[this.enteredCount].setEnabled(false);
            this.enteredCount = this.enteredCount + 1;
            this.updateActionText();

            // Nothing more happens until the last digit arrives. Example: with a length of four,
            // the fourth press triggers the check.
            if (!this.enteredCount.equals(this.passCodeLength)) {
                return;
            }

            // Example: the digits 1, 2, 3, 4 give "[1, 2, 3, 4]", and stripping the brackets,
            // commas and spaces leaves "1234" to compare with password. Each digit is 0 to 9, so
            // each adds one character.
            String pass_code_digits = Arrays.toString(this.passCodeDigits);
            pass_code_digits = pass_code_digits.replaceAll("\\[|]|,|\\s", "");
            if (pass_code_digits.equals(this.password)) {
                // Clears the count and re-enables every dot before the unlock steps run.
                this.resetEntry();
                if (this.vibrateEnabled) {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        // VibrationEffect exists from API 26; older versions use the deprecated
                        // millisecond overload for the same 100 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(100,
                                    VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(100);
                        }
                    }
                }

                if (this.soundEnabled) {
                    MediaPlayer sound = MediaPlayer.create(this.context, R.raw.unlock_sound_play);
                    if (sound != null) {
                        // The player releases itself once the sound ends. create returns null when
                        // the resource cannot be played, and then no sound is played.
                        sound.setOnCompletionListener(MediaPlayer::release);
                        sound.start();
                    }
                }

                this.callback.onUnlockChanged(true);
                // host must be an IosLockService here, or the cast throws ClassCastException.
                IosLockService service = ((IosLockService) this.host);
                service.lockScreen();
                if (this.callback != null) {
                    this.callback.switchState(LockScreenView.LockState.LOCK);
                }
            } else {
                // Wrong code: a three-step shake moves the icon, hint and dots together to +50 px,
                // then to -50 px, then back to 0.
                ObjectAnimator animation1 = ObjectAnimator.ofFloat(this.lockIcon,
                        "translationX", 50f);
                ObjectAnimator animation2 = ObjectAnimator.ofFloat(this.hintText,
                        "translationX", 50f);
                ObjectAnimator animation3 = ObjectAnimator.ofFloat(this.dotsContainer,
                        "translationX", 50f);
                ObjectAnimator animation4 = ObjectAnimator.ofFloat(this.lockIcon,
                        "translationX", -50f);
                ObjectAnimator animation5 = ObjectAnimator.ofFloat(this.hintText,
                        "translationX", -50f);
                ObjectAnimator animation6 = ObjectAnimator.ofFloat(this.dotsContainer,
                        "translationX", -50f);
                ObjectAnimator animation7 = ObjectAnimator.ofFloat(this.lockIcon,
                        "translationX", 0f);
                ObjectAnimator animation8 = ObjectAnimator.ofFloat(this.hintText,
                        "translationX", 0f);
                ObjectAnimator animation9 = ObjectAnimator.ofFloat(this.dotsContainer,
                        "translationX", 0f);
                // Only the last return step is shortened to 50 ms; the other steps keep the
                // animator's default duration.
                animation9.setDuration(50);
                AnimatorSet mainAnimation = new AnimatorSet();
                mainAnimation.play(animation1).with(animation2).with(animation3);
                mainAnimation.play(animation4).with(animation5).with(animation6);
                mainAnimation.play(animation7).with(animation8).with(animation9);
                // Chains the three groups: the +50 step first, the -50 step after it, and the
                // return to 0 last.
                mainAnimation.play(animation4).after(animation1).before(animation7);
                mainAnimation.start();
                // The listener is added after start, but the chain has not reached its last step
                // yet, so it still sees animation7 end and then schedules the reset.
                animation7.addListener(new ShakeAnimatorListener(this));
            }
        }
    }

    /**
     * Clears the entry: the count goes to 0, the label goes back to cancel, and all six dots are
     * enabled, including hidden ones. The hint then reads "Try Again", also after a correct code.
     */
    public final void resetEntry() {
        this.enteredCount = 0;
        this.updateActionText();
        View[] views = this.dotViews;

        for (View view : views) {
            view.setEnabled(true);
        }

        this.hintText.setText("Try Again");
    }

    /**
     * Keypad tags 0 to 8 stand for digits 1 to 9, and any tag of 9 or more gives 0; each key view
     * must carry an Integer tag. A digit is entered on the down event, and false is returned so
     * the view still handles the touch itself.
     */
    public final class PassCodeTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int tag = (Integer) v.getTag();
                if (tag < 9) {
                    PassCodeController.this.enterDigit(tag + 1);
                } else {
                    PassCodeController.this.enterDigit(0);
                }
            }

            return false;
        }
    }
}
